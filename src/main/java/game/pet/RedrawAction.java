/*
 * Closes the round-result message: ends the round through finishFeed, then closes the dialog.
 */
package game.pet;

import game.pet.main.Config;

public final class RedrawAction
  implements Action
{
  private PetFeedScreen screen;

  RedrawAction(PetFeedScreen screen)
  {
    this.screen = screen;
  }

  public final void invoke()
  {
    this.screen.finishFeed();
    Config.closeDialog();
  }
}
