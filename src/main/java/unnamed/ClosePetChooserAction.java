/*
 * Callback that closes the shared item selection menu; the screen argument is unused.
 */
package unnamed;

public final class ClosePetChooserAction
implements Callback {
    ClosePetChooserAction(PetHomeScreen screen) {
    }

    public final void execute() {
        ItemSelectMenu.getInstance().close();
    }
}
