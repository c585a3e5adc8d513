/*
 * Implements the "Chọn" command of the lobby list: it shows an info popup, then asks the server to
 * open the area of the selected row, its id cast to a byte.
 */
package game.pet;

import game.pet.main.Config;

public final class SelectMessageAction implements Action {
   private MessageListScreen screen;

   SelectMessageAction(MessageListScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      Config.showInfo("Cập nhật nhiều hack crack games mới tại www.game-updates.example");
      MessageItem item = (MessageItem)MessageListScreen.getMessages(this.screen).elementAt(this.screen.selectedIndex);
      ServerSender.getInstance().openArea((byte)item.id);
   }
}
