/*
 * Stores the focused item once the player confirms. It clears the selection modes, shows a waiting
 * dialog and sends a placement with cell -1,-1 to the server. It then moves the item from the
 * screen's foods list to the DataStore items list and restores the menu and pick soft keys.
 */
package game.pet;

import game.pet.main.Config;

public final class StoreConfirmYesAction implements Action {
   private StoreConfirmAction owner;

   StoreConfirmYesAction(StoreConfirmAction owner) {
      this.owner = owner;
   }

   public final void invoke() {
      Config.closeDialog();
      // In grid or item mode the item's cell is cleared to -1 and its counter reset before sending.
      if (this.owner.owner.gridMode || this.owner.owner.itemSelectMode) {
         this.owner.owner.focusedItem.column = -1;
         this.owner.owner.focusedItem.row = -1;
         this.owner.owner.focusedItem.counter = 0;
      }

      this.owner.owner.gridMode = false;
      this.owner.owner.itemSelectMode = false;
      this.owner.owner.focusedItem.focused = false;
      Config.showDialog("Cập nhật nhiều hack crack games mới tại www.download-site.example");
      // The cell -1,-1 sent here is the same column and row that FinishPlacementAction gives to
      // items held in the DataStore list.
      ServerSender.getInstance().placeDecor(this.owner.owner.mode, this.owner.owner.focusedItem.template.id, this.owner.owner.focusedItem.id, (short)-1, (short)-1);
      // The item is moved between the two lists on the client side, right after the request is
      // sent.
      this.owner.owner.foods.removeElement(this.owner.owner.focusedItem);
      DataStore.getInstance().items.addElement(this.owner.owner.focusedItem);
      // Cleared only here, because every earlier step dereferences focusedItem.
      this.owner.owner.focusedItem = null;
      this.owner.owner.centerCommand = null;
      this.owner.owner.rightCommand = null;
      this.owner.owner.leftCommand = PetHomeScreen.getMenuButton(this.owner.owner);
      this.owner.owner.centerCommand = PetHomeScreen.getPickButton(this.owner.owner);
   }
}
