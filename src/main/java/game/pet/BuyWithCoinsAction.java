/*
 * Purchase callback that compares the player's first balance slot with a fixed price; on a
 * shortfall it shows a toast, otherwise it records choice 0 in the screen's counter and starts the
 * spin.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

public final class BuyWithCoinsAction implements Action {
   private PetHomeScreen owner;
   private final int price;

   BuyWithCoinsAction(PetHomeScreen owner, int price) {
      this.owner = owner;
      this.price = price;
   }

   public final void invoke() {
      // An equal balance passes: with price 50 and balance 50 the spin starts.
      if (NuoiThuMidlet.player.prices[0] < this.price) {
         BaseScreen.showToast("Không đủ tiền");
      } else {
         this.owner.counter = 0;
         PetHomeScreen.getInstance().startSpin();
      }
   }
}
