/*
 * Sends a friend request to the user selected in the popup and alerts with that user's name. When
 * the selection is the player's own id, it alerts that the friend can't be added instead.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

public final class SendFriendRequestAction implements Action {
    SendFriendRequestAction(PetHomeScreen screen) {
    }

    public final void invoke() {
        UserInfo friend;
        if ((friend = ((Fighter)ItemListPopup.getInstance().getSelectedItem())).id != NuoiThuMidlet.player.id) {
            ServerSender.getInstance().sendFriendRequest(friend.id);
            Config.showAlert(new StringBuffer("Đã gửi lời mời kết bạn đến ")
                    .append(friend.name).toString());
        } else {
            Config.showAlert("Không thể thêm bạn");
        }
    }
}
