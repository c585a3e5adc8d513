package game.pet;

/**
 * An avatar in the player's store.
 */
public class AvatarItem extends InventoryItem {
   public AvatarItem(short avatarId) {
      this.template = DataStore.getInstance().findAvatar(avatarId);
      this.type = 4;
      this.id = avatarId;
      this.name = this.template.name;
   }
}
