package game.pet;

import game.pet.main.Config;

public final class LotteryAction implements Action {
    LotteryAction(PetHomeScreen screen) {
    }

    /**
     * Shows the banner first, then asks for the price of a spin. The screen argument is not kept.
     */
    public final void invoke() {
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().requestSpinPrice();
    }
}
