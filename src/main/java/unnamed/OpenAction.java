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


	public final void execute() {

		Engine.getInstance().sendOpen(screen.roomId, screen.tableId);
		screen.centerButton = null;
	}
}
