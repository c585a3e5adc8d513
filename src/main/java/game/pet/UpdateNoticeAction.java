package game.pet;

import game.pet.main.Config;

public final class UpdateNoticeAction implements Action {
    UpdateNoticeAction(PetHomeScreen screen) {
    }

    /**
     * Shows the banner first, then sends the quit request. The screen argument is not kept.
     */
    public final void invoke() {
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().requestSpinPrice();
    }
}
