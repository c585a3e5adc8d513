/*
 * Asks whether to move to the forum; confirming runs ChatConfirmAction, which reaches the home
 * screen through parent.
 */
package game.pet;

import game.pet.main.Config;

public final class ChatMoveAction implements Action {
    final GameMenuAction parent;

    ChatMoveAction(GameMenuAction parent) {
        this.parent = parent;
    }

    public final void invoke() {
        Config.showAlert("Bạn có muốn chuyển đến diễn đàn không?", new ChatConfirmAction(this));
    }
}
