/*
 * Shows a modal box over whichever screen was current when show was called. That screen keeps
 * updating and painting underneath, and close gives control back by re-entering it. show must run
 * before update, paint or close, because they all use the screen it captures. A single shared
 * instance comes from getInstance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

public final class PopupScreen extends BaseScreen {

    private static PopupScreen instance = null;

    static {
        Static.regClass(10);
        cinitclone();
    }

    public static void cinitclone() {
        // Runs from the static block, so the shared instance starts out empty each time the class
        // loads.
        instance = null;
    }

    public static PopupScreen getInstance() {
        if (instance == null) {
            instance = new PopupScreen();
        }
        return instance;
    }

    private BaseScreen previousScreen;
    private String text;
    private SelectableItem contentView;

    /**
     * The box is always 160 px wide and centered. On a 240×320 screen with height 100 it sits at
     * (40, 110). The left soft key is cleared; buttonC goes to the right key and buttonB to the
     * center key.
     */
    public final void show(String text2, int width, int height, SelectableItem row, Button buttonA, Button buttonB, Button buttonC) {
        text = text2;
        leftButton = null;
        rightButton = buttonC;
        centerButton = buttonB;
        contentView = row;
        boxWidth = 160;
        boxHeight = height;
        boxX = (Dialogs.screenWidth - 160) / 2;
        boxY = (Dialogs.screenHeight - height) / 2;
        // The current screen is captured before super.onEnter, so it is the screen underneath and
        // not this popup.
        previousScreen = Dialogs.currentScreen;
        super.onEnter();
    }

    public final void close() {
        centerButton = null;
        rightButton = null;
        leftButton = null;
        // Re-entering the saved screen makes it current again; the buttons are cleared first so no
        // action is still attached here.
        previousScreen.onEnter();
    }

    public final void update() {
        previousScreen.update();
    }

    public final void paintLayer(Graphics g) {
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        previousScreen.paint(g);
        // Resets any translation the underlying paint left behind, so the box uses screen
        // coordinates. The content row sits 5 px in and 40 px below the top of the box, under the
        // title.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        HudRenderer.drawTitledBox(g, text, boxX, boxY, boxWidth, boxHeight, 10216959, 3968448);
        if (contentView != null) {
            contentView.drawAt(g, boxX + 5, boxY + 40);
        }
        super.paint(g);
    }

    public static void clears() {
        instance = null;
    }
}
