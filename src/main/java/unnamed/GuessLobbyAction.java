/*
 * Callback that shows the loading dialog, then enters the lobby of game 7 (Đoán Thú); its constructor
 * argument is ignored.
 */
package unnamed;

import main.Dialogs;

public final class GuessLobbyAction
implements Callback {
    GuessLobbyAction(PetHomeScreen screen) {
    }

    public final void execute() {
        Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
        ServerApi.getInstance().enterLobby(7);
    }
}
