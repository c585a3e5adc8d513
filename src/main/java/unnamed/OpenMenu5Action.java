/*
 * Callback that asks its home screen to open menu number 5.
 */
package unnamed;

public final class OpenMenu5Action
implements Callback {
    private PetHomeScreen screen;

    OpenMenu5Action(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.openPetChooser(5);
    }
}
