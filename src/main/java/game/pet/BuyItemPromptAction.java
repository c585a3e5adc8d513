/*
 * Dialog callback that closes the current dialog, then asks the screen reached through the
 * EditDecorAction to show focus menu 3 at position 0.
 */
package game.pet;

import game.pet.main.Config;

public final class BuyItemPromptAction implements Action {
   private EditDecorAction owner;

   BuyItemPromptAction(EditDecorAction owner) {
      this.owner = owner;
   }

   public final void invoke() {
      Config.closeDialog();
      this.owner.owner.showFocusMenu(3, 0);
   }
}
