/*
 * Callback that enters pet touch mode on the first pet, or offers the shop when the owner has no
 * pets.
 */
package unnamed;

import main.Dialogs;

public final class SelectFirstPet implements Callback {
    final PetHomeScreen owner;

    SelectFirstPet(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.pets.size() > 0) {
            owner.touchPetsMode = true;
            // Always picks index 0. The package-visible owner field is what lets OpenPetShopPrompt
            // reach the screen.
            owner.selectedPet = (Pet) owner.pets.elementAt(0);
            owner.selectedPet.selected = true;
            owner.rightButton = PetHomeScreen.petRightCommand(this.owner);
        } else {
            Dialogs.showConfirm("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", new OpenPetShopPrompt(this));
        }
    }
}
