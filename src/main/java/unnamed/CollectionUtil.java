package unnamed;

import java.util.Random;
import java.util.Vector;

/**
 * Random numbers and vector clearing.
 */
public final class CollectionUtil {
    private static Random rnd = new Random();

    /**
     * A random number from min up to, not including, max; an empty range gives min.
     */
    public static int random(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + (rnd.nextInt() & Integer.MAX_VALUE) % (max - min);
    }

    public static int randomBelow(int n) {
        return random(0, n);
    }

    public static void clear(Vector v) {
        if (v != null) {
            v.removeAllElements();
        }
    }
}
