/*
 * Purchase callback that compares the player's second balance slot with a fixed price; on a
 * shortfall it shows a toast, otherwise it records choice 1 in the screen's counter and starts the
 * spin.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

public final class BuyWithGemsAction implements Action {
   private PetHomeScreen owner;
   private final int price;

   BuyWithGemsAction(PetHomeScreen owner, int price) {
      this.owner = owner;
      this.price = price;
   }

   public final void invoke() {
      // An equal balance passes: with price 20 and balance 20 the spin starts.
      if (NuoiThuMidlet.player.prices[1] < this.price) {
         BaseScreen.showToast("Không đủ tiền");
      } else {
         this.owner.counter = 1;
         PetHomeScreen.getInstance().startSpin();
      }
   }
}
