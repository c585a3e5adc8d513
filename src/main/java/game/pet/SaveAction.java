/*
 * Shake command handler: asks the server to shake this table's dice, then removes Shake from the
 * center key.
 */
package game.pet;

public final class SaveAction
  implements Action
{
  private PetFeedScreen screen;

  SaveAction(PetFeedScreen screen)
  {
    this.screen = screen;
  }

  public final void invoke() {
    ServerSender.getInstance().shakeDice(this.screen.areaId, this.screen.tableId);
    this.screen.centerCommand = null;
  }
}
