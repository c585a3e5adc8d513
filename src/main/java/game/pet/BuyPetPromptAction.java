/*
 * Dialog callback that closes the current dialog, then reaches through the ShowGamesAction to its
 * screen and shows focus menu 0 at position 0.
 */
package game.pet;

import game.pet.main.Config;

public final class BuyPetPromptAction implements Action {
   private ShowGamesAction owner;

   BuyPetPromptAction(ShowGamesAction owner) {
      this.owner = owner;
   }

   public final void invoke() {
      Config.closeDialog();
      this.owner.owner.showFocusMenu(0, 0);
   }
}
