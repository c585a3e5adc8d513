/*
 * Runs when the store prompt is accepted. It closes the dialog, clears the edit modes and tells
 * the engine the item has left the grid. It then moves the item from the room list to the
 * inventory and returns the screen to idle movement with the room left command.
 */
package unnamed;

import main.Dialogs;

public final class StoreItemConfirm implements Callback {
    private StoreItemPrompt parent;

    StoreItemConfirm(StoreItemPrompt parent) {
        this.parent = parent;
    }

    public final void execute() {
        Dialogs.closeDialog();
        // The stored item leaves the grid, from placement or item mode.
        if (parent.owner.placeMode || parent.owner.itemMode) {
            parent.owner.selectedItem.column = -1;
            parent.owner.selectedItem.row = -1;
            parent.owner.selectedItem.state = 0;
        }

        parent.owner.placeMode = false;
        parent.owner.itemMode = false;
        parent.owner.selectedItem.selected = false;

        Dialogs.showNotice("Cập nhật nhiều hack crack games mới tại www.updates.example");
        // Column and row -1 are the same values EndEditing gives to items held in the inventory.
        Engine.getInstance().requestMoveItem(parent.owner.screenMode, parent.owner.selectedItem.template.id, parent.owner.selectedItem.id, (short) -1, (short) -1);
        parent.owner.items.removeElement(parent.owner.selectedItem);
        Inventory.getInstance().items.addElement(parent.owner.selectedItem);
        // selectedItem is cleared only after both list calls above have used it.
        parent.owner.selectedItem = null;
        parent.owner.centerButton = null;
        parent.owner.rightButton = null;
        parent.owner.leftButton = PetHomeScreen.idleMoving(parent.owner);
        parent.owner.centerButton = PetHomeScreen.roomLeftCommand(parent.owner);
    }
}
