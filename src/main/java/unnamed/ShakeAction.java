/*
 * Asks the engine to shake for this screen's room, then clears the focused button.
 */
package unnamed;

public final class ShakeAction
implements Callback {
	private PetFeedScreen screen;
	ShakeAction(PetFeedScreen screen) {
        this.screen = screen;
	}

	@Override
	public final void perform() {
		Engine.getInstance().sendShake(screen.roomX, screen.roomY);
		screen.focusButton = null;
	}
}
