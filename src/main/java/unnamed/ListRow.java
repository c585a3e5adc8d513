package unnamed;

/**
 * A row of a quest's list: an item and how many of it to have.
 */
public final class ListRow extends RewardItem {
    public ListRow(int type, int id, int quantity) {
        super(type, id, quantity);
    }
}
