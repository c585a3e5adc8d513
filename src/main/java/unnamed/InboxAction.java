package unnamed;

import main.Dialogs;

/**
 * "Tin nhắn": the inbox, over the current screen; it answers whoever wrote last.
 */
public final class InboxAction implements Callback {
    public final void execute() {
        if (ChatScreen.getInstance().isEmpty()) {
            Dialogs.showMessage("Kh\u00f4ng c\u00f3 tin nh\u1eafn \u0111\u1ebfn");
            return;
        }
        ChatScreen.getInstance().setPartner(ChatScreen.getInstance().lastId, ChatScreen.getInstance().lastName);
        ChatScreen.getInstance().hidden = true;
        ChatScreen.getInstance().show(Dialogs.currentScreen);
    }
}
