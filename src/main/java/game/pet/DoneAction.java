/*
 * Done command handler: sends this seat's foodGrid row for the area and table to the server, then
 * clears the center and right commands.
 */
package game.pet;

public final class DoneAction
  implements Action
{
  private PetFeedScreen screen;

  DoneAction(PetFeedScreen screen)
  {
    this.screen = screen;
  }

  public final void invoke() {
    ServerSender.getInstance().sendBets(this.screen.areaId, this.screen.tableId, this.screen.foodGrid[this.screen.petIndex]);
    // Setting fed hides the red cursor box in PetFeedScreen.paint.
    this.screen.fed = true;
    this.screen.centerCommand = null;
    this.screen.rightCommand = null;
  }
}
