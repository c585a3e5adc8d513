package game.pet;

import javax.microedition.lcdui.Graphics;

/**
 * An area of the game lobby: its name and how many players are in it.
 */
public class MessageItem extends Item {
   public int count;

   public void paintRow(Graphics g, int x, int y, int w, int h, boolean selected) {
      Hud.drawBox(g, x, y, w, h, selected ? 16770947 : 10216959, 3968448);
      int textY = y + (h - Text.font.getHeight()) / 2;
      Text.drawLabel(g, this.name, x + 5, textY, 3801118, 0);
      String players = this.count + " người";
      Text.drawText(g, players, x + w - 5 - Text.font.measureText(players), textY, 3801118, 0);
   }
}
