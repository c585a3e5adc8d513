/*
 * Shows an invitation alert whose action, GarbageCollectAction, leaves home and clears stored
 * data.
 */
package game.pet;

import game.pet.main.Config;

public final class InviteFriendAction implements Action {
    final GameMenuAction parent;

    InviteFriendAction(GameMenuAction parent) {
        this.parent = parent;
    }

    public final void invoke() {
        Config.showAlert("Mời bạn vào thế giới games www.funzone.example", new GarbageCollectAction(this));
    }
}
