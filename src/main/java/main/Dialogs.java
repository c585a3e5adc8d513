package main;

import java.util.Vector;

import unnamed.ActionMenu;
import unnamed.ActionPanel;
import unnamed.BaseScreen;
import unnamed.Button;
import unnamed.Callback;
import unnamed.MessagePanel;
import unnamed.PetHomeScreen;
import unnamed.Player;
import unnamed.RewardItem;
import unnamed.ScreenLayout;
import unnamed.TextDialogScreen;
import unnamed.UiConstants;

/**
 * Global state of the game: screen metrics, the key flags, the current screen, the open dialog,
 * menu and effects, and the dialog helpers that every screen calls.
 */
public final class Dialogs implements Callback {
    public static int screenWidth;
    public static int screenHeight;
    public static int halfWidth;
    public static int halfHeight;
    public static int centerX;
    /** Where the third and last thirds of the width meet. */
    public static int rightLimit;
    public static int bottomBarHeight = 30;
    /** The soft-key bar a scene keeps clear at the bottom. */
    public static int bottomOffset;
    /** Size of the lottery wheel. */
    public static int panelSize = 200;
    /** Where icon menus open: the first entry at anchorX, anchorY - 65. */
    public static int anchorX = 25;
    public static int anchorY;
    /**
     * Key flags: 2 up, 8 down, 4 left, 6 right, 5 fire, 12 left soft key, 13 right soft key. A
     * handler clears the flag it consumes.
     */
    public static boolean[] keys = new boolean[20];
    public static boolean pointerPressed;
    public static int pointerX;
    public static int pointerY;
    public static BaseScreen currentScreen;
    public static BaseScreen startScreen;
    public static PetHomeScreen homeScreen;
    /** The dialog over the screen, which takes the keys while it shows. */
    public static ActionPanel popup;
    public static TextDialogScreen inputDialog;
    public static ActionMenu actionMenu;
    public static UiConstants scrollBar;
    /** The effects the game loop updates and paints over the screen. */
    public static Vector screenStack = new Vector();

    /**
     * Takes the screen size and sets up the shared widgets.
     */
    public static void init(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        halfWidth = width / 2;
        halfHeight = height / 2;
        centerX = halfWidth;
        rightLimit = width * 2 / 3;
        anchorY = height;
        ScreenLayout.init();
        bottomOffset = screenHeight - ScreenLayout.softKeys[0].y;
        screenStack = new Vector();
        popup = null;
        currentScreen = null;
        actionMenu = new ActionMenu();
        scrollBar = new UiConstants();
        inputDialog = new TextDialogScreen();
        resetKeys();
    }

    public static void resetKeys() {
        for (int i = 0; i < keys.length; ++i) {
            keys[i] = false;
        }
        pointerPressed = false;
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    /**
     * The rows of a list that show when it is scrolled by scroll: x is the first and y one past
     * the last, within count.
     */
    public static Player visibleRange(int scroll, int rowHeight, int count, int columns, int viewHeight) {
        if (rowHeight <= 0) {
            return new Player(0, count);
        }
        int first = scroll > 0 ? scroll / rowHeight : 0;
        int last = first + (viewHeight / rowHeight + 2) * (columns > 0 ? columns : 1);
        return new Player(first < count ? first : count, last < count ? last : count);
    }

    private static void open(ActionPanel dialog) {
        popup = dialog;
        resetKeys();
    }

    /**
     * "OK" of a message: closes it.
     */
    public void execute() {
        closeDialog();
    }

    /**
     * A message closed by OK.
     */
    public static void showMessage(String text) {
        showMessage(text, new Dialogs());
    }

    /**
     * A message whose OK runs action; the action closes it.
     */
    public static void showMessage(String text, Callback action) {
        open(new MessagePanel(text, null, new Button("OK", action), null));
    }

    public static void showAlert(String text) {
        showMessage(text);
    }

    public static void showNotice(String text) {
        showMessage(text);
    }

    public static void showDialog(String text, Callback action) {
        showMessage(text, action);
    }

    public static void showDialog(String text, Callback action, byte style) {
        showMessage(text, action);
    }

    /**
     * A question: "Có" runs yes, "Không" closes it.
     */
    public static void showConfirm(String text, Callback yes) {
        open(new MessagePanel(text, new Button("Kh\u00f4ng", new Dialogs()), new Button("C\u00f3", yes), null));
    }

    /**
     * A waiting box with no keys; the answer that follows closes it.
     */
    public static void showLoading(String text) {
        open(new MessagePanel(text, null, null, null));
    }

    /**
     * The text box: message over a one-line field; OK runs ok, which reads inputDialog.textPanel.
     */
    public static void showInput(String message, Callback ok, int inputMode) {
        inputDialog.setup(message, ok, inputMode);
        open(inputDialog);
    }

    /**
     * The reward of a finished quest; OK runs ok.
     */
    public static void showRewardDialog(short quest, short gold, short dina, short experience, Vector items, Button ok) {
        StringBuffer text = new StringBuffer("Ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 ").append(quest).append("\n");
        text.append("Gold: ").append(gold).append(" Dina: ").append(dina).append("\nKinh nghi\u1ec7m: ").append(experience);
        for (int i = 0; i < items.size(); ++i) {
            RewardItem item = (RewardItem) items.elementAt(i);
            text.append("\n").append(item.name).append(" x").append(item.quantity);
        }
        open(new MessagePanel(text.toString(), null, ok, null));
    }

    /**
     * A titled menu of buttons over the current screen.
     */
    public static void showMenu(String title, Vector buttons) {
        actionMenu.show(buttons, 0);
        actionMenu.title = title;
    }

    public static void closeDialog() {
        popup = null;
    }

    /**
     * Closes the dialog and the menu.
     */
    public static void hideDialogs() {
        popup = null;
        actionMenu.close();
    }

    /**
     * Closes the menu.
     */
    public static void close() {
        actionMenu.close();
    }
}
