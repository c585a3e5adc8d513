package game.pet;

import game.pet.main.Config;

public final class DiceLobbyAction implements Action {
    DiceLobbyAction(PetHomeScreen screen) {
    }

    /**
     * Shows the banner, then sends flag byte 6. GuessLobbyAction sends 7.
     */
    public final void invoke() {
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().enterLobby(6);
    }
}
