/*
 * Callback that closes the friend list and unhides the chat screen. If a friend is selected, it
 * sets them as partner, then shows chat over the current screen. It always resets
 * BaseScreen.selectedIndex to 0.
 */
package unnamed;

import main.Dialogs;

public final class ResetChatAction
implements Callback {
    ResetChatAction(PetHomeScreen screen) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();
        ChatScreen.getInstance().hidden = false;
        SelectableItem friend = (BattlePlayer)ItemListScreen.getInstance().getSelected();
        if (friend != null) {
            ChatScreen.getInstance().setPartner(friend.id, friend.name);
            ChatScreen.getInstance().show(Dialogs.currentScreen);
        }
        BaseScreen.selectedIndex = 0;
    }
}
