/*
 * After the over-limit confirm, leaves placing mode without storing the amount, counts the
 * square's old stake in the budget again, offers the done button and clears pending input.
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
		PetFeedScreen screen = placeAction.screen;
		screen.usedUnits = (byte) (screen.usedUnits + screen.cards[screen.playerUnit][screen.gridY * 3 + screen.gridX]);
		placeAction.screen.placing = false;
		placeAction.screen.rightButton = placeAction.screen.btnEnd;
		Dialogs.closeDialog();
	}
}
