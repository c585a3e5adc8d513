package game.pet;

import java.util.Vector;

/**
 * Base of the effects made of several particles around a centre.
 */
public abstract class ParticleEffect extends Sprite {
   protected PetSlot center;
   protected int radius;
   protected Vector particles = new Vector();

   public void init(int cx, int cy) {
      super.setPosition(cx, cy);
      this.center = this.pos;
      this.radius = 0;
   }
}
