/*
 * Sends this seat's six-square row of cards for the room, marks the seat done so the cursor box is
 * hidden, and clears both buttons.
 */
package unnamed;

public final class DoneAction
implements Callback {
	private PetFeedScreen screen;

	DoneAction(PetFeedScreen screen) {
        this.screen = screen;
	}

	@Override
	public final void execute() {
		Engine.getInstance().sendBets(screen.roomId, screen.tableId, screen.cards[screen.playerUnit]);
        screen.isEnd = true;
        screen.centerButton = null;
        screen.rightButton = null;
	}
}
