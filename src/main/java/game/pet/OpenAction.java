/*
 * Open command handler: asks the server to lift this table's cover, then drops the Open command.
 */
package game.pet;

public final class OpenAction
  implements Action
{
  private PetFeedScreen screen;

  OpenAction(PetFeedScreen screen)
  {
    this.screen = screen;
  }

  public final void invoke() {
    ServerSender.getInstance().openCover(this.screen.areaId, this.screen.tableId);
    this.screen.centerCommand = null;
  }
}
