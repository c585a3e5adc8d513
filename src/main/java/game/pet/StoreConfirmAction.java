/*
 * Asks for confirmation before putting the focused toy into storage; a yes runs
 * StoreConfirmYesAction, which reaches this screen through the owner field.
 */
package game.pet;

import game.pet.main.Config;

public final class StoreConfirmAction implements Action {
   final PetHomeScreen owner;

   StoreConfirmAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      Config.showConfirm("Bạn có muốn cất đồ chơi này vào trong kho không?", new StoreConfirmYesAction(this));
   }
}
