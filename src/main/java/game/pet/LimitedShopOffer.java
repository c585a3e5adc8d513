package game.pet;

/**
 * A special offer with a limited stock (the limited avatars).
 */
public class LimitedShopOffer extends LimitedShopItem {
}
