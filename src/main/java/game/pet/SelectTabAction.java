package game.pet;

public final class SelectTabAction implements Action {
   private PetHomeScreen owner;

   SelectTabAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      // Opens pet menu 0. The storage prompt opens index 3 instead.
      this.owner.openPetMenu(0);
   }
}
