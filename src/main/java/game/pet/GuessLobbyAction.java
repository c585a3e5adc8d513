package game.pet;

import game.pet.main.Config;

public final class GuessLobbyAction implements Action {
    GuessLobbyAction(PetHomeScreen screen) {
    }

    /**
     * Shows the banner, then sends flag byte 7. DiceLobbyAction sends 6.
     */
    public final void invoke() {
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().enterLobby(7);
    }
}
