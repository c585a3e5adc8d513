/*
 * Leaves the friend options by setting any rank type back to -1 and closing the item list popup.
 */
package game.pet;

public final class CloseFriendListAction implements Action {
    CloseFriendListAction(FriendOptionsAction action) {
    }

    public final void invoke() {
        if (PetHomeScreen.getInstance().rankType != -1) {
            PetHomeScreen.getInstance().rankType = -1;
        }

        ItemListPopup.getInstance().close();
    }
}
