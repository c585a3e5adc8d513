/*
 * Callback that asks its home screen to open menu number 4.
 */
package unnamed;

public final class OpenMenu4Action
implements Callback {
    private PetHomeScreen screen;

    OpenMenu4Action(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.openPetChooser(4);
    }
}
