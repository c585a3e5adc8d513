/*
 * Callback that sends a friend request to the selected player and confirms it by name. Choosing
 * your own id shows a cannot-add message instead. The selection is read without a null check, so
 * an entry must be selected.
 */
package unnamed;

import main.NuoiThuMidlet;
import main.Dialogs;

public final class SendFriendRequestAction
implements Callback {
    SendFriendRequestAction(PetHomeScreen screen) {
    }

    public final void execute() {
        SelectableItem chat;
        if ((chat = (BattlePlayer)ItemListScreen.getInstance().getSelected()).id == NuoiThuMidlet.player.id) {
            Dialogs.showMessage("Kh\u00f4ng th\u1ec3 th\u00eam b\u1ea1n");
        } else {
            ServerApi.getInstance().addFriend(chat.id);
            Dialogs.showMessage(new StringBuffer().append("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n \u0111\u1ebfn ").append(chat.name).toString());
        }
    }
}
