package game.pet;

import javax.microedition.lcdui.Graphics;

/**
 * "Thông tin chi tiết" in the pet menu.
 */
public final class InfoCommand extends Command {
   InfoCommand(PetHomeScreen screen, String label, Action action) {
      super(label, action);
   }

   /**
    * The background box is offset by 15 and 14 pixels, and icon 7 by 10 and 10.
    */
   public final void drawAt(Graphics g, int x, int y) {
      Hud.drawBackground(g, x - 15, y - 14);
      Assets.instance.icons.draw(7, x - 10, y - 10, 0, g);
   }
}
