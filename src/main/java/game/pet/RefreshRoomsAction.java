package game.pet;

import game.pet.main.Config;

public final class RefreshRoomsAction
  implements Action
{
  private UpdateMenuAction menuAction;

  RefreshRoomsAction(UpdateMenuAction menuAction)
  {
    this.menuAction = menuAction;
  }

  /**
   * Shows an alert, then sends the current area number through refreshRooms.
   */
  public final void invoke() {
    Config.showAlert("Cập nhật nhiều hack crack games mới tại www.trochoi.example");
    ServerSender.getInstance().refreshRooms(this.menuAction.menu.area);
  }
}
