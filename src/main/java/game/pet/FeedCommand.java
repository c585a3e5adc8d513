package game.pet;

import javax.microedition.lcdui.Graphics;

/**
 * "Cho ăn" in the pet menu.
 */
public final class FeedCommand extends Command {
   FeedCommand(PetHomeScreen screen, String label, Action action) {
      super(label, action);
   }

   /**
    * The background box is offset by 15 and 14 pixels, and icon 6 by 10 and 10.
    */
   public final void drawAt(Graphics g, int x, int y) {
      Hud.drawBackground(g, x - 15, y - 14);
      Assets.instance.icons.draw(6, x - 10, y - 10, 0, g);
   }
}
