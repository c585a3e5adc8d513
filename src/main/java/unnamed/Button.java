package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A soft key or menu entry: a label and the callback it runs.
 */
public class Button {
    public String label;
    public Callback action;

    public Button(String label, Callback action) {
        this.label = label;
        this.action = action;
    }

    /**
     * Draws the label with its top-left corner at x, y; icon buttons draw their icon instead.
     */
    public void render(Graphics g, int x, int y) {
        TextDraw.drawText(g, this.label, x, y, 16777215, 0, 0);
    }
}
