/*
 * A soft-key command drawn as icon 3 inside the square frame, not the round background.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

public final class FriendsCommand extends Command {
   FriendsCommand(PetHomeScreen screen, String label, Action action) {
      super(label, action);
   }

   public final void drawAt(Graphics g, int x, int y) {
      // The 30 by 28 frame starts 15 left and 14 up, centring it near x, y.
      Hud.drawFrame(g, x - 15, y - 14);
      Assets.instance.icons.draw(3, x - 10, y - 10, 0, g);
   }
}
