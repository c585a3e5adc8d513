package game.pet;

public final class BackToAreasAction
  implements Action
{
  private PetMenuScreen menu;

  BackToAreasAction(PetMenuScreen menu)
  {
    this.menu = menu;
  }

  /**
   * Exit soft key runs backToAreas: loading notice, the area list is asked for, and the room list
   * is cleared.
   */
  public final void invoke() {
    this.menu.backToAreas();
  }
}
