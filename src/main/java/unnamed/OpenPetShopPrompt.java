/*
 * Yes-handler for the no-pets prompt: it closes the dialog and then opens the shop with arguments
 * 0 and 0.
 */
package unnamed;

import main.Dialogs;

public final class OpenPetShopPrompt implements Callback {
    private SelectFirstPet parent;

    OpenPetShopPrompt(SelectFirstPet parent) {
        this.parent = parent;
    }

    public final void execute() {
        Dialogs.closeDialog();
        parent.owner.openFocusMenu(0, 0);
    }
}
