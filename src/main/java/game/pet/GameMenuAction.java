package game.pet;

import game.pet.main.Config;

import java.util.Vector;

/**
 * The yard's "Menu" key: inbox, forum, the main menu, the update link and log out.
 */
public final class GameMenuAction implements Action {
   final PetHomeScreen parent;

   GameMenuAction(PetHomeScreen parent) {
      this.parent = parent;
   }

   public final void invoke() {
      Vector items = new Vector();
      items.addElement(this.parent.inboxCommand);
      items.addElement(new Command("Diễn đàn", new ChatMoveAction(this)));
      items.addElement(new Command("Chức năng", new OpenSettingsAction(this)));
      items.addElement(new Command("Cập nhật", new ShowInfoAction(this)));
      items.addElement(new Command("Thoát", new InviteFriendAction(this)));
      Config.popupMenu.show(items, 0);
   }
}
