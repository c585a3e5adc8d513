package game.pet;

import javax.microedition.lcdui.Image;

/**
 * The picture of a catalog template: the image, its size, and how far a decoration rises above
 * the 24 px cell it stands on.
 */
public class TooltipBody {
   public Image image;
   public int width;
   public int height;
   public int offsetY;
}
