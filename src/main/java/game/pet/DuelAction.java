package game.pet;

public final class DuelAction implements Action {
    private PetHomeScreen screen;

    DuelAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    /**
     * Opens the pet-pick dialog in mode 4. EnglishLessonAction uses mode 5.
     */
    public final void invoke() {
        this.screen.openPetPickDialog(4);
    }
}
