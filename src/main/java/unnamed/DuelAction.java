/*
 * Callback that asks its home screen to open the pet chooser for game 4 (Song Đấu).
 */
package unnamed;

public final class DuelAction
implements Callback {
    private PetHomeScreen screen;

    DuelAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.openPetChooser(4);
    }
}
