/*
 * Shows the selected friend's information in a message popup, or alerts that there is none when
 * nothing is selected. When the list is empty it does nothing, and the popup is not closed.
 */
package game.pet;

import game.pet.main.Config;

public final class ViewSelectedFriendAction implements Action {
    ViewSelectedFriendAction(PetHomeScreen screen) {
    }

    public final void invoke() {
        if (ItemListPopup.getInstance().getItemCount() > 0) {
            ItemListPopup.getInstance().close();

            Fighter friend = (Fighter) ItemListPopup.getInstance().getSelectedItem();

            if (friend != null) {
                Command closeCommand = new Command("Đóng", new CloseSelectedInfoAction(this));

                MessagePopup.getInstance().show("Xem thông tin", 160, 180, friend, null, null, closeCommand);
            } else {
                Config.showAlert("Không có thông tin");
            }
        }
    }
}
