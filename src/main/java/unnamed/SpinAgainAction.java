/*
 * Callback that clears both soft buttons on the home screen before showing the loading dialog. It
 * then asks for the price of the next spin, so the buttons are already gone while loading.
 */
package unnamed;

import main.Dialogs;

public final class SpinAgainAction
implements Callback {
    private PetHomeScreen screen;

    SpinAgainAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.rightButton = null;
        this.screen.centerButton = null;
        Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
        ServerApi.getInstance().requestSpinPrice();
    }
}
