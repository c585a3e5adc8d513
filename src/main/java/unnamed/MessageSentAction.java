/*
 * Success callback given to sendSms; it shows a message-sent notice.
 */
package unnamed;

import main.Dialogs;

public final class MessageSentAction
implements Callback {
    MessageSentAction(SendMessageAction function) {
    }

    public final void execute() {
        Dialogs.showMessage("G\u1eedi tin nh\u1eafn th\u00e0nh c\u00f4ng");
    }
}
