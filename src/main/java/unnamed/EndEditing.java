/*
 * Callback that cancels item editing. A placement in progress is first undone from the saved cell.
 * Then the selection is cleared and the screen returns to idle movement with the room left
 * command.
 */
package unnamed;

public final class EndEditing implements Callback {
    private PetHomeScreen owner;

    EndEditing(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.placeMode) {
            // Restore the position saved when editing began
            owner.selectedItem.column = (byte) PetHomeScreen.savedColumn(this.owner);
            owner.selectedItem.row = (byte) PetHomeScreen.savedRow(this.owner);
        }

        owner.placeMode = false;
        owner.itemMode = false;
        owner.selectedItem.selected = false;
        // An item that is also in the inventory is taken off the grid with cell -1,-1 and state 0,
        // which overrides the cell just restored.
        if (Inventory.getInstance().items.contains(owner.selectedItem)) {
            owner.selectedItem.column = -1;
            owner.selectedItem.row = -1;
            owner.selectedItem.state = 0;
        }

        owner.selectedItem = null;
        // centerButton is cleared here and set again at the end, so after this call it is always
        // the room command and rightButton is null.
        owner.centerButton = null;
        owner.rightButton = null;
        owner.leftButton = PetHomeScreen.idleMoving(this.owner);
        owner.centerButton = PetHomeScreen.roomLeftCommand(this.owner);
    }
}
