/*
 * Leaves pet-selection mode: it hides and unlocks the shared popup menu, unfocuses and drops the
 * focused pet, and restores the right soft key.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

public final class CancelSelectionAction implements Action {
   private PetHomeScreen owner;

   CancelSelectionAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      this.owner.petSelectMode = false;
      Config.popupMenu.active = false;
      Config.popupMenu.locked = false;
      // Requires focusedPet to be set, since it is dereferenced before being cleared.
      this.owner.focusedPet.focused = false;
      this.owner.focusedPet = null;
      // On a home whose mode differs from the player's id the right key becomes a home button; on
      // the player's own home it is cleared.
      if (this.owner.mode != NuoiThuMidlet.player.id) {
         this.owner.rightCommand = PetHomeScreen.getHomeButton(this.owner);
      } else {
         this.owner.rightCommand = null;
      }

   }
}
