/*
 * Short-lived particle effect whose kind byte chooses its art at setup, its motion and lifetime in
 * updateLogic, and its drawing in render. An instance is configured with setup or setupWithSpeed
 * and then ticked once per frame. When its age or position passes a limit set by its kind, it
 * removes itself from the shared Config.effects list. Frame stepping goes through advanceFrame,
 * which moves the frame index on once every delay+1 ticks.
 */
package game.pet;

import game.pet.main.Config;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Effect extends Sprite {
   /**
    * Frame strip, assigned only for kinds 0, 3, 6 and 9 to 12.
    */
   private Animation sprite;
   /**
    * Star sheet used by kinds 7 and 8, which draw a fixed region of it for each frame.
    */
   private Image image;
   /**
    * Per-tick velocity; kind 8 uses only the sign of dx and dy and takes the step size from speed.
    */
   private int dx;
   private int dy;
   /**
    * Animation frame index, stepped by advanceFrame and then clamped or wrapped according to the
    * kind.
    */
   private int frame;
   private int frameTimer;
   private byte kind;
   /**
    * Kinds 7 and 8 use this as the frame delay, kind 8 also as its step size, and kinds 9 to 12 as
    * their lifetime in ticks.
    */
   private byte speed;

   /**
    * Sets position and velocity and picks art by kind. Speed is zeroed, so kinds 9 to 12 set up
    * this way are removed on the first tick on which age exceeds 0. Kinds 1, 2, 4, 5 and unknown
    * kinds load no art.
    */
   public final void setup(int x, int y, int dx, int dy, byte kind) {
      super.setPosition(x, y);
      this.dx = dx;
      this.dy = dy;
      this.kind = kind;
      this.frame = 0;
      this.frameTimer = 0;
      this.speed = 0;
      switch(kind) {
      case 0:
         this.sprite = new Animation(Assets.instance.spark, 30, 30);
         return;
      case 1:
      case 2:
      case 4:
      case 5:
      default:
         return;
      case 3:
         this.sprite = new Animation(Assets.instance.bubble, 10, 10);
         return;
      case 6:
         this.sprite = new Animation(Assets.instance.puff, 19, 13);
         return;
      case 7:
      case 8:
         this.image = Assets.instance.star;
         return;
      case 9:
         this.sprite = new Animation(Assets.instance.bursts[0], 7, 7);
         return;
      case 10:
         this.sprite = new Animation(Assets.instance.bursts[1], 7, 7);
         return;
      case 11:
         this.sprite = new Animation(Assets.instance.bursts[2], 7, 7);
         return;
      case 12:
         this.sprite = new Animation(Assets.instance.bursts[3], 7, 7);
      }
   }

   /**
    * Same as setup except that it keeps the given speed, which kinds 7 and 8 need as frame delay
    * and step size, and kinds 9 to 12 as lifetime.
    */
   public final void setupWithSpeed(int x, int y, int dx, int dy, byte speed, byte kind) {
      super.setPosition(x, y);
      this.dx = dx;
      this.dy = dy;
      this.kind = kind;
      this.speed = speed;
      this.frame = 0;
      this.frameTimer = 0;
      switch(kind) {
      case 0:
         this.sprite = new Animation(Assets.instance.spark, 30, 30);
         return;
      case 1:
      case 2:
      case 4:
      case 5:
      default:
         return;
      case 3:
         this.sprite = new Animation(Assets.instance.bubble, 10, 10);
         return;
      case 6:
         this.sprite = new Animation(Assets.instance.puff, 19, 13);
         return;
      case 7:
      case 8:
         this.image = Assets.instance.star;
         return;
      case 9:
         this.sprite = new Animation(Assets.instance.bursts[0], 7, 7);
         return;
      case 10:
         this.sprite = new Animation(Assets.instance.bursts[1], 7, 7);
         return;
      case 11:
         this.sprite = new Animation(Assets.instance.bursts[2], 7, 7);
         return;
      case 12:
         this.sprite = new Animation(Assets.instance.bursts[3], 7, 7);
      }
   }

   public final void updateLogic() {
      switch(this.kind) {
      case 0:
         // Kind 0 spark: it is removed after more than 5 ticks or once it is above the screen top,
         // and its frame is held at 4.
         if (this.age > 5 || this.pos.y < 0) {
            Config.effects.removeElement(this);
            return;
         }

         this.advanceFrame(1);
         if (this.frame > 4) {
            this.frame = 4;
         }

         // y drops by dy and dy then grows by 1, so a dy of 2 moves it up by 2, 3 and then 4
         // pixels on successive ticks.
         this.pos.x += this.dx;
         this.pos.y -= this.dy;
         ++this.dy;
         break;
      case 1:
      case 4:
      case 5:
      default:
         break;
      case 2:
      case 3:
         // Kind 3 adds 4 after each frame step, and anything past 8 wraps to 4; starting from
         // frame 0 and timer 0 the ticks give frames 4, 4, 8, 4, 8.
         if (this.kind == 3) {
            this.advanceFrame(1);
            this.frame += 4;
            if (this.frame > 8) {
               this.frame = 4;
            }
         }
         // Kinds 2 and 3 are removed after 20 ticks or below the screen bottom; dy grows by 1 each
         // tick, so they fall faster and faster.
         if (this.age > 20 || this.pos.y > Config.screenHeight) {
            Config.effects.removeElement(this);
            return;
         }

         this.pos.x += this.dx;
         this.pos.y += this.dy;
         ++this.dy;
         break;
      case 6:
         // Kind 6 puff: while dy is positive it drifts right by 1 and cycles frames 0 to 3,
         // stepping every 5 ticks; otherwise it holds frame 0.
         this.advanceFrame(4);
         if (this.dy > 0) {
            this.dx = 1;
            if (this.frame > 3) {
               this.frame = 0;
            }
         } else {
            this.frame = 0;
         }

         // It has no age limit and is removed only once it is lower than 20 pixels above the
         // screen bottom.
         if (this.pos.y > Config.screenHeight - 20) {
            Config.effects.removeElement(this);
            return;
         }

         this.pos.x += this.dx;
         this.pos.y += this.dy;
         // dy grows only up to 2, which caps the fall speed at 2 pixels per tick.
         if (this.dy < 2) {
            ++this.dy;
         }
         break;
      case 7:
         // Kind 7 stays in place, animates with speed as its delay, and is removed after age
         // passes 100; render draws only frames 0 to 2.
         this.advanceFrame(this.speed);
         if (this.age > 100) {
            Config.effects.removeElement(this);
            return;
         }
         break;
      case 8:
         // Kind 8 moves by speed along the sign of each velocity component and ignores a zero
         // component; with dx -5 and speed 2 it moves 2 pixels left each tick.
         if (this.dx > 0) {
            this.pos.x += this.speed;
         } else if (this.dx < 0) {
            this.pos.x -= this.speed;
         }

         if (this.dy > 0) {
            this.pos.y += this.speed;
         } else if (this.dy < 0) {
            this.pos.y -= this.speed;
         }

         // From frame 2 onward it also rises 2 pixels per tick.
         if (this.frame > 1) {
            this.pos.y -= 2;
         }
         /* then animates and expires like case 7 */
         this.advanceFrame(this.speed);
         if (this.age > 100) {
            Config.effects.removeElement(this);
            return;
         }
         break;
      case 9:
      case 10:
      case 11:
      case 12:
         // Kinds 9 to 12 fall under gravity, gaining 1 of dy per tick, and are removed once age
         // passes speed or once they are below the screen bottom.
         this.advanceFrame(4);
         if (this.age > this.speed || this.pos.y > Config.screenHeight) {
            Config.effects.removeElement(this);
            return;
         }

         this.pos.x += this.dx;
         this.pos.y += this.dy;
         ++this.dy;
      }

      // Ticks that remove the effect return before this line, so age counts only the ticks the
      // effect survives.
      ++this.age;
   }

   /** Shared animation-frame tick for the frame-cycling effect kinds. */
   private void advanceFrame(int delay) {
      ++this.frameTimer;
      // The frame moves on once every delay+1 calls: with a delay of 4 the timer must reach 5, and
      // with a delay of 0 it moves on every call.
      if (this.frameTimer > delay) {
         ++this.frame;
         this.frameTimer = 0;
      }

   }

   public final void render(Graphics g) {
      switch(this.kind) {
      case 0:
      case 3:
      case 6:
      case 9:
      case 10:
      case 11:
      case 12:
         // Kinds that have a frame strip draw their current frame at their position.
         this.sprite.draw(this.frame, this.pos.x, this.pos.y, 0, 3, g);
         return;
      case 1:
      default:
         break;
      case 2:
         // Kind 2 draws the heart image centred on its position.
         g.drawImage(Assets.instance.heart, this.pos.x, this.pos.y, Graphics.HCENTER | Graphics.VCENTER);
         break;
      case 7:
         // Kind 7 draws one of three regions of the star sheet, chosen by frame; any frame above 2
         // draws nothing.
         switch(this.frame) {
         case 0:
            g.drawRegion(this.image, 0, 56, 16, 16, 0, this.pos.x, this.pos.y, Graphics.HCENTER | Graphics.VCENTER);
            return;
         case 1:
            g.drawRegion(this.image, 0, 72, 33, 32, 0, this.pos.x, this.pos.y, Graphics.HCENTER | Graphics.VCENTER);
            return;
         case 2:
            g.drawRegion(this.image, 0, 104, 16, 16, 0, this.pos.x, this.pos.y, Graphics.HCENTER | Graphics.VCENTER);
            return;
         }
         return;
      case 8:
         // Kind 8 frames 0 to 3 use regions of 8x8, 10x11, 16x16 and 22x21 pixels, so the star
         // grows as it animates; any other frame draws nothing.
         switch(this.frame) {
         case 0:
            g.drawRegion(this.image, 0, 48, 8, 8, 0, this.pos.x, this.pos.y, Graphics.HCENTER | Graphics.VCENTER);
            return;
         case 1:
            g.drawRegion(this.image, 0, 37, 10, 11, 0, this.pos.x, this.pos.y, Graphics.HCENTER | Graphics.VCENTER);
            return;
         case 2:
            g.drawRegion(this.image, 0, 21, 16, 16, 0, this.pos.x, this.pos.y, Graphics.HCENTER | Graphics.VCENTER);
            return;
         case 3:
            g.drawRegion(this.image, 0, 0, 22, 21, 0, this.pos.x, this.pos.y, Graphics.HCENTER | Graphics.VCENTER);
            return;
         default:
            return;
         }
      }

   }
}
