/*
 * Callback for the no-pet prompt: it closes the dialog and has the screen held by
 * SelectFirstPetAction show focus menu 0.
 */
package game.pet;

import game.pet.main.Config;

public final class NoPetFallbackAction implements Action {
   private SelectFirstPetAction owner;

   NoPetFallbackAction(SelectFirstPetAction owner) {
      this.owner = owner;
   }

   public final void invoke() {
      Config.closeDialog();
      this.owner.owner.showFocusMenu(0, 0);
   }
}
