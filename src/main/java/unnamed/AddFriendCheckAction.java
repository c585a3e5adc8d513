/*
 * Callback that opens the selected friend's place. It shows loading, requests that player from the
 * server and stores them as the visit screen's visited player. Selecting yourself does nothing,
 * and no selection shows a no-friends message.
 */
package unnamed;

import main.NuoiThuMidlet;
import main.Dialogs;

public final class AddFriendCheckAction
implements Callback {
    AddFriendCheckAction(PetHomeScreen screen) {
    }

    public final void execute() {
        BattlePlayer chat;
        if ((chat = (BattlePlayer)ItemListScreen.getInstance().getSelected()) != null) {
            if (chat.id != NuoiThuMidlet.player.id) {
                Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
                ServerApi.getInstance().visitHome(chat.id);
                Dialogs.homeScreen.focusedPet = chat;
                return;
            }
        } else {
            Dialogs.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
        }
    }
}
