/*
 * Clears the cursor's mark and uncounts it; updateLogic offers this only on a cell holding 1.
 */
package game.pet;

public final class RemoveAction implements Action {
   private GuessBoardScreen screen;

   RemoveAction(GuessBoardScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      this.screen.playerGrid[GuessBoardScreen.getCursorRow(this.screen)][GuessBoardScreen.getCursorCol(this.screen)] = 0;
      --this.screen.placedCount;
   }
}
