/*
 * A command button drawn as a frame holding icon 0 of the shared icon sheet. The screen argument
 * is dropped, so only the label and action are kept.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

public final class ShopCommand extends Command {
   ShopCommand(PetHomeScreen screen, String label, Action action) {
      super(label, action);
   }

   public final void drawAt(Graphics g, int x, int y) {
      Hud.drawFrame(g, x - 15, y - 14);
      Assets.instance.icons.draw(0, x - 10, y - 10, 0, g);
   }
}
