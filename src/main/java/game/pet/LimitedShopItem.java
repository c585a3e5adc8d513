package game.pet;

/**
 * A product the shop has a limited stock of, bought one at a time: saleLimit is that stock (0 =
 * none) and onSale turns false once it is sold out.
 */
public class LimitedShopItem extends Player {
   public boolean onSale = true;
   public int saleLimit;
}
