/*
 * Callback that closes the friend list and shows the selected player in a 160 by 180 info popup
 * whose only button closes it.
 */
package unnamed;

public final class ViewFriendInfoAction
implements Callback {
    ViewFriendInfoAction(FriendMenuAction menuAction) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();
        BattlePlayer selected = (BattlePlayer)ItemListScreen.getInstance().getSelected();
        Button button = new Button("\u0110\u00f3ng", new CloseInfoAction(this));
        PopupScreen.getInstance().show("Xem th\u00f4ng tin", 160, 180, selected, null, null, button);
    }
}
