package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's images. The art is missing, so each image is a blank placeholder: a flat panel of
 * the size its callers draw, with a darker border so it can be seen. Resources names the same
 * bank.
 */
public final class ImageBank {
    public static ImageBank instance = new ImageBank();
    public Image buttonImage = blank(24, 16, 16776960);
    public Image houseImage = blank(80, 80, 13408563);
    public Image warningIcon = blank(20, 20, 16711680);
    public Image gateImage = blank(40, 40, 10053171);
    public Image fenceTile = blank(24, 30, 13421670);
    public Image signImage = blank(120, 40, 10053171);
    public Image groundImage = blank(48, 48, 6723891);
    public Image decorImage = blank(40, 40, 6723840);
    public Image borderImage = blank(24, 30, 13421670);
    public Image wheelSlotImage = blank(24, 24, 16777164);
    public Image messageIcon = blank(16, 12, 16777215);
    public Image miengcho = blank(48, 48, 6723840);
    public Image rang = blank(24, 30, 13421670);
    public Image nentrai = blank(120, 40, 10053171);
    public Image boardImage = blank(141, 49, 16777164);
    public Image[] diceImages = new Image[] { blank(7, 28, 16711680), blank(7, 28, 16776960), blank(7, 28, 65280), blank(7, 28, 255) };
    public FrameSprite icons = new FrameSprite(blank(20, 480, 16770947), 20, 20);
    public FrameSprite effects = this.icons;
    public FrameSprite iconSheet = new FrameSprite(blank(24, 240, 16770947), 24, 24);
    public FrameSprite medicineSheet = new FrameSprite(blank(24, 240, 16770947), 24, 24);
    public FrameSprite extraSheet = new FrameSprite(blank(24, 240, 16770947), 24, 24);

    /**
     * A w by h placeholder in the given colour.
     */
    public static Image blank(int w, int h, int color) {
        Image image = Image.createImage(w, h);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(3355443);
        g.drawRect(0, 0, w - 1, h - 1);
        return image;
    }

    /**
     * Text with a dark shadow, for names over the yard.
     */
    public static void drawText(Graphics g, String text, int x, int y, int color, int mode) {
        drawText(g, text, x, y, color, 0, mode);
    }

    public static void drawText(Graphics g, String text, int x, int y, int color, int outlineColor, int mode) {
        TextDraw.drawText(g, text, x + 1, y + 1, outlineColor, mode);
        TextDraw.drawText(g, text, x, y, color, mode);
    }
}
