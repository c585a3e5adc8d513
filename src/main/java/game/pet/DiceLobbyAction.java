package game.pet;

import game.pet.main.Config;

public final class DiceLobbyAction implements Action {
    DiceLobbyAction(PetHomeScreen screen) {
    }

    /**
     * Shows the banner, then enters the lobby of game 6. GuessLobbyAction enters 7.
     */
    public final void invoke() {
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().enterLobby(6);
    }
}
