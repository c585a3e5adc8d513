package game.pet;

import game.pet.main.Config;

public final class SpinAgainAction implements Action {
    private PetHomeScreen parent;

    SpinAgainAction(PetHomeScreen screen) {
        this.parent = screen;
    }

    /**
     * Clears the centre and right commands first, then shows the banner and asks for the price of
     * the next spin.
     */
    public final void invoke() {
        this.parent.rightCommand = null;
        this.parent.centerCommand    = null;

        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().requestSpinPrice();
    }
}
