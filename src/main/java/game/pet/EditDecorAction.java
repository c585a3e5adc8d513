/*
 * Starts item selection in the room when the owner's foods list has entries. Otherwise it asks for
 * confirmation, pointing to storage when DataStore holds items and to the shop when it holds none.
 */
package game.pet;

import game.pet.main.Config;

public final class EditDecorAction implements Action {
   final PetHomeScreen owner;

   EditDecorAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      if (this.owner.foods.size() > 0) {
         this.owner.itemSelectMode = true;
         this.owner.gridMode = false;
         // The first entry always takes focus; the size check above keeps elementAt(0) from
         // throwing on an empty list.
         this.owner.focusedItem = (TimedItem)this.owner.foods.elementAt(0);
         this.owner.focusedItem.focused = true;
         this.owner.centerCommand = PetHomeScreen.getChooseButton(this.owner);
         this.owner.rightCommand = PetHomeScreen.getExitButton(this.owner);
      } else if (DataStore.getInstance().items.size() > 0) {
         Config.showConfirm("Vui lòng vào kho để lấy vật phẩm để sử dụng", new UseItemPromptAction(this));
      } else {
         Config.showConfirm("Chưa có vật phẩm, vui lòng mua tại cửa hàng", new BuyItemPromptAction(this));
      }

   }
}
