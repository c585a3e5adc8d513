package game.pet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A strip of equal frames in one image, read left to right and top to bottom.
 */
public final class Animation {
   private Image image;
   public int frameWidth;
   public int frameHeight;
   private int columns;
   private int count;

   public Animation(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.columns = Math.max(1, image.getWidth() / frameWidth);
      this.count = Math.max(1, this.columns * (image.getHeight() / frameHeight));
   }

   public void draw(int frame, int x, int y, int transform, Graphics g) {
      this.draw(frame, x, y, transform, Graphics.TOP | Graphics.LEFT, g);
   }

   /**
    * Draws frame (wrapped to the frame count) with the MIDP transform and anchor.
    */
   public void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
      int f = (frame % this.count + this.count) % this.count;
      g.drawRegion(this.image, (f % this.columns) * this.frameWidth, (f / this.columns) * this.frameHeight,
            this.frameWidth, this.frameHeight, transform == 0 ? Sprite.TRANS_NONE : transform, x, y, anchor);
   }
}
