package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Equal frames of width by height in one image, read left to right and top to bottom.
 */
public final class FrameSprite {
    public Image image;
    public int width;
    public int height;
    private int columns;
    private int count;

    public FrameSprite(Image image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.columns = Math.max(1, image.getWidth() / width);
        this.count = Math.max(1, this.columns * (image.getHeight() / height));
    }

    public void drawFrame(int frame, int x, int y, int transform, Graphics g) {
        this.drawFrame(frame, x, y, transform, Graphics.TOP | Graphics.LEFT, g);
    }

    /**
     * Draws frame (wrapped to the frame count) with the MIDP transform; anchor 3 centres it.
     */
    public void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
        int f = (frame % this.count + this.count) % this.count;
        g.drawRegion(this.image, (f % this.columns) * this.width, (f / this.columns) * this.height, this.width, this.height,
                transform, x, y, anchor == 3 ? Graphics.VCENTER | Graphics.HCENTER : anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }
}
