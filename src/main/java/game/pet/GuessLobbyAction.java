package game.pet;

import game.pet.main.Config;

public final class GuessLobbyAction implements Action {
    GuessLobbyAction(PetHomeScreen screen) {
    }

    /**
     * Shows the banner, then enters the lobby of game 7. DiceLobbyAction enters 6.
     */
    public final void invoke() {
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().enterLobby(7);
    }
}
