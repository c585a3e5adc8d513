/*
 * Shows a text panel with an optional footer Item over the screen that was current when show ran,
 * reusing one instance from getInstance. show fixes the panel size and commands and captures that
 * screen. paint and updateLogic pass through to that screen, and hide clears the commands and
 * re-enters it.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * Simple modal message popup.
 *
 */
public final class MessagePopup extends BaseScreen {

    private static MessagePopup instance;

    private BaseScreen contentView;
    private String text;
    private Item footer;

    static {
        Static.regClass(10);
        initStatics();
    }

    public static void initStatics() {
        instance = null;
    }

    public static void clearStatics() {
        instance = null;
    }

    public static MessagePopup getInstance() {
        if (instance == null) {
            instance = new MessagePopup();
        }
        return instance;
    }

    public final void show(String text, int width, int height, Item footer,
                           Command left, Command center, Command right) {
        this.text = text;
        this.leftCommand = left;
        this.rightCommand = right;
        this.centerCommand = center;
        this.footer = footer;
        // The width is fixed at 160 and the height comes from the caller; a height of 100 on
        // 240x320 centers the panel at contentX 40, contentY 110.
        this.itemHeight = 160;
        this.titleBarY = height;
        this.contentX = (Config.screenWidth - this.itemHeight) / 2;
        this.contentY = (Config.screenHeight - this.titleBarY) / 2;
        // Keeps the screen underneath so paint can draw it as the background and hide can return
        // to it; shown over itself, it keeps the one it has.
        if (Config.currentScreen != this) {
            this.contentView = Config.currentScreen;
        }
        super.onEnter();
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
        this.contentView.paint(g);
        // Moves the translation back to the origin, so the panel lands at screen coordinates
        // whatever offset the background's paint left behind.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        Hud.drawPanel(g, this.text, this.contentX, this.contentY, this.itemHeight,
                this.titleBarY, 0x9BE5FF, 0x3C8DC0);
        if (this.footer != null) {
            // The footer sits 5 pixels in from the panel's left edge and 40 pixels below its top,
            // under the text.
            this.footer.paint(g, this.contentX + 5, this.contentY + 40);
        }
        super.paint(g);
    }

    public final void drawToast(Graphics g) {
    }

    public final void hide() {
        this.centerCommand = null;
        this.rightCommand = null;
        this.leftCommand = null;
        this.contentView.onEnter();
    }

    public final void updateLogic() {
        this.contentView.updateLogic();
    }
}
