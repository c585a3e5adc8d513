/*
 * Builds the friend options popup. Delete and view info are added only when the stored friend list
 * has entries; search and close are added every time, after them.
 */
package game.pet;

import game.pet.main.Config;

import java.util.Vector;

public final class FriendOptionsAction implements Action {
    FriendOptionsAction(PetHomeScreen screen) {
    }

    public final void invoke() {
        Vector items = new Vector();
        if (DataStore.getInstance().friends.size() > 0) {
            items.addElement(new Command("Xóa", new DeleteFriendAction(this)));
            items.addElement(new Command("Xem thông tin", new ViewFriendInfoAction(this)));
        }

        items.addElement(new Command("Tìm kiếm", new SearchFriendAction(this)));
        items.addElement(new Command("Đóng", new CloseFriendListAction(this)));
        Config.popupMenu.show(items, 0);
    }
}
