/*
 * Records the cursor row as the first pick and moves the cursor to row 0, or to row 1 when row 0
 * was the pick. Focus then moves to the second-pick and pick-again buttons.
 */
package unnamed;

import main.Dialogs;

public final class ChooseFirstAction
implements Callback {
	private ItemSelectMenu menu;

	ChooseFirstAction(ItemSelectMenu itemSelectMenu) {
		menu = itemSelectMenu;
	}

	@Override
	public final void execute() {
		menu.highlightIndex = menu.selectedIndex;
		menu.selectIndex(0);
		Dialogs.scrollBar.setIndex(0);
		if (menu.highlightIndex == 0) {
			menu.selectIndex(1);
			Dialogs.scrollBar.setIndex(1);
		}
		Pet pet = (Pet)ItemSelectMenu.itemsOf(menu).elementAt(menu.highlightIndex);
		menu.resultItems.addElement(pet);
		menu.centerButton = menu.secondOption;
		menu.leftButton = menu.againOption;
	}
}
