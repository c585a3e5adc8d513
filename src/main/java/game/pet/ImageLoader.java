package game.pet;

import javax.microedition.lcdui.Image;

/**
 * Loads a numbered image. The art is missing, so each is a 32 px blank placeholder.
 */
public final class ImageLoader {
   public static Image load(int id) {
      return Assets.blank(32, 32, 13421772);
   }
}
