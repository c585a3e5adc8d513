package game.pet;

import javax.microedition.lcdui.Graphics;

/**
 * A table of a game area: seated of seats places taken, the stake, and whether it needs a
 * password (locked).
 */
public class RoomItem extends Item {
   public boolean locked;
   public int stake;
   public int seated;
   public int seats;

   public void paintRow(Graphics g, int x, int y, int w, int h, boolean selected) {
      Hud.drawBox(g, x, y, w, h, selected ? 16770947 : 10216959, 3968448);
      int textY = y + (h - Text.font.getHeight()) / 2;
      Text.drawLabel(g, "Bàn " + this.id + (this.locked ? " (khóa)" : ""), x + 5, textY, 3801118, 0);
      String info = this.seated + "/" + this.seats + "  Cược " + this.stake;
      Text.drawText(g, info, x + w - 5 - Text.font.measureText(info), textY, 3801118, 0);
   }
}
