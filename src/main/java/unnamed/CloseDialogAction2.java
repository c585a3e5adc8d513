/*
 * Callback that closes the shared item selection menu; the screen argument is unused.
 */
package unnamed;

public final class CloseDialogAction2
implements Callback {
    CloseDialogAction2(PetHomeScreen screen) {
    }

    public final void execute() {
        ItemSelectMenu.getInstance().close();
    }
}
