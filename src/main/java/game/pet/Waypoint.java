package game.pet;

/**
 * A place a pet walks to.
 */
public final class Waypoint extends PetSlot {
   public Waypoint(int x, int y) {
      super(x, y);
   }
}
