package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * A message box over the current screen, with its buttons on the soft keys (left, centre,
 * right). A box without buttons waits until something closes it.
 */
public final class MessagePanel extends ActionPanel {
    String[] lines;

    public MessagePanel(String text, Button left, Button center, Button right) {
        this.lines = TextDraw.font.wrap(text, Dialogs.screenWidth - 60);
        this.firstSlot = left;
        this.secondSlot = center;
        this.thirdSlot = right;
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        int lineHeight = TextDraw.font.getHeight() + 1;
        int h = this.lines.length * lineHeight + 20;
        int top = (Dialogs.screenHeight - h) / 2;
        HudRenderer.drawPanel(g, 20, top, Dialogs.screenWidth - 40, h, 2, 16770947, 3968448);
        for (int i = 0; i < this.lines.length; ++i) {
            TextDraw.drawText(g, this.lines[i], Dialogs.centerX, top + 10 + i * lineHeight, 3801118, 1);
        }
        super.paint(g);
    }
}
