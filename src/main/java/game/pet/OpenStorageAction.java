/*
 * Asks the owning home screen to open its pet menu with argument 0.
 */
package game.pet;

public final class OpenStorageAction implements Action {
   private PetHomeScreen owner;

   OpenStorageAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      this.owner.openPetMenu(0);
   }
}
