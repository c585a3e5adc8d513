/*
 * After the over-limit confirm, leaves placing mode without storing the amount, offers the done
 * button and clears pending input.
 */
package unnamed;

import main.Dialogs;

public final class PlaceLimitAction
implements Callback {
	private PlaceAction placeAction;
	PlaceLimitAction(PlaceAction placeAction) {
        this.placeAction = placeAction;
	}

	public final void execute() {
		placeAction.screen.placing = false;
		placeAction.screen.rightButton = placeAction.screen.btnEnd;
		Dialogs.closeDialog();
	}
}
