/*
 * Callback that closes the friend list. If someone is selected, it shows chat over the current
 * screen and then sets them as partner. Unlike ResetChatAction it leaves the hidden flag alone,
 * and it always resets the index to 0.
 */
package unnamed;

import main.Dialogs;

public final class ReloadFriendsAction
implements Callback {
    ReloadFriendsAction(PetHomeScreen screen) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();
        SelectableItem chat;
        if ((chat = (BattlePlayer)ItemListScreen.getInstance().getSelected()) != null) {
            ChatScreen.getInstance().show(Dialogs.currentScreen);
            ChatScreen.getInstance().setPartner(chat.id, chat.name);
        }
        BaseScreen.selectedIndex = 0;
    }
}
