package game.pet;

import game.pet.main.Config;

/**
 * "Chat": asks for a line for the chat partner; OK sends it (ChatSendAction).
 */
public final class ChatInputAction implements Action {
   private ChatScreen screen;

   ChatInputAction(ChatScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      Config.inputDialog.open(this.screen.getPartnerName(), new ChatSendAction(this.screen), 100);
      Config.popup = Config.inputDialog;
   }
}
