/*
 * Runs after the result message is shown: it ends the round and drops any pending key input.
 */
package unnamed;

import main.Dialogs;

public final class AfterMessageAction
implements Callback {
	private PetFeedScreen screen;
	AfterMessageAction(PetFeedScreen com) {
        screen = com;
	}


	public final void execute() {
		screen.finishRound();
		Dialogs.closeDialog();
	}
}
