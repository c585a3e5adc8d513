/*
 * Serves as the "Đoán" command: it sends the cursor cell with area and table ids as a guess, then
 * clears center and right commands until aimAt sets them again.
 */
package game.pet;

public final class HintAction implements Action {
   private GuessBoardScreen screen;

   HintAction(GuessBoardScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      ServerSender.getInstance().guessCell(this.screen.areaId, this.screen.tableId, GuessBoardScreen.getCursorRow(this.screen), GuessBoardScreen.getCursorCol(this.screen));
      this.screen.centerCommand = this.screen.rightCommand = null;
   }
}
