package unnamed;

/**
 * A point on the screen: a seat, a particle, the centre of an effect, or (x, y) = (first, end)
 * of the visible rows of a list. direction 0 faces right and 1 left; kind is a particle's kind.
 */
public final class Player {
    public int x;
    public int y;
    public int direction;
    public int kind;

    public Player(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
