/*
 * Callback that asks its home screen to open the pet chooser for game 5 (Học tiếng anh).
 */
package unnamed;

public final class EnglishLessonAction
implements Callback {
    private PetHomeScreen screen;

    EnglishLessonAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.openPetChooser(5);
    }
}
