/*
 * Bonus taking its name and picture from the catalog template of a store tab and id.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

/**
 * A quest bonus: amount of the catalog item.
 */
public class BonusItem extends Item {
   public Player item;
   public int amount;

   public BonusItem(int type, int id, int amount) {
      // Null for an unknown tab or id, and reading its name then throws.
      this.item = DataStore.getInstance().findTemplate(type, id);
      this.id = id;
      this.name = this.item.name;
      this.amount = amount;
   }

   public void drawAt(Graphics g, int x, int y) {
      this.item.drawAt(g, x, y);
   }
}
