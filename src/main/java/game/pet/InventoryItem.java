package game.pet;

/**
 * Something the player holds or receives: type is its store tab (1 food, 2 medicine, 3
 * decoration, 4 avatar), id its catalog id and count how many.
 */
public class InventoryItem extends Listing {
   public int type;

   public InventoryItem() {
   }

   public InventoryItem(int type, int id, int count) {
      this.type = type;
      this.id = id;
      this.count = count;
      this.template = DataStore.getInstance().findTemplate(type, id);
      this.name = this.template.name;
   }
}
