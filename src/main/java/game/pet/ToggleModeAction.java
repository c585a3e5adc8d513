/*
 * Opens the item menu when the game state is online and the buy menu when it is offline.
 */
package game.pet;

public final class ToggleModeAction implements Action {
   private PetHomeScreen owner;

   ToggleModeAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      if (GameState.getInstance().online) {
         this.owner.openItemMenu();
      } else {
         this.owner.openBuyMenu();
      }

   }
}
