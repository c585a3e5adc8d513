/*
 * Confirms the result dialog: returns the view to the own board, leaves the room and invalidates
 * the display.
 */
package game.pet;

import game.pet.main.Config;

public final class ResultAction implements Action {
   private GuessBoardScreen screen;

   ResultAction(GuessBoardScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      this.screen.scrollX = 0;
      this.screen.leave();
      Config.invalidate();
   }
}
