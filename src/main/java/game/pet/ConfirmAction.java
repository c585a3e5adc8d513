/*
 * Serves as the "Xong" command of the guess board: it sends the player's grid, board size, area
 * and table ids to the server, then clears the center and right commands and ends the setup phase.
 */
package game.pet;

public final class ConfirmAction implements Action {
   private GuessBoardScreen screen;

   ConfirmAction(GuessBoardScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      ServerSender.getInstance().sendGrid(this.screen.areaId, this.screen.tableId, this.screen.playerGrid, this.screen.boardSize);
      this.screen.centerCommand = this.screen.rightCommand = null;
      GuessBoardScreen.setSetupPhase(this.screen, false);
   }
}
