package unnamed;

/**
 * A special offer with a limited stock (the limited avatars).
 */
public class SpecialItem extends TimedItem {
}
