/*
 * Hides the shared choice menu; the screen argument is not kept.
 */
package game.pet;

public final class CloseBoxAction implements Action {
    CloseBoxAction(PetHomeScreen screen) {
    }

    public final void invoke() {
        ChoiceMenu.getInstance().hide();
    }
}
