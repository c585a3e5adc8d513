package game.pet;

import game.pet.main.Config;

public final class ShowHouseAction implements Action {
    ShowHouseAction(PetHomeScreen screen) {
    }

    /**
     * Shows the banner, then sends flag byte 7. ShowStoreAction sends 6.
     */
    public final void invoke() {
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().enterLobby(7);
    }
}
