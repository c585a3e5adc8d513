/*
 * Enters pet-selection mode on the first pet in the screen's list and sets the right key to close.
 * If the list is empty, it shows a confirm whose callback is NoPetFallbackAction.
 */
package game.pet;

import game.pet.main.Config;

public final class SelectFirstPetAction implements Action {
   /**
    * Package-visible because NoPetFallbackAction reaches the screen through this field.
    */
   final PetHomeScreen owner;

   SelectFirstPetAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      if (this.owner.pets.size() > 0) {
         this.owner.petSelectMode = true;
         this.owner.focusedPet = (Pet)this.owner.pets.elementAt(0);
         this.owner.focusedPet.focused = true;
         this.owner.rightCommand = PetHomeScreen.getCloseButton(this.owner);
      } else {
         Config.showConfirm("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", new NoPetFallbackAction(this));
      }

   }
}
