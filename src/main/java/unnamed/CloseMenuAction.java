/*
 * Callback that only closes the shared popup screen; the menu argument is ignored.
 */
package unnamed;

public final class CloseMenuAction
implements Callback {
    CloseMenuAction(TreatmentMenu menu) {
    }

    public final void execute() {
        PopupScreen.getInstance().close();
    }
}
