package unnamed;

import main.Dialogs;

/**
 * "Tìm kiếm" in the friend list: asks for a player name and sends the search. The results arrive
 * through PetHomeScreen.showFriendResults.
 */
public final class SearchScreen implements Callback {
    private static SearchScreen instance;

    static {
        Static.regClass(7);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }

    public static SearchScreen getInstance() {
        if (instance == null) {
            instance = new SearchScreen();
        }
        return instance;
    }

    /**
     * Opens the name input over the current screen.
     */
    public final void open() {
        Dialogs.showInput("T\u00ecm ki\u1ebfm", this, 0);
    }

    /**
     * OK of the input: the name is read before the dialog closes; an empty name sends nothing.
     */
    public final void execute() {
        String name = Dialogs.inputDialog.textPanel.getText();
        Dialogs.closeDialog();
        if (name.length() > 0) {
            Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
            Engine.getInstance().searchFriend(name);
        }
    }
}
