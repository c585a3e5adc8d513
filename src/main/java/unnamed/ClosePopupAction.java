/*
 * Callback that closes the shared item selection menu; the screen argument is unused.
 */
package unnamed;

public final class ClosePopupAction
implements Callback {
    ClosePopupAction(PetHomeScreen screen) {
    }

    public final void execute() {
        ItemSelectMenu.getInstance().close();
    }
}
