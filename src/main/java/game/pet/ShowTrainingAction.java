package game.pet;

public final class ShowTrainingAction implements Action {
    private PetHomeScreen screen;

    ShowTrainingAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    /**
     * Opens the pet-pick dialog in mode 4. ShowFeedAction uses mode 5.
     */
    public final void invoke() {
        this.screen.openPetPickDialog(4);
    }
}
