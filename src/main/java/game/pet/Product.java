package game.pet;

/**
 * Something with prices: category is its store tab (0 pet, 1 food, 2 medicine, 3 decoration, 4
 * avatar), prices[0] is in gold and prices[1] in dina. For a player record prices is the money
 * held.
 */
public class Product extends Item {
   public int category;
   public int[] prices = new int[2];
}
