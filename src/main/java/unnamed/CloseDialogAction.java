/*
 * Closes the current dialog through Dialogs; the panel passed in is not kept.
 */
package unnamed;

import main.Dialogs;

public final class CloseDialogAction implements Callback {

    CloseDialogAction(TextDialogScreen panel) {
    }

    public final void execute() {
        Dialogs.closeDialog();
    }
}
