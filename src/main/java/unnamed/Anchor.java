package unnamed;

/**
 * A place a pet walks to.
 */
public final class Anchor {
    public final int x;
    public final int y;

    public Anchor(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
