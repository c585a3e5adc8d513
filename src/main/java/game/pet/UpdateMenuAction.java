package game.pet;

import game.pet.main.Config;

import java.util.Vector;

public final class UpdateMenuAction
  implements Action
{
  final PetMenuScreen menu;

  UpdateMenuAction(PetMenuScreen menu)
  {
    this.menu = menu;
  }

  /**
   * Left soft key opens a popup with Update plus the screen's "Thoát" (its right command).
   */
  public final void invoke() {
    Vector vector = new Vector();
    vector.addElement(new Command("Cập nhật", new RefreshRoomsAction(this)));
    vector.addElement(this.menu.rightCommand);
    Config.popupMenu.show(vector, 0);
  }
}
