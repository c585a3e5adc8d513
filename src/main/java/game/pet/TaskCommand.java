package game.pet;

import javax.microedition.lcdui.Graphics;

/**
 * "Nhiệm vụ" in the room menu.
 */
public final class TaskCommand extends Command {
   TaskCommand(PetHomeScreen screen, String label, Action action) {
      super(label, action);
   }

   /**
    * The frame is offset by 15 and 14 pixels, and icon 4 by 10 and 10.
    */
   public final void drawAt(Graphics g, int x, int y) {
      Hud.drawFrame(g, x - 15, y - 14);
      Assets.instance.icons.draw(4, x - 10, y - 10, 0, g);
   }
}
