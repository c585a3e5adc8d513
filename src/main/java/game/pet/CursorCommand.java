/*
 * Command whose drawing ignores its label and paints the shared cursor image with its top-left
 * corner at the given point.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

public final class CursorCommand extends Command {
   CursorCommand(PetHomeScreen screen, String label, Action action) {
      super(label, action);
   }

   public final void drawAt(Graphics g, int x, int y) {
      g.drawImage(Assets.instance.cursor, x, y, 0);
   }
}
