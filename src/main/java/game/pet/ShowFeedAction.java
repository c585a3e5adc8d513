package game.pet;

public final class ShowFeedAction implements Action {
    private PetHomeScreen screen;

    ShowFeedAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    /**
     * Opens the pet-pick dialog in mode 5. ShowTrainingAction uses mode 4.
     */
    public final void invoke() {
        this.screen.openPetPickDialog(5);
    }
}
