/*
 * Acts as a two-press toggle on the cursor square. The first press returns this seat's stake on
 * that square to the budget and, for seats other than the owner, enters placing mode. The second
 * press commits unitValue there and offers the done button.
 */
package unnamed;

import main.Dialogs;
import main.NuoiThuMidlet;

public final class PlaceAction
implements Callback {
	final PetFeedScreen screen;

	PlaceAction(PetFeedScreen pet) {
        this.screen = pet;
	}

	@Override
	public final void execute() {
		// Square index from the cursor: gridY 1 and gridX 2, for example, give square 5.
		int cardIndex = screen.gridY * 3 + screen.gridX;
		if (screen.placing) {
			if ((screen.usedUnits+screen.unitValue) <= 3) {
				screen.placing = false;
				screen.usedUnits += screen.unitValue;
				screen.cards[screen.playerUnit][cardIndex] = screen.unitValue;
				screen.rightButton = screen.btnEnd;
			} else {
				Dialogs.showConfirm("B\u1ea1n ch\u1ec9 \u0111\u01b0\u1ee3c \u0111\u1eb7t t\u1ed1i \u0111a 3 \u0111\u01a1n v\u1ecb", new PlaceLimitAction(this));
				return;
			}
		} else {
			// A new square cannot be started once all three units are used, but a square that
			// already holds a stake can still be edited.
			if (screen.cards[screen.playerUnit][cardIndex] == 0 && screen.usedUnits == 3) {
				Dialogs.showNotice("B\u1ea1n ch\u1ec9 \u0111\u01b0\u1ee3c \u0111\u1eb7t t\u1ed1i \u0111a 3 \u0111\u01a1n v\u1ecb");
				return;
			}
			// An empty square starts from 1 unit; a square that holds a stake starts from its
			// current amount.
			screen.unitValue = screen.cards[screen.playerUnit][cardIndex];
			if (screen.unitValue == 0) {
				screen.unitValue = (byte) 1;
			}
			// Returns the square's current units to the budget, so the new amount replaces them
			// instead of adding to them.
			screen.usedUnits = (byte) (screen.usedUnits - screen.cards[screen.playerUnit][cardIndex]);
			if (NuoiThuMidlet.player.id != screen.roomOwnerId) {
                screen.placing = true;
			}
			screen.rightButton = null;
		}
	}
}
