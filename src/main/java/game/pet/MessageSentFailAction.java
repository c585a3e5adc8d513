/*
 * Alerts that sending the message failed; SendMessageAction passes it as the failure callback.
 */
package game.pet;

import game.pet.main.Config;

public final class MessageSentFailAction implements Action {
    MessageSentFailAction(SendMessageAction action) {
    }

    public final void invoke() {
        Config.showAlert("Gửi tin nhắn thất bại");
    }
}
