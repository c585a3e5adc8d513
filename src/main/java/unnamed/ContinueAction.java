/*
 * Ends the current round on the screen when the continue button is pressed.
 */
package unnamed;

public final class ContinueAction implements Callback {
    private PetFeedScreen screen;

    ContinueAction(PetFeedScreen screen) {
        this.screen = screen;
	}

	@Override
	public final void execute() {
        screen.finishRound();
	}
}
