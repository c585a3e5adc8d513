/*
 * Runs when the success message is dismissed: it opens the home first and then closes the message
 * dialog.
 */
package unnamed;

import main.Dialogs;

/** Sau thông báo thành công: quay về và đóng hộp thoại. */
public final class BattleWinCallback implements Callback {

    private BeastCatchScreen owner;

    BattleWinCallback(BeastCatchScreen screen) {
        owner = screen;
    }

    public final void execute() {
        BeastCatchScreen.openHome();
        Dialogs.closeDialog();
    }
}
