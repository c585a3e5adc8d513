package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A pet species from the catalog: its name, its kind (shown in Song Đấu), maxFullness (a full
 * stomach) and its picture sheet of 2 rows (0 young, 1 grown) by 4 columns (0 stand, 1 and 2
 * walk, 3 sad) of equal frames. The art is missing, so the sheet is drawn here in the species
 * colour, with an eye on the side the pet faces.
 */
public final class PetSpecies {
    public int id;
    public String name;
    public int kind;
    public short maxFullness;
    public short[] frameWidths;
    public short[] frameHeights;
    public Image image;
    private int color;

    PetSpecies(int id, String name, int kind, int maxFullness, int width, int height, int color) {
        this.id = id;
        this.name = name;
        this.kind = kind;
        this.maxFullness = (short) maxFullness;
        this.frameWidths = new short[] { (short) width, (short) width, (short) width, (short) width };
        this.frameHeights = new short[] { (short) height, (short) height, (short) height, (short) height };
        this.color = color;
        int[] argb = new int[width * 4 * height * 2];
        for (int row = 0; row < 2; ++row) {
            for (int column = 0; column < 4; ++column) {
                this.paintFrame(argb, width * 4, column * width, row * height, row, column);
            }
        }
        this.image = Image.createRGBImage(argb, width * 4, height * 2, true);
    }

    /**
     * One placeholder frame at x, y of the ARGB buffer (row length stride): young pets are
     * smaller, walking frames lift the body, and the sad frame is darker with the eye lower.
     */
    private void paintFrame(int[] argb, int stride, int x, int y, int row, int column) {
        int w = this.frameWidths[column];
        int h = this.frameHeights[column];
        int inset = row == 0 ? w / 5 : 0;
        int top = y + 2 * inset + 2 - (column == 1 ? 2 : column == 2 ? 1 : 0);
        int bodyW = w - 2 * inset;
        int bodyH = h - 2 * inset - 2;
        fill(argb, stride, x + inset, top, bodyW, bodyH, 3355443);
        fill(argb, stride, x + inset + 1, top + 1, bodyW - 2, bodyH - 2, column == 3 ? (this.color >> 1) & 8355711 : this.color);
        fill(argb, stride, x + inset + bodyW - 7, top + (column == 3 ? bodyH / 3 : 4), 3, 3, 0);
    }

    private static void fill(int[] argb, int stride, int x, int y, int w, int h, int color) {
        for (int j = y; j < y + h; ++j) {
            for (int i = x; i < x + w; ++i) {
                argb[j * stride + i] = 0xFF000000 | color;
            }
        }
    }

    /**
     * Draws frame column of row with its bottom edge on y: facing right (direction 0) its left
     * edge is at x, facing left (1) it is mirrored and its right edge is at x.
     */
    public void draw(Graphics g, int row, int column, int x, int y, int direction) {
        int w = this.frameWidths[column];
        int h = this.frameHeights[column];
        if (direction == 1) {
            g.drawRegion(this.image, column * w, row * h, w, h, Sprite.TRANS_MIRROR, x, y, Graphics.BOTTOM | Graphics.RIGHT);
        } else {
            g.drawRegion(this.image, column * w, row * h, w, h, Sprite.TRANS_NONE, x, y, Graphics.BOTTOM | Graphics.LEFT);
        }
    }
}
