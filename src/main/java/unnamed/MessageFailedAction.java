/*
 * Failure callback given to sendSms; it shows a message-failed notice to the player.
 */
package unnamed;

import main.Dialogs;

public final class MessageFailedAction
implements Callback {
    MessageFailedAction(SendMessageAction function) {
    }

    public final void execute() {
        Dialogs.showMessage("G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i");
    }
}
