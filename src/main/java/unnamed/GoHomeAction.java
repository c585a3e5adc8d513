package unnamed;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * "Về nhà" while visiting: forgets the visited friend and asks for the player's own home, which
 * the server sends back through show.
 */
public final class GoHomeAction implements Callback {
    private PetHomeScreen screen;

    GoHomeAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.focusedPet = null;
        Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
        Engine.getInstance().goHome(NuoiThuMidlet.player.id);
    }
}
