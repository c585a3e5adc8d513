/*
 * Takes the typed line from the shared input dialog and passes it to ChatScreen.send, which
 * ignores an empty line.
 */
package unnamed;

import main.Dialogs;

/**
 * OK of the chat line: sends it.
 */
public final class ChatSendAction implements Callback {
    private final ChatScreen screen;

    ChatSendAction(ChatScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The text is read while the dialog is still open, before closeDialog.
        String text = Dialogs.inputDialog.textPanel.getText();
        Dialogs.closeDialog();
        this.screen.send(text);
    }
}
