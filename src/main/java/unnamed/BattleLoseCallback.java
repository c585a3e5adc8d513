/*
 * Runs when the failure message is dismissed: it opens the home first and then closes the message
 * dialog.
 */
package unnamed;

import main.Dialogs;

/** Sau thông báo thất bại: quay về và đóng hộp thoại. */
public final class BattleLoseCallback implements Callback {

    private BeastCatchScreen owner;

    BattleLoseCallback(BeastCatchScreen screen) {
        owner = screen;
    }

    public final void execute() {
        BeastCatchScreen.openHome();
        Dialogs.closeDialog();
    }
}
