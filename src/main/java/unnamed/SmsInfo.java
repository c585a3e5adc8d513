package unnamed;

/**
 * A top-up option: name is its label, and choosing it sends the SMS prefix followed by the
 * player's name to number.
 */
public final class SmsInfo extends SelectableItem {
    public String prefix;
    public String number;
}
