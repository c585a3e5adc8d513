/*
 * Yes-handler for the storage prompt: it closes the dialog, then opens storage with argument 3
 * rather than SelectTabZero's 0.
 */
package unnamed;

import main.Dialogs;

public final class OpenItemTabPrompt implements Callback {
    private SelectFirstItem parent;

    OpenItemTabPrompt(SelectFirstItem parent) {
        this.parent = parent;
    }

    public final void execute() {
        Dialogs.closeDialog();
        parent.owner.openItemChooser(3);
    }
}
