/*
 * Rising text effect: show sets its text, colour and mode at a point, updateLogic moves it up and
 * removes it from Config.effects, and render draws it outlined.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * A short text that rises from a point and disappears after 20 updates.
 */
public final class FloatingText extends Sprite {
   private String text;
   private int color;
   private int mode;

   public void show(String text, int x, int y, int color, int mode) {
      this.text = text;
      this.color = color;
      this.mode = mode;
      super.setPosition(x, y);
   }

   public void updateLogic() {
      this.pos.y -= 2;
      if (++this.age > 20) {
         Config.effects.removeElement(this);
      }
   }

   public void render(Graphics g) {
      // Mode 0 is drawn as mode 1.
      Text.drawOutlined(g, this.text, this.pos.x, this.pos.y, this.color, 0, this.mode == 0 ? 1 : this.mode);
   }
}
