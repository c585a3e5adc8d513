package game.pet;

import game.pet.main.Config;

/**
 * OK of the chat input: sends the typed line. The text is read before the dialog is hidden.
 */
public final class ChatSendAction implements Action {
   private ChatScreen screen;

   ChatSendAction(ChatScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      this.screen.send(Config.inputDialog.layout.getText());
      Config.closeDialog();
   }
}
