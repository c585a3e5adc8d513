package unnamed;

/**
 * A decoration from the catalog; it lasts expiryDay days.
 */
public class Equip extends PlayerData {
    public short expiryDay;
}
