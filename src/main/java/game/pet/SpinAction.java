package game.pet;

public final class SpinAction implements Action {
    private PetHomeScreen screen;

    SpinAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    /**
     * Sends the screen counter, then starts the roll and clears the centre and right commands.
     */
    public final void invoke() {
        ServerSender.getInstance().spin(screen.counter);

        screen.rollActive = true;
        screen.centerCommand = null;
        screen.rightCommand = null;
    }
}
