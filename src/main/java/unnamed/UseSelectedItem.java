/*
 * Callback that applies the inventory's selected item to the owner. When nothing is selected, it
 * instead shows a notice and requests storage data from the engine.
 */
package unnamed;

import main.Dialogs;

public final class UseSelectedItem implements Callback {
    private PetHomeScreen owner;

    UseSelectedItem(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (Inventory.getInstance().friends == null) {
            Dialogs.showNotice("Cập nhật nhiều hack crack games mới tại www.updates.example");
            Engine.getInstance().requestFriendList();
        } else {
            owner.openFriends(Inventory.getInstance().friends);
        }
    }
}
