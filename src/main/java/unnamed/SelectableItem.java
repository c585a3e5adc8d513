package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Anything shown in a list or a popup: an id, a name, and the drawing the screens ask of it.
 */
public class SelectableItem {
    public int id;
    public String name;

    /**
     * Draws the item's 30x30 icon with its top-left corner at x, y; a plain item has no picture.
     */
    public void draw(Graphics g, int x, int y) {
    }

    /**
     * Draws the item as the content of a popup box: its icon, unless the kind of item shows more.
     */
    public void drawAt(Graphics g, int x, int y) {
        this.draw(g, x, y);
    }

    /**
     * One list row w by h: the icon, then the name, red on the selected row.
     */
    public void draw(Graphics g, int x, int y, int w, int h, boolean selected) {
        this.draw(g, x + 2, y + (h - 30) / 2);
        TextDraw.drawText(g, this.name, x + 36, y + (h - TextDraw.font.getHeight()) / 2, selected ? 16711680 : 3801118, 0);
    }
}
