/*
 * Callback that sends the screen's current phase to the server, marks the spin as started, and
 * clears both soft buttons.
 */
package unnamed;

public final class ResetStateAction
implements Callback {
    private PetHomeScreen screen;

    ResetStateAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ServerApi.getInstance().spin(this.screen.phase);
        this.screen.spinStarted = true;
        this.screen.centerButton = null;
        this.screen.rightButton = null;
    }
}
