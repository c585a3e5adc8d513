package game.pet;

/**
 * A shop product bought one at a time, without the quantity picker (pets, avatars).
 */
public class SingleShopItem extends Player {
}
