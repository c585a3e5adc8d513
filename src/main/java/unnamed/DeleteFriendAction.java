/*
 * Callback that removes the selected friend by telling the server, then dropping the entry from
 * the list view and the inventory's friends. An empty list shows a no-friends message instead.
 */
package unnamed;

import main.Dialogs;

public final class DeleteFriendAction
implements Callback {
    DeleteFriendAction(FriendMenuAction menuAction) {
    }

    public final void execute() {
        if (ItemListScreen.getInstance().size() > 0) {
            SelectableItem friend = (BattlePlayer)ItemListScreen.getInstance().getSelected();
            ServerApi.getInstance().removeFriend(friend.id);
            ItemListScreen.getInstance().removeItem(friend);
            Inventory.getInstance().friends.removeElement(friend);
        } else {
            Dialogs.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
        }
    }
}
