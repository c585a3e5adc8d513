package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * Base of the screens: three soft keys, the list selection shared by the list screens, the news
 * ticker and the unread-message count. Each frame the game loop calls handleKeys() (while no
 * dialog or menu takes the keys), update() and paint() on Dialogs.currentScreen; onEnter() makes a
 * screen current.
 */
public abstract class BaseScreen {
    /** Height of the soft-key bar. */
    public static int barHeight;
    /** Height of a popup's title bar. */
    public static int padding;
    /** The selected row of the list being shown. */
    public static int selectedIndex;
    public static int unreadMessages;
    /** The news ticker: its text, x, width and the frames it has run. */
    public static String tickerText;
    public static int tickerX;
    public static int tickerWidth;
    public static int tickerTicks;
    public Button leftButton;
    public Button centerButton;
    public Button rightButton;
    /** "Tin nhắn": opens the inbox. */
    public Button menuItem = new Button("Tin nh\u1eafn", new InboxAction());
    public int x;
    public int y;
    public int width;
    public int height;
    public int boxX;
    public int boxY;
    public int boxWidth;
    public int boxHeight;
    /** The bars that open over the yard when a home is loaded. */
    public boolean openingTransition;

    static {
        Static.regClass(23);
        cinitclone();
    }

    public static void cinitclone() {
        barHeight = TextDraw.font.getHeight() + 6;
        padding = 20;
        selectedIndex = 0;
        unreadMessages = 0;
        tickerText = null;
        tickerTicks = 0;
    }

    public static void clears() {
        tickerText = null;
        unreadMessages = 0;
    }

    /**
     * Makes this screen current; keys still held from the previous screen are dropped.
     */
    public void onEnter() {
        Dialogs.resetKeys();
        Dialogs.currentScreen = this;
    }

    public void onPause() {
    }

    public void onBack() {
    }

    /**
     * The logic step of each frame; screens write it as update or as updateLogic.
     */
    public void update() {
        this.updateLogic();
    }

    public void updateLogic() {
    }

    /**
     * Selects row index of a list and scrolls it into view.
     */
    public void onSelect(int index) {
        this.selectIndex(index);
        Dialogs.scrollBar.setIndex(index);
    }

    public void selectIndex(int index) {
        selectedIndex = index;
    }

    /**
     * The input step: the arrows and taps move the selection of a list shown, then fire and the
     * soft keys (or a tap on one) run the centre, left and right buttons. Each flag is cleared
     * before its action runs, so a screen change cannot see the same press again.
     */
    public void handleKeys() {
        Dialogs.scrollBar.handleInput(this);
        if (Dialogs.pointerPressed) {
            for (int i = 0; i < 3; ++i) {
                if (Dialogs.isPointerIn(ScreenLayout.softKeys[i].x, ScreenLayout.softKeys[i].y, 40, 22)) {
                    Dialogs.pointerPressed = false;
                    Dialogs.keys[i == 0 ? 12 : i == 1 ? 5 : 13] = true;
                }
            }
        }
        if (Dialogs.keys[5]) {
            Dialogs.keys[5] = false;
            if (this.centerButton != null && this.centerButton.action != null) {
                this.centerButton.action.execute();
            }
        }
        if (Dialogs.keys[12]) {
            Dialogs.keys[12] = false;
            if (this.leftButton != null && this.leftButton.action != null) {
                this.leftButton.action.execute();
            }
        }
        if (Dialogs.keys[13]) {
            Dialogs.keys[13] = false;
            if (this.rightButton != null && this.rightButton.action != null) {
                this.rightButton.action.execute();
            }
        }
    }

    /**
     * A key typed on this screen; only text fields use it.
     */
    public void handleKey(int keyCode) {
    }

    /**
     * The ticker strip; the home screen draws it.
     */
    public void paintHud(Graphics g) {
    }

    /**
     * The ticker, while there is one, then the soft keys.
     */
    public void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        if (tickerText != null) {
            this.paintHud(g);
            g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        }
        UiPainter.drawActionPanel(g, this.leftButton, this.centerButton, this.rightButton);
    }
}
