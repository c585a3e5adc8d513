/*
 * Callback that shows the loading dialog and then asks the server for the price of a spin; the screen
 * argument is not kept.
 */
package unnamed;

import main.Dialogs;

public final class LotteryAction
implements Callback {
    LotteryAction(PetHomeScreen screen) {
    }

    public final void execute() {
        Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
        ServerApi.getInstance().requestSpinPrice();
    }
}
