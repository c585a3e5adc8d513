package game.pet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A grid of equal frames in one image: rows of columns.
 */
public final class SpriteSheet {
   private Image image;
   public int frameWidth;
   public int frameHeight;

   public SpriteSheet(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
   }

   /**
    * Draws the frame at row, column with the MIDP anchor (0 means bottom-left: a pet stands on
    * y, as the Đoán Thú board draws its pets one cell lower). Rows and columns outside the image
    * wrap around.
    */
   public void drawFrame(Graphics g, int row, int column, int x, int y, int anchor) {
      int rows = Math.max(1, this.image.getHeight() / this.frameHeight);
      int columns = Math.max(1, this.image.getWidth() / this.frameWidth);
      g.drawRegion(this.image, (column % columns) * this.frameWidth, (row % rows) * this.frameHeight,
            this.frameWidth, this.frameHeight, 0, x, y, anchor == 0 ? Graphics.BOTTOM | Graphics.LEFT : anchor);
   }
}
