package game.pet;

import game.pet.main.Config;

public final class RefreshFriendsAction implements Action {
    RefreshFriendsAction(PetHomeScreen screen) {
    }

    /**
     * Like ReloadFriendsAction, but the chat's active flag is kept and the two showFriend calls run
     * in the opposite order.
     */
    public final void invoke() {
        ItemListPopup.getInstance().close();

        UserInfo selectedFriend = (Fighter) ItemListPopup.getInstance().getSelectedItem();
        if (selectedFriend != null) {
            ChatScreen.getInstance().showFriend(Config.currentScreen);
            ChatScreen.getInstance().showFriend(selectedFriend.id, selectedFriend.name);
        }

        BaseScreen.unreadCount = 0;
    }
}
