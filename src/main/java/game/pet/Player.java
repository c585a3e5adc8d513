package game.pet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * A catalog entry the shop sells: its picture (body), the level needed to buy it, the experience
 * it gives, and the tooltip lines buildInfo makes. The player records extend it as well: their
 * prices are the money they hold and stats[0] is their Song Đấu score.
 */
public class Player extends Product {
   public int requiredLevel;
   public int exp;
   public int[] stats = new int[1];
   public TooltipBody body;
   public Vector lines = new Vector();
   public int width;
   public int height;

   /**
    * Rebuilds the tooltip lines and sets width and height to the box they need. A plain product
    * has no tooltip.
    */
   public void buildInfo() {
      this.lines.removeAllElements();
   }

   /**
    * Draws the whole picture standing on the 24 px cell whose top-left corner is x, y.
    */
   public void draw(Graphics g, int x, int y) {
      g.drawImage(this.body.image, x, y - this.body.offsetY, Graphics.TOP | Graphics.LEFT);
   }

   public void drawAt(Graphics g, int x, int y) {
      if (this.body != null) {
         drawIcon(g, this.body.image, 0, 0, this.body.width, this.body.height, x, y);
      }
   }

   /**
    * The tooltip: the lines of buildInfo in a box at x, y, moved back inside the screen.
    */
   public void drawInfoPanel(Graphics g, int x, int y) {
      if (this.lines.size() == 0) {
         this.buildInfo();
      }
      if (this.lines.size() == 0) {
         return;
      }
      if (x + this.width > Config.screenWidth) {
         x = Config.screenWidth - this.width;
      }
      if (y + this.height > Config.screenHeight - 20) {
         y = Config.screenHeight - 20 - this.height;
      }
      Hud.drawPanel(g, x, y, this.width, this.height, 16770947);
      for (int i = 0; i < this.lines.size(); ++i) {
         Text.drawText(g, (String) this.lines.elementAt(i), x + 10, y + 5 + i * 15, 3801118, 0);
      }
   }
}
