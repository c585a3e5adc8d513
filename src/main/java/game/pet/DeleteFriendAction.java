/*
 * Removes the friend selected in the popup. It tells the server, then drops the entry from the
 * popup and from the stored friend list; with an empty list it shows the "no friends" alert
 * instead.
 */
package game.pet;

import game.pet.main.Config;

public final class DeleteFriendAction implements Action {
    DeleteFriendAction(FriendOptionsAction action) {
    }

    public final void invoke() {
        if (ItemListPopup.getInstance().getItemCount() > 0) {
            UserInfo friend = (Fighter)ItemListPopup.getInstance().getSelectedItem();
            ServerSender.getInstance().removeFriend(friend.id);
            ItemListPopup.getInstance().removeItem(friend);
            DataStore.getInstance().friends.removeElement(friend);
        } else {
            Config.showAlert("Không có bạn bè");
        }
    }
}
