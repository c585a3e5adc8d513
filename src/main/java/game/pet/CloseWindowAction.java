/*
 * Hides the shared choice menu; the screen argument is ignored.
 */
package game.pet;

public final class CloseWindowAction implements Action {
    CloseWindowAction(PetHomeScreen screen) {
    }

    public final void invoke() {
        ChoiceMenu.getInstance().hide();
    }
}
