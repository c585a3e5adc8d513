package game.pet;

import javax.microedition.lcdui.Graphics;

/**
 * A soft key or menu entry: a label and the action it runs.
 */
public class Command {
   public String label;
   public Action action;

   public Command(String label, Action action) {
      this.label = label;
      this.action = action;
   }

   /**
    * Draws the label with its top-left corner at x, y. Icon commands draw their icon instead.
    */
   public void drawAt(Graphics g, int x, int y) {
      Text.drawString(g, this.label, x, y, 16777215, 0);
   }
}
