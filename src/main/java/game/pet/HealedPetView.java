/*
 * Pet view that draws the pet at a point and two lines of text under it, 35 and 50 pixels down and
 * 3 pixels right, in a fixed colour.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

public final class HealedPetView extends Pet {
   HealedPetView(PetHomeScreen screen, int kind) {
      super(kind);
   }

   public final void paint(Graphics g, int x, int y) {
      this.drawAt(g, x, y);
      Text.drawText(g, "Vật nuôi đã được chữa", x + 3, y + 35, 3801118, 6);
      Text.drawText(g, " bệnh thành công", x + 3, y + 50, 3801118, 6);
   }
}
