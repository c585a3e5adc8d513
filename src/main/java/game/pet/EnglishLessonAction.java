package game.pet;

public final class EnglishLessonAction implements Action {
    private PetHomeScreen screen;

    EnglishLessonAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    /**
     * Opens the pet-pick dialog in mode 5. DuelAction uses mode 4.
     */
    public final void invoke() {
        this.screen.openPetPickDialog(5);
    }
}
