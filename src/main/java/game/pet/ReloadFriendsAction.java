package game.pet;

import game.pet.main.Config;

public final class ReloadFriendsAction implements Action {
    ReloadFriendsAction(PetHomeScreen screen) {
    }

    /**
     * Closes the popup and deactivates the friend list, then shows the selected friend if there is
     * one. The unread count resets either way.
     */
    public final void invoke() {
        ItemListPopup.getInstance().close();
        FriendListScreen.getInstance().active = false;

        UserInfo selectedFriend = (Fighter) ItemListPopup.getInstance().getSelectedItem();
        if (selectedFriend != null) {
            FriendListScreen.getInstance().showFriend(selectedFriend.id, selectedFriend.name);
            FriendListScreen.getInstance().showFriend(Config.selectedTarget);
        }

        BaseScreen.unreadCount = 0;
    }
}
