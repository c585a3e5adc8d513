/*
 * Runs after a locked room's password is typed: shows loading, asks the server to enter the chosen
 * room in the menu's area with that text, and closes the dialog.
 */
package game.pet;

import game.pet.main.Config;

public final class PasswordAction
  implements Action
{
  private SelectAction selectAction;
  private final RoomItem item;

  PasswordAction(SelectAction selectAction, RoomItem item)
  {
    this.selectAction = selectAction;
    this.item = item;
  }

  public final void invoke() {
    Config.showLoading("Cập nhật nhiều hack crack games mới tại www.trochoi.example");
    ServerSender.getInstance().enterRoom(this.selectAction.menu.area, this.item.id, Config.inputDialog.layout.getText());
    Config.closeDialog();
  }
}
