/*
 * Hides the shared message popup; the scene argument is not stored.
 */
package game.pet;

public final class CloseDialogAction implements Action {
    CloseDialogAction(HealAction scene) {
    }

    public final void invoke() {
        MessagePopup.getInstance().hide();
    }
}
