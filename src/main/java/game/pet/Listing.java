package game.pet;

import javax.microedition.lcdui.Graphics;

/**
 * An entry standing for a catalog template (the shop's Player of that id), whose picture it
 * shows.
 */
public class Listing extends RewardEntry {
   public Player template;

   public void drawAt(Graphics g, int x, int y) {
      this.template.drawAt(g, x, y);
   }
}
