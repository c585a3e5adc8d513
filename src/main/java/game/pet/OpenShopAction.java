/*
 * Asks the owning home screen to show its focus menu, passing 0 and 0.
 */
package game.pet;

public final class OpenShopAction implements Action {
   private PetHomeScreen owner;

   OpenShopAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      this.owner.showFocusMenu(0, 0);
   }
}
