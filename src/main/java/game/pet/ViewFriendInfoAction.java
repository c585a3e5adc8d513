/*
 * Closes the item list popup and shows the selected friend's information in a 160 by 180 message
 * popup that has only a close command.
 */
package game.pet;

public final class ViewFriendInfoAction implements Action {
    ViewFriendInfoAction(FriendOptionsAction action) {
    }

    public final void invoke() {
        ItemListPopup.getInstance().close();
        Fighter friend = (Fighter)ItemListPopup.getInstance().getSelectedItem();
        Command closeCommand = new Command("Đóng", new CloseInfoAction(this));
        MessagePopup.getInstance().show("Xem thông tin", 160, 180, friend, null, null, closeCommand);
    }
}
