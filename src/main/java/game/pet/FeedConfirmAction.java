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
   * Dismisses the over-limit dialog, leaves amountMode and offers Done again.
   */
  public final void invoke() {
    this.feedAction.screen.amountMode = false;
    this.feedAction.screen.rightCommand = this.feedAction.screen.doneCmd;
    Config.closeDialog();
  }
}
