/*
 * Callback that closes the friend list and opens the search screen in its place.
 */
package unnamed;

public final class SearchFriendAction
implements Callback {
    SearchFriendAction(FriendMenuAction menuAction) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();
        SearchScreen.getInstance().open();
    }
}
