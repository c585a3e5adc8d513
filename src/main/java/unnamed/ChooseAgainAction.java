/*
 * Throws away both picks by resetting the menu to its full list.
 */
package unnamed;

public final class ChooseAgainAction
implements Callback {

	private ItemSelectMenu menu;

	ChooseAgainAction(ItemSelectMenu menu) {
		this.menu = menu;
	}


	public final void execute() {
		menu.reset();
	}
}
