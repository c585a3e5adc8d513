/*
 * Alerts that the message was sent; SendMessageAction passes it as the success callback.
 */
package game.pet;

import game.pet.main.Config;

public final class MessageSentOkAction implements Action {
    MessageSentOkAction(SendMessageAction action) {
    }

    public final void invoke() {
        Config.showAlert("Gửi tin nhắn thành công");
    }
}
