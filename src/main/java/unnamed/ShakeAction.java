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
	public final void execute() {
		Engine.getInstance().sendShake(screen.roomId, screen.tableId);
		screen.centerButton = null;
	}
}
