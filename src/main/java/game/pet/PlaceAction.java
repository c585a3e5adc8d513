/*
 * Marks the cursor cell with 1 and counts it; updateLogic offers this only on an unmarked cell, so
 * placedCount matches the marks on the grid.
 */
package game.pet;

public final class PlaceAction implements Action {
   private GuessBoardScreen screen;

   PlaceAction(GuessBoardScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      this.screen.playerGrid[GuessBoardScreen.getCursorRow(this.screen)][GuessBoardScreen.getCursorCol(this.screen)] = 1;
      ++this.screen.placedCount;
   }
}
