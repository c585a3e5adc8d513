/*
 * Center command on the room list: a locked room opens a password dialog handled by
 * PasswordAction, and any other room is entered at once with an empty password after a loading
 * notice.
 */
package game.pet;

import game.pet.main.Config;

public final class SelectAction
  implements Action
{
  final PetMenuScreen menu;

  SelectAction(PetMenuScreen menu)
  {
    this.menu = menu;
  }

  public final void invoke() {
    RoomItem item = (RoomItem)PetMenuScreen.getInstance().getSelected();
    if (item.locked) {
      Config.inputDialog.open("Mật khẩu", new PasswordAction(this, item), 0);
      Config.popup = Config.inputDialog;
      return;
    }
    Config.showLoading("Cập nhật nhiều hack crack games mới tại www.trochoi.example");
    ServerSender.getInstance().enterRoom(this.menu.area, item.id, "");
  }
}
