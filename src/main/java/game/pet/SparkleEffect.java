package game.pet;

/**
 * A few twinkling stars scattered around a point.
 */
public final class SparkleEffect {
   /**
    * Starts count stars within 10 px of x, y, each changing frame every delay updates.
    */
   public void start(int x, int y, int count, int delay) {
      for (int i = 0; i < count; ++i) {
         new Effect().setupWithSpeed(x + Util.random(-10, 11), y + Util.random(-10, 11), 0, 0, (byte) delay, (byte) 7);
      }
   }
}
