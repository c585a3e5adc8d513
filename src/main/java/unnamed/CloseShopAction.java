/*
 * Callback that closes the current dialog and unlocks key input, the same exit a completed
 * purchase takes.
 */
package unnamed;

import main.Dialogs;

public final class CloseShopAction
implements Callback {
    CloseShopAction(PetHomeScreen screen) {
    }

    public final void execute() {
        Dialogs.close();
        KeyInput.getInstance().setLocked(false);
    }
}
