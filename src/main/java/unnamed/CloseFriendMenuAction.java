/*
 * Callback that resets the home screen's tabType to -1 when it holds any other value, then closes
 * the friend list.
 */
package unnamed;

public final class CloseFriendMenuAction
implements Callback {
    CloseFriendMenuAction(FriendMenuAction menuAction) {
    }

    public final void execute() {
        if (PetHomeScreen.getInstance().tabType != -1) {
            PetHomeScreen.getInstance().tabType = -1;
        }
        ItemListScreen.getInstance().close();
    }
}
