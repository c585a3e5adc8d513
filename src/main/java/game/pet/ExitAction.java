package game.pet;

public final class ExitAction
  implements Action
{
  private PetMenuScreen menu;

  ExitAction(PetMenuScreen menu)
  {
    this.menu = menu;
  }

  /**
   * Exit soft key runs checkUpdate: loading notice, ping, and the list is cleared.
   */
  public final void invoke() {
    this.menu.checkUpdate();
  }
}
