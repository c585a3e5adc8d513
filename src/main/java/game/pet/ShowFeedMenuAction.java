package game.pet;

public final class ShowFeedMenuAction implements Action {
   private PetHomeScreen owner;

   ShowFeedMenuAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      // Opens the focus menu with 0, 0, the same target used by the no-pet fallbacks.
      this.owner.showFocusMenu(0, 0);
   }
}
