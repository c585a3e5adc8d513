/*
 * Callback that ends the active spin, removes the right soft button and restores the screen's main
 * left button.
 */
package unnamed;

public final class CloseWheelAction
implements Callback {
    private PetHomeScreen screen;

    CloseWheelAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.spinActive = false;
        this.screen.rightButton = null;
        this.screen.centerButton = PetHomeScreen.getMainLeftButton(this.screen);
    }
}
