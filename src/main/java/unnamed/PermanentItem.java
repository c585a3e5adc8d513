package unnamed;

/**
 * A shop product bought one at a time, without the quantity picker (pets, avatars).
 */
public class PermanentItem extends Equip {
}
