package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * Drawing of the interface parts: panels, boxes, icon frames, dice, the dice cover and the
 * lottery wheel. It also keeps the title of the open reward screen.
 */
public final class HudRenderer {
    private static HudRenderer instance;
    private String title;

    public static HudRenderer getInstance() {
        if (instance == null) {
            instance = new HudRenderer();
        }
        return instance;
    }

    public void setTitle(String title, int width, int height, int style) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * A filled panel with a two-pixel border.
     */
    public static void drawPanel(Graphics g, int x, int y, int w, int h) {
        drawPanel(g, x, y, w, h, 2, 3968448, 10216959);
    }

    /**
     * A filled panel with a border border pixels thick.
     */
    public static void drawPanel(Graphics g, int x, int y, int w, int h, int border, int color, int borderColor) {
        g.setColor(borderColor);
        g.fillRect(x, y, w, h);
        g.setColor(color);
        g.fillRect(x + border, y + border, w - 2 * border, h - 2 * border);
    }

    /**
     * A framed box with the title centred in its top bar.
     */
    public static void drawTitledBox(Graphics g, String title, int x, int y, int w, int h, int color, int borderColor) {
        drawPanel(g, x, y, w, h, 2, color, borderColor);
        g.setColor(borderColor);
        g.fillRect(x, y, w, TextDraw.labelFont.getHeight() + 6);
        TextDraw.drawLabel(g, title, x + w / 2, y + 3, 16777215, 3);
    }

    public static void drawBox(Graphics g, int x, int y, int w, int h, int color) {
        drawBox(g, x, y, w, h, color, 3801118);
    }

    public static void drawBox(Graphics g, int x, int y, int w, int h, int color, int borderColor) {
        g.setColor(color);
        g.fillRect(x, y, w, h);
        g.setColor(borderColor);
        g.drawRect(x, y, w - 1, h - 1);
    }

    public static void drawHighlight(Graphics g, int x, int y, int w, int h) {
        g.setColor(16776960);
        g.drawRect(x, y, w - 1, h - 1);
        g.drawRect(x + 1, y + 1, w - 3, h - 3);
    }

    /**
     * The square frame behind a menu icon.
     */
    public static void drawIconFrame(Graphics g, int x, int y) {
        drawBox(g, x, y, 30, 28, 16770947, 3801118);
    }

    /**
     * The round background behind a menu icon.
     */
    public static void drawIconBackground(Graphics g, int x, int y) {
        g.setColor(10216959);
        g.fillArc(x, y, 30, 28, 0, 360);
        g.setColor(3968448);
        g.drawArc(x, y, 29, 27, 0, 360);
    }

    public static void drawLabel(Graphics g, int x, int y, String text) {
        TextDraw.drawText(g, text, x, y, 16776960, 0, 0);
    }

    /**
     * The seat marker of a table player, kinds 0 to 2 in three colours.
     */
    public static void drawIcon(Graphics g, int kind, int x, int y) {
        int[] colors = new int[] { 16711680, 65280, 255 };
        g.setColor(colors[(kind % 3 + 3) % 3]);
        g.fillArc(x, y, 12, 12, 0, 360);
    }

    /**
     * A pointer above the amount being placed; it shows while state is even.
     */
    public static void drawMarker(Graphics g, int x, int y, int w, int state) {
        if (state % 2 == 0) {
            g.setColor(16711680);
            g.fillTriangle(x, y, x + w, y, x + w / 2, y + 8);
        }
    }

    /**
     * The bowl that covers the dice, w by h with the given arc size.
     */
    public static void drawFrame(Graphics g, int x, int y, int w, int h, int arcW, int arcH) {
        g.setColor(9553633);
        g.fillRoundRect(x, y, w, h, arcW, arcH);
        g.setColor(3801118);
        g.drawRoundRect(x, y, w - 1, h - 1, arcW, arcH);
    }

    /**
     * A die showing face, the index 0 to 5 of a board square, as its number 1 to 6.
     */
    public static void drawDie(Graphics g, short x, short y, byte face) {
        g.setColor(16777215);
        g.fillRoundRect(x, y, 18, 18, 5, 5);
        g.setColor(0);
        g.drawRoundRect(x, y, 17, 17, 5, 5);
        TextDraw.drawText(g, String.valueOf(face + 1), x + 9, y + 2, 16711680, 1);
    }

    /**
     * The lottery wheel of Dialogs.panelSize, turned by angle degrees: eight slots of 45 degrees.
     */
    public static void drawWheel(Graphics g, int x, int y, int angle) {
        int size = Dialogs.panelSize;
        int[] colors = new int[] { 16711680, 16776960, 65280, 65535 };
        for (int i = 0; i < 8; ++i) {
            g.setColor(colors[i % 4]);
            g.fillArc(x, y, size, size, 90 - angle - i * 45 - 45, 45);
        }
        g.setColor(3801118);
        g.drawArc(x, y, size, size, 0, 360);
    }
}
