package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * Base of the short-lived effects. Placing one starts it: it joins Config.effects, whose members
 * the game loop updates and draws each frame until they remove themselves.
 */
public abstract class Sprite {
   protected PetSlot pos;
   protected int age;

   public void setPosition(int x, int y) {
      this.pos = new PetSlot(x, y);
      this.age = 0;
      if (!Config.effects.contains(this)) {
         Config.effects.addElement(this);
      }
   }

   public abstract void updateLogic();

   public abstract void render(Graphics g);
}
