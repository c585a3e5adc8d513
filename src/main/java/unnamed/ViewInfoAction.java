/*
 * Callback that does nothing at all when the friend list is empty. Otherwise it closes the list
 * and shows the selected player in a 160 by 180 popup with one close button. With no selection it
 * shows a no-info message.
 */
package unnamed;

import main.Dialogs;

public final class ViewInfoAction
implements Callback {
    ViewInfoAction(PetHomeScreen screen) {
    }

    public final void execute() {
        if (ItemListScreen.getInstance().size() > 0) {
            ItemListScreen.getInstance().close();
            BattlePlayer chat;
            if ((chat = (BattlePlayer)ItemListScreen.getInstance().getSelected()) != null) {
                Button button = new Button("\u0110\u00f3ng", new CloseRankingInfoAction(this));
                PopupScreen.getInstance().show("Xem th\u00f4ng tin", 160, 180, chat, null, null, button);
            } else {
                Dialogs.showMessage("Kh\u00f4ng c\u00f3 th\u00f4ng tin");
            }
        }
    }
}
