package unnamed;

/**
 * A shop product with a limited stock, bought one at a time: limit is that stock and onSale turns
 * false once it is sold out.
 */
public class TimedItem extends Equip {
    public boolean onSale = true;
    public int limit;
}
