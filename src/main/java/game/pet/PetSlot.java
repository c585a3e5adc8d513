package game.pet;

/**
 * A point on screen, with the facing direction and frame of what stands there. Also used as a
 * pair of row indexes (first in x, end in y).
 */
public class PetSlot {
   public int x;
   public int y;
   public int direction;
   public int frame;

   public PetSlot(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
