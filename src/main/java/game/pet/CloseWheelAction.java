package game.pet;

public final class CloseWheelAction implements Action {
    private PetHomeScreen screen;

    CloseWheelAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    /**
     * Stops spinning, drops the right command, and makes the pick button the centre command again.
     */
    public final void invoke() {
        this.screen.spinning = false;
        this.screen.rightCommand = null;
        this.screen.centerCommand = PetHomeScreen.getPickButton(this.screen);
    }
}
