package game.pet;

public final class ResetGameAction implements Action {
    private PetHomeScreen screen;

    ResetGameAction(PetHomeScreen screen) {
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
