/*
 * Particle burst of eleven points that start at a centre and spread outward on a circle, each at
 * its index times angleStep degrees. The radius grows by 4 per update. Four sprites from the asset
 * frames are reused in turn across the particles. Once the radius passes duration, the effect
 * frees its particles and sprites and removes itself from Config.effects, so start must run before
 * the first update.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

public final class SpinEffect extends ParticleEffect {

   private int duration = 40;
   private int angleStep = 36;
   private Animation[] sprites;

   public void start(int cx, int cy, int am, int dur) {
      super.init(cx, cy);
      this.angleStep = am;
      this.duration = dur;
      this.particles.removeAllElements();

      for(int i = 0; i < 10 + 1; ++i) {
         PetSlot p = new PetSlot(cx, cy);
         p.frame = 2;
         this.particles.addElement(p);
      }

      this.sprites = new Animation[4];

      for(int i = 0; i < 4; ++i) {
         this.sprites[i] = new Animation(Assets.instance.frames[i], 7, 7);
      }

   }

   public void render(Graphics g) {
      int length = this.particles.size();

      for(int i = 0; i < length; ++i) {
         PetSlot p = (PetSlot)this.particles.elementAt(i);
         Animation sprite = this.sprites[i % 4];
         sprite.draw(3, p.x, p.y, 0, g);
      }

   }

   public void updateLogic() {
      int length = this.particles.size();

      for(int i = 0; i < length; ++i) {
         PetSlot p = (PetSlot)this.particles.elementAt(i);
         // With the default step of 36 degrees, ten steps cover the full circle, so particle 10
         // lands on particle 0.
         int angle = i * this.angleStep;
         p.x = (int)(this.radius * Math.sin(Math.toRadians(angle)) + this.center.x);
         p.y = (int)(this.radius * Math.cos(Math.toRadians(angle)) + this.center.y);
      }

      this.radius += 4;
      if (this.radius > this.duration) {
         Util.clear(this.particles);
         length = this.sprites.length;

         for(int i = 0; i < length; ++i) {
            this.sprites[i] = null;
         }

         this.sprites = null;
         Config.effects.removeElement(this);
      }

   }
}
