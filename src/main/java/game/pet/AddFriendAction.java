/*
 * Visits the home of the friend selected in the item list popup and records that friend as the
 * menu screen's selected pet. Selecting the player's own entry does nothing.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

public final class AddFriendAction implements Action {
    AddFriendAction(PetHomeScreen screen) {
    }

    public final void invoke() {
        Fighter friend;
        // With no selection, the "no friends" alert at the end runs instead.
        if ((friend = ((Fighter)ItemListPopup.getInstance().getSelectedItem())) != null) {
            if (friend.id == NuoiThuMidlet.player.id) {
                return;
            }

            Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
            ServerSender.getInstance().visitHome(friend.id);

            Config.menuScreen.selectedPet = friend;
            return;
        }

        Config.showAlert("Không có bạn bè");
    }
}
