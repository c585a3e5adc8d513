/*
 * Callback that opens a five-entry pet action list above the dialog anchor when the owner has
 * pets. When it has none, it shows a prompt that leads to the shop.
 */
package unnamed;

import java.util.Vector;

import main.Dialogs;

public final class ShowPetMenu implements Callback {
    final PetHomeScreen owner;

    ShowPetMenu(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.pets.size() > 0) {
            Vector actions;
            (actions = new Vector()).addElement(PetHomeScreen.petMenuFirst(this.owner));
            actions.addElement(PetHomeScreen.petMenuSecond(this.owner));
            actions.addElement(PetHomeScreen.petMenuThird(this.owner));
            actions.addElement(PetHomeScreen.petMenuFourth(this.owner));
            actions.addElement(PetHomeScreen.petMenuFifth(this.owner));
            Dialogs.actionMenu.open(actions, Dialogs.anchorX, Dialogs.anchorY - 65, 32);
        } else {
            // The confirm handler reaches the screen through owner, which OpenPetShopAfterAlert
            // reads from this object.
            Dialogs.showConfirm("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", new OpenPetShopAfterAlert(this));
        }
    }
}
