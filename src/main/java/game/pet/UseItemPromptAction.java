/*
 * Dialog callback that closes the dialog and opens the pet menu with argument 3 on the screen
 * reached through the EditDecorAction.
 */
package game.pet;

import game.pet.main.Config;

public final class UseItemPromptAction implements Action {
   private EditDecorAction owner;

   UseItemPromptAction(EditDecorAction owner) {
      this.owner = owner;
   }

   public final void invoke() {
      Config.closeDialog();
      this.owner.owner.openPetMenu(3);
   }
}
