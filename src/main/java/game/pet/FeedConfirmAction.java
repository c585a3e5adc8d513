package game.pet;

import game.pet.main.Config;

public final class FeedConfirmAction
  implements Action
{
  private FeedAction feedAction;

  FeedConfirmAction(FeedAction feedAction)
  {
    this.feedAction = feedAction;
  }

  /**
   * Dismisses the over-limit dialog, leaves amountMode with the cell's old amount counted again,
   * and offers Done again.
   */
  public final void invoke() {
    PetFeedScreen screen = this.feedAction.screen;
    screen.foodUsed = (byte) (screen.foodUsed + screen.foodGrid[screen.petIndex][screen.cursorRow * 3 + screen.cursorCol]);
    this.feedAction.screen.amountMode = false;
    this.feedAction.screen.rightCommand = this.feedAction.screen.doneCmd;
    Config.closeDialog();
  }
}
