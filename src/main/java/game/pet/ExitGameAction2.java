package game.pet;

import game.pet.main.Config;

public final class ExitGameAction2 implements Action {
    private PetHomeScreen parent;

    ExitGameAction2(PetHomeScreen screen) {
        this.parent = screen;
    }

    /**
     * Clears both menus first, then shows the banner and sends the quit request.
     */
    public final void invoke() {
        this.parent.currentSubmenu = null;
        this.parent.currentMenu    = null;

        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        ServerSender.getInstance().sendQuit();
    }
}
