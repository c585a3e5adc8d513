/*
 * Sends the open request for this screen's room to the engine and clears the focused button.
 */
package unnamed;

public final class OpenAction
implements Callback {
	private PetFeedScreen screen;

	OpenAction(PetFeedScreen com) {
        screen = com;
	}


	public final void perform() {

		Engine.getInstance().sendOpen(screen.roomX, screen.roomY);
		screen.focusButton = null;
	}
}
