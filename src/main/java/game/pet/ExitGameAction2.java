package game.pet;

import game.pet.main.Config;

public final class ExitGameAction2 implements Action {
    private PetHomeScreen parent;

    ExitGameAction2(PetHomeScreen screen) {
        this.parent = screen;
    }

    /**
     * Clears the centre and right commands first, then shows the banner and sends the quit request.
     */
    public final void invoke() {
        this.parent.rightCommand = null;
        this.parent.centerCommand    = null;

        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().requestSpinPrice();
    }
}
