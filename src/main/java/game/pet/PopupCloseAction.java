package game.pet;

import game.pet.main.Config;

/**
 * Close action for InfoPopup.  Pops the screen.
 */
public final class PopupCloseAction implements Action {

    /**
     * Creates a new PopupCloseAction associated with the given popup.
     */
    PopupCloseAction(InfoPopup popup) {
    }

    /**
     * Pops the screen only; the popup passed to the constructor is not kept.
     */
    public final void invoke() {
        Config.closeDialog();
    }
}
