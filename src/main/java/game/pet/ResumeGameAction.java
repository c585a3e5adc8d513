/*
 * Turns input back on by setting the game state's flag directly.
 */
package game.pet;

public final class ResumeGameAction implements Action {
    ResumeGameAction(PetHomeScreen screen) {
    }

    public final void invoke() {
        GameState.getInstance().inputEnabled = true;
    }
}
