/*
 * Confirms the focused item's chosen cell. It restores the menu soft key and scans the screen's
 * foods list for another item on the same column and row. If one is found it shows a toast;
 * otherwise it shows a waiting dialog and sends the placement to the server.
 */
package game.pet;

import game.pet.main.Config;

public final class PlaceItemAction implements Action {
   private PetHomeScreen owner;

   PlaceItemAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      this.owner.leftCommand = PetHomeScreen.getMenuButton(this.owner);
      int index = 0;

      // Refuse to place onto a cell already taken by another item.
      while(true) {
         if (index < this.owner.foods.size()) {
            TimedItem other;
            // The focused item itself is skipped, so it never collides with its own cell.
            if ((other = (TimedItem)this.owner.foods.elementAt(index)) == this.owner.focusedItem || other.column != this.owner.focusedItem.column || other.row != this.owner.focusedItem.row) {
               ++index;
               continue;
            }

            BaseScreen.showToast("Vị trí này đã có vật phẩm");
         } else {
            // Reached only after the scan has found no other item in the cell.
            Config.showDialog("Cập nhật nhiều hack crack games mới tại www.download-site.example");
            ServerSender.getInstance().placeDecor(this.owner.mode, this.owner.focusedItem.template.id, this.owner.focusedItem.id, this.owner.focusedItem.column, this.owner.focusedItem.row);
         }

         return;
      }
   }
}
