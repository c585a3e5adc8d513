package game.pet;

import game.pet.main.Config;

public final class ShowStoreAction implements Action {
    ShowStoreAction(PetHomeScreen screen) {
    }

    /**
     * Shows the banner, then sends flag byte 6. ShowHouseAction sends 7.
     */
    public final void invoke() {
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().enterLobby(6);
    }
}
