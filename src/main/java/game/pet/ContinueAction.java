/*
 * Continue command handler that ends the shown round on its feed screen through finishFeed.
 */
package game.pet;

public final class ContinueAction
  implements Action
{
  private PetFeedScreen screen;

  ContinueAction(PetFeedScreen screen)
  {
    this.screen = screen;
  }

  public final void invoke() {
    this.screen.finishFeed();
  }
}
