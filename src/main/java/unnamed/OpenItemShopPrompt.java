/*
 * Yes-handler for the no-items prompt: it closes the dialog and then opens the shop with arguments
 * 3 and 0.
 */
package unnamed;

import main.Dialogs;

public final class OpenItemShopPrompt implements Callback {
    private SelectFirstItem parent;

    OpenItemShopPrompt(SelectFirstItem parent) {
        this.parent = parent;
    }

    public final void execute() {
        Dialogs.closeDialog();
        parent.owner.openFocusMenu(3, 0);
    }
}
