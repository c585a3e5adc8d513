/*
 * Callback that spins, paying in the currency the screen holds, marks the spin as started, and
 * clears both soft buttons.
 */
package unnamed;

public final class SpinAction
implements Callback {
    private PetHomeScreen screen;

    SpinAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ServerApi.getInstance().spin(this.screen.phase);
        this.screen.spinStarted = true;
        this.screen.centerButton = null;
        this.screen.rightButton = null;
    }
}
