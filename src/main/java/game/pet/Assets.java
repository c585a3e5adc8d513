/*
 * Builds every image the screens draw when the class loads, each a colour-filled rectangle made by
 * blank, and shares them through the static instance. Single images are drawn whole, while each
 * Animation field slices one tall image into square frames picked by index.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's images. The art is missing, so each image is a blank placeholder: a flat panel of
 * the size its callers draw, with a darker border so it can be seen.
 */
public final class Assets {
   /**
    * Field initializers run while this instance is built during class initialization, so every
    * image below exists before any screen reads it.
    */
   public static Assets instance = new Assets();
   public Image houseImage = blank(80, 80, 13408563);
   public Image houseAlertImage = blank(20, 20, 16711680);
   public Image gateImage = blank(40, 40, 10053171);
   public Image fenceImage = blank(24, 30, 13421670);
   public Image cornerImage = blank(40, 40, 6723840);
   public Image signImage = blank(120, 40, 10053171);
   public Image groundImage = blank(48, 48, 6723891);
   public Image sceneryImage = blank(48, 48, 6723840);
   public Image topImage = blank(48, 24, 6723840);
   public Image decorImage = blank(40, 40, 6723840);
   public Image wheelSlotImage = blank(24, 24, 16777164);
   public Image symbolsImage = blank(141, 49, 16777164);
   public Image mailIcon = blank(16, 12, 16777215);
   public Image messageIcon = blank(16, 12, 16777215);
   public Image heart = blank(10, 10, 16711808);
   public Image cursor = blank(16, 16, 16776960);
   public Image star = blank(33, 120, 16776960);
   public Image spark = blank(30, 150, 16777164);
   public Image bubble = blank(10, 30, 13434879);
   public Image puff = blank(19, 39, 15658734);
   public Image[] bursts = new Image[] { blank(7, 28, 16711680), blank(7, 28, 16776960), blank(7, 28, 65280), blank(7, 28, 255) };
   public Image[] frames = new Image[] { blank(7, 28, 16711680), blank(7, 28, 16776960), blank(7, 28, 65280), blank(7, 28, 255) };
   /**
    * A 20 by 480 image cut into 20 px frames gives one column of 24 frames; Animation wraps any
    * frame number modulo 24.
    */
   public Animation icons = new Animation(blank(20, 480, 16770947), 20, 20);
   /**
    * 240 / 24 gives one column of 10 frames, the same for the next two strips.
    */
   public Animation rewardSprites = new Animation(blank(24, 240, 16770947), 24, 24);
   public Animation medicineSprites = new Animation(blank(24, 240, 16770947), 24, 24);
   public Animation extraSprites = new Animation(blank(24, 240, 16770947), 24, 24);

   /**
    * A w by h placeholder in the given colour.
    */
   public static Image blank(int w, int h, int color) {
      // A mutable MIDP image, the only kind whose getGraphics can paint on it.
      Image image = Image.createImage(w, h);
      Graphics g = image.getGraphics();
      g.setColor(color);
      g.fillRect(0, 0, w, h);
      g.setColor(3355443);
      // drawRect covers w+1 by h+1 pixels, so the minus one keeps the border inside the image.
      g.drawRect(0, 0, w - 1, h - 1);
      return image;
   }
}
