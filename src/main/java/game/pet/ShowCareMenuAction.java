/*
 * Hides the shared message popup; the screen argument is not stored.
 */
package game.pet;

public final class ShowCareMenuAction implements Action {
   ShowCareMenuAction(PetHomeScreen screen) {
   }

   public final void invoke() {
      MessagePopup.getInstance().hide();
   }
}
