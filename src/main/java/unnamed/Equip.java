package unnamed;

/**
 * A decoration or an avatar from the catalog (pets share its shop classes); it lasts expiryDay
 * days.
 */
public class Equip extends PlayerData {
    public short expiryDay;
}
