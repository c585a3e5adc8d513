package game.pet;

import game.pet.main.Config;

/**
 * "Cho ăn" on the selected pet: asks the server to feed it the first food in storage (the answer
 * is showPetStat) and ends pet selection. Without food it says so.
 */
public final class FeedPetAction implements Action {
   private PetHomeScreen screen;

   FeedPetAction(PetHomeScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      Pet pet = this.screen.focusedPet;
      if (pet == null) {
         return;
      }
      if (DataStore.getInstance().foods.size() == 0) {
         Config.showMessage("Bạn chưa có thức ăn, vui lòng mua tại cửa hàng");
         return;
      }
      InventoryItem food = (InventoryItem) DataStore.getInstance().foods.elementAt(0);
      ServerSender.getInstance().requestPetItem(this.screen.mode, pet.species.id, pet.id, (short) food.id);
      PetHomeScreen.getCloseButton(this.screen).action.invoke();
   }
}
