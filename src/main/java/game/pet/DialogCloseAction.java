package game.pet;

import game.pet.main.Config;

/**
 * Closes the open dialog.
 */
public final class DialogCloseAction implements Action {
   public final void invoke() {
      Config.closeDialog();
   }
}
