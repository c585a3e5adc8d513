/*
 * Callback that builds a context menu of buttons and shows it at index 0. Delete and view-info
 * appear only when the inventory holds a friend. Search and close are always added, so the menu is
 * never empty.
 */
package unnamed;

import java.util.Vector;
import main.Dialogs;

public final class FriendMenuAction
implements Callback {
    FriendMenuAction(PetHomeScreen screen) {
    }

    public final void execute() {
        Vector v = new Vector();
        if (Inventory.getInstance().friends.size() > 0) {
            v.addElement(new Button("X\u00f3a", new DeleteFriendAction(this)));
            v.addElement(new Button("Xem th\u00f4ng tin", new ViewFriendInfoAction(this)));
        }
        v.addElement(new Button("T\u00ecm ki\u1ebfm", new SearchFriendAction(this)));
        v.addElement(new Button("\u0110\u00f3ng", new CloseFriendMenuAction(this)));
        Dialogs.actionMenu.show(v, 0);
    }
}
