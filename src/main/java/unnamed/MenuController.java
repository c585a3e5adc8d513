package unnamed;

import java.util.Vector;

import main.Dialogs;

/**
 * The main menu ("Chức năng" in the yard's menu): the three rankings, the diary and the top-up
 * list. Each entry is a MenuController of its own kind that sends the request; the replies open
 * the lists (showRankings, showDiary, openTopUp).
 */
public final class MenuController implements Callback {
    private static MenuController instance;
    private final int kind;

    static {
        Static.regClass(6);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }

    public static MenuController getInstance() {
        if (instance == null) {
            instance = new MenuController(-1);
        }
        return instance;
    }

    private MenuController(int kind) {
        this.kind = kind;
    }

    /**
     * Opens the menu for the logged-in player.
     */
    public final void show(BattlePlayer player) {
        Vector items = new Vector();
        items.addElement(new Button("X\u1ebfp h\u1ea1ng c\u1ea5p \u0111\u1ed9", new MenuController(0)));
        items.addElement(new Button("Top \u0111\u1ea1i gia gold", new MenuController(1)));
        items.addElement(new Button("Top \u0111\u1ea1i gia dina", new MenuController(2)));
        items.addElement(new Button("Nh\u1eadt k\u00fd", new MenuController(3)));
        items.addElement(new Button("N\u1ea1p Ti\u1ec1n", new MenuController(4)));
        Dialogs.showMenu("Ch\u1ee9c n\u0103ng", items);
    }

    /**
     * Kinds 0 to 2 set PetHomeScreen.tabType, which showRankings reads for the title.
     */
    public final void execute() {
        Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
        if (this.kind <= 2) {
            PetHomeScreen.getInstance().tabType = this.kind;
            Engine.getInstance().requestRanking(this.kind);
        } else if (this.kind == 3) {
            Engine.getInstance().requestDiary();
        } else {
            Engine.getInstance().requestTopUp();
        }
    }
}
