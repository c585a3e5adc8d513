package game.pet;

import game.pet.main.Config;

public final class ReloadFriendsAction implements Action {
    ReloadFriendsAction(PetHomeScreen screen) {
    }

    /**
     * Closes the popup and clears the chat's active flag, then shows the selected friend if there is
     * one. The unread count resets either way.
     */
    public final void invoke() {
        ItemListPopup.getInstance().close();
        ChatScreen.getInstance().active = false;

        UserInfo selectedFriend = (Fighter) ItemListPopup.getInstance().getSelectedItem();
        if (selectedFriend != null) {
            ChatScreen.getInstance().showFriend(selectedFriend.id, selectedFriend.name);
            ChatScreen.getInstance().showFriend(Config.currentScreen);
        }

        BaseScreen.unreadCount = 0;
    }
}
