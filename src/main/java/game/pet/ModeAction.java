/*
 * Opens the screen's item menu only while the game state reports online; when offline it does
 * nothing.
 */
package game.pet;

public final class ModeAction implements Action {
   private PetHomeScreen owner;

   ModeAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      if (GameState.getInstance().online) {
         this.owner.openItemMenu();
      }

   }
}
