/*
 * Adds the cursor row as the second pick, then shows only the picked rows and offers the retry
 * button, resizing scrolling to match.
 */
package unnamed;

public final class ChooseSecondAction
implements Callback {
	private ItemSelectMenu menu;

	ChooseSecondAction(ItemSelectMenu itemSelectMenu) {
		menu = itemSelectMenu;
	}

	@Override
	public final void execute() {
		Pet pet = (Pet)menu.getSelectedItem();
		menu.resultItems.addElement(pet);
		ItemSelectMenu.replaceItems(menu, menu.resultItems);
		menu.centerButton = menu.retryOption;
		menu.updateScroll();
	}
}
