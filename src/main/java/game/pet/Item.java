package game.pet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Anything shown in a list, a store grid or a popup: an id, a name, whether the cursor is on it
 * (focused), and the drawing the screens ask of it.
 */
public class Item {
   public int id;
   public String name;
   public boolean focused;

   /**
    * Draws the item's 30x30 icon with its top-left corner at x, y. A plain item has no picture.
    */
   public void drawAt(Graphics g, int x, int y) {
   }

   /**
    * Draws the item as the content of a popup box (MessagePopup) or a reward (RewardPopup): its
    * icon, unless the kind of item shows more.
    */
   public void paint(Graphics g, int x, int y) {
      this.drawAt(g, x, y);
   }

   /**
    * Draws one list row w by h: the icon, then the name, red on the selected row.
    */
   public void paintRow(Graphics g, int x, int y, int w, int h, boolean selected) {
      this.drawAt(g, x + 2, y + (h - 30) / 2);
      Text.drawText(g, this.name, x + 36, y + (h - Text.font.getHeight()) / 2, selected ? 16711680 : 3801118, 0);
   }

   /**
    * Draws the item's details in a box near x, y. A plain item has none.
    */
   public void drawInfoPanel(Graphics g, int x, int y) {
   }

   /**
    * Draws the w by h picture at sx, sy of image as an icon: standing on the bottom middle of the
    * 30x30 box at x, y and cut to it.
    */
   static void drawIcon(Graphics g, Image image, int sx, int sy, int w, int h, int x, int y) {
      int cw = w < 30 ? w : 30;
      int ch = h < 30 ? h : 30;
      g.drawRegion(image, sx + (w - cw) / 2, sy + h - ch, cw, ch, 0, x + 15, y + 30, Graphics.BOTTOM | Graphics.HCENTER);
   }
}
