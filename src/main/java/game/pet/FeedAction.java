/*
 * Place command handler that edits the cursor cell in two presses. The first press takes the
 * cell's current amount out of foodUsed and starts amountMode with that amount, or 1 for an empty
 * cell. The second press commits the chosen amount if the total stays within 3 units.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

public final class FeedAction
  implements Action
{
  final PetFeedScreen screen;

  FeedAction(PetFeedScreen screen)
  {
    this.screen = screen;
  }

  public final void invoke()
  {
    // Cells are numbered row by row on the 2x3 board, so row 1, column 2 gives cell 5.
    int i = this.screen.cursorRow * 3 + this.screen.cursorCol;

    if (this.screen.amountMode)
    {
      // Commit only if the total stays at most 3; otherwise show an info dialog, which leaves
      // amountMode when closed.
      if (this.screen.foodUsed + this.screen.selectedAmount <= 3)
      {
        this.screen.amountMode = false;
        // A selectedAmount of 0, reachable by wrapping in handleInput, clears the cell.
        this.screen.foodUsed = ((byte)(this.screen.foodUsed + this.screen.selectedAmount));
        this.screen.foodGrid[this.screen.petIndex][i] = this.screen.selectedAmount;

        this.screen.rightCommand = this.screen.doneCmd;
        return;
      }
      Config.showInfo("Bạn chỉ được đặt tối đa 3 đơn vị", new FeedConfirmAction(this));
      return;
    }

    // Once 3 units are placed, an empty cell cannot be opened, but a cell already holding food can
    // still be edited.
    if ((this.screen.foodGrid[this.screen.petIndex][i] == 0) && (this.screen.foodUsed == 3))
    {
      Config.showAlert("Bạn chỉ được đặt tối đa 3 đơn vị");
      return;
    }

    this.screen.selectedAmount = this.screen.foodGrid[this.screen.petIndex][i];

    if (this.screen.selectedAmount == 0) {
      this.screen.selectedAmount = 1;
    }
    // The old amount is taken out here so the committed amount replaces it instead of adding to
    // it.
    this.screen.foodUsed = ((byte)(this.screen.foodUsed - this.screen.foodGrid[this.screen.petIndex][i]));

    // Only a non-host enters amountMode, and Done stays hidden until the amount is committed.
    if (NuoiThuMidlet.myPlayer.id != this.screen.hostId) {
      this.screen.amountMode = true;
    }
    this.screen.rightCommand = null;
  }
}
