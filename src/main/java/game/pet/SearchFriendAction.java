/*
 * Closes the item list popup and enters the friend search screen.
 */
package game.pet;

public final class SearchFriendAction implements Action {
    SearchFriendAction(FriendOptionsAction action) {
    }

    public final void invoke() {
        ItemListPopup.getInstance().close();
        FriendSearchScreen.getInstance().onEnter();
    }
}
