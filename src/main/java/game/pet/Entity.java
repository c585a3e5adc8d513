package game.pet;

/**
 * An inventory item that can stand in the room. baseY is the screen y of its cell, which orders
 * the drawing with the pets.
 */
public class Entity extends InventoryItem {
   public int baseY;
}
