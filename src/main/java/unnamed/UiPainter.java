package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * Drawing of the soft keys and of the duel's top bar.
 */
public final class UiPainter {
    /**
     * The soft-key bar with each button drawn at its ScreenLayout position: left, centre, right.
     */
    public static void drawActionPanel(Graphics g, Button left, Button center, Button right) {
        Button[] buttons = new Button[] { left, center, right };
        int top = ScreenLayout.softKeys[0].y - 2;
        g.setColor(3968448);
        g.fillRect(0, top, Dialogs.screenWidth, Dialogs.screenHeight - top);
        for (int i = 0; i < 3; ++i) {
            if (buttons[i] != null) {
                int x = ScreenLayout.softKeys[i].x;
                // A long label on the right key ends at the screen edge.
                if (i == 2 && buttons[i].label != null) {
                    x = Math.min(x, Dialogs.screenWidth - 2 - TextDraw.font.stringWidth(buttons[i].label));
                }
                buttons[i].render(g, x, ScreenLayout.softKeys[i].y);
            }
        }
    }

    /**
     * The duel's die at x, y: the rolled value, swaying by frame while blinking.
     */
    public static void drawTopBar(Graphics g, short value, int x, int y, short frame, boolean blinking) {
        int sway = blinking ? (frame % 3) - 1 : 0;
        HudRenderer.drawDie(g, (short) (x - 9 + sway * 2), (short) y, (byte) (value - 1));
    }

    /**
     * A fighter's badge: the kind of its pet, the hits it can still take and its level.
     */
    public static void drawPetStats(Graphics g, int x, int y, int kind, int shotsLeft, int level) {
        TextDraw.drawText(g, "Lv " + level, x, y, 16777215, 0, 0);
        TextDraw.drawText(g, shotsLeft + " gi\u1ecdt", x, y + TextDraw.font.getHeight(), 65280, 0, 0);
    }
}
