package game.pet;

public final class ResetGameAction implements Action {
    private PetHomeScreen screen;

    ResetGameAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    /**
     * Sends the screen counter, then starts the roll and clears both the menu and the submenu.
     */
    public final void invoke() {
        ServerSender.getInstance().sendByteC(screen.counter);

        screen.rollActive = true;
        screen.currentMenu = null;
        screen.currentSubmenu = null;
    }
}
