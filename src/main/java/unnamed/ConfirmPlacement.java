/*
 * Callback that finishes moving a room item. It first sets idle movement, then rejects the cell if
 * another item already holds it. Otherwise it shows a notice and sends the move to the engine.
 */
package unnamed;

import main.Dialogs;

public final class ConfirmPlacement implements Callback {
    private PetHomeScreen owner;

    ConfirmPlacement(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The left soft key goes back to the room command before the occupancy check, so it does
        // so even when the cell is rejected.
        owner.leftButton = PetHomeScreen.idleMoving(this.owner);
        // Compares the selected item's cell with every other item; for example, another item at
        // column 2, row 3 blocks a move to 2,3.
        for (int i = 0; i < owner.items.size(); ++i) {
            PetSlot slot;
            if ((slot = (PetSlot) owner.items.elementAt(i)) != owner.selectedItem && slot.column == owner.selectedItem.column && slot.row == owner.selectedItem.row) {
                Dialogs.showAlert("Vị trí này đã có vật phẩm");
                return;
            }
        }

        Dialogs.showNotice("Cập nhật nhiều hack crack games mới tại www.updates.example");
        // The request carries the screen mode, the item's template id, the item id and the new
        // column and row.
        Engine.getInstance().requestMoveItem(this.owner.screenMode, owner.selectedItem.template.id, owner.selectedItem.id, owner.selectedItem.column, owner.selectedItem.row);
    }
}
