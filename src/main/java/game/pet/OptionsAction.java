/*
 * Implements the "Menu" command of the lobby list: it builds a popup with a refresh command and
 * the screen's inbox command and opens it at the first entry.
 */
package game.pet;

import game.pet.main.Config;

import java.util.Vector;

public final class OptionsAction implements Action {
   private MessageListScreen screen;

   OptionsAction(MessageListScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      Vector items = new Vector();
      items.addElement(new Command("Cập nhật", new RefreshAreasAction(this)));
      items.addElement(this.screen.inboxCommand);
      Config.popupMenu.show(items, 0);
   }
}
