/*
 * Callback that starts item mode on the first room item. With no items in the room, it points the
 * player to storage if the inventory holds items, and to the shop otherwise.
 */
package unnamed;

import main.Dialogs;

public final class SelectFirstItem implements Callback {
    final PetHomeScreen owner;

    SelectFirstItem(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.items.size() > 0) {
            // placeMode is cleared so that ShowActionMenu and EndEditing treat this as selection
            // rather than placement.
            owner.itemMode = true;
            owner.placeMode = false;
            owner.selectedItem = (PetSlot) owner.items.elementAt(0);
            owner.selectedItem.selected = true;
            owner.centerButton = PetHomeScreen.itemLeftCommand(this.owner);
            owner.rightButton = PetHomeScreen.editRightCommand(this.owner);
        } else if (Inventory.getInstance().items.size() > 0) {
            Dialogs.showConfirm("Vui lòng vào kho để lấy vật phẩm để sử dụng", new OpenItemTabPrompt(this));
        } else {
            Dialogs.showConfirm("Chưa có vật phẩm, vui lòng mua tại cửa hàng", new OpenItemShopPrompt(this));
        }
    }
}
