/*
 * Opens ChatScreen over the current screen when it holds messages and zeroes the unread badge;
 * otherwise shows an alert. The owner is not kept.
 */
package game.pet;

import game.pet.main.Config;

public final class InboxAction implements Action {
   InboxAction(BaseScreen owner) {
   }

   public final void invoke() {
      if (ChatScreen.getInstance().messages.size() > 0) {
         ChatScreen.getInstance().open(Config.currentScreen);
         BaseScreen.unreadCount = 0;
      } else {
         Config.showAlert("Không có tin nhắn đến");
      }
   }
}
