package game.pet;

import javax.microedition.lcdui.Graphics;

/**
 * A row of a reward or quest list: an item and how many of it.
 */
public class RewardEntry extends Item {
   public int count;

   public void paintRow(Graphics g, int x, int y, int w, int h, boolean selected) {
      super.paintRow(g, x, y, w, h, selected);
      String amount = "x" + this.count;
      Text.drawText(g, amount, x + w - 5 - Text.font.measureText(amount), y + (h - Text.font.getHeight()) / 2, 3801118, 0);
   }
}
