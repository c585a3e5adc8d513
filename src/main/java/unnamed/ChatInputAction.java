package unnamed;

import main.Dialogs;

/**
 * "Chat": asks for a line to send to the partner.
 */
public final class ChatInputAction implements Callback {
    private final ChatScreen screen;

    ChatInputAction(ChatScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Dialogs.showInput("Chat", new ChatSendAction(this.screen), 0);
    }
}
