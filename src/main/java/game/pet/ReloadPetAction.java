package game.pet;

public final class ReloadPetAction implements Action {
    private PetHomeScreen screen;

    ReloadPetAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    /**
     * Stops spinning, drops the submenu, and makes the pick button the main menu again.
     */
    public final void invoke() {
        this.screen.spinning = false;
        this.screen.currentSubmenu = null;
        this.screen.currentMenu = PetHomeScreen.getPickButton(this.screen);
    }
}
