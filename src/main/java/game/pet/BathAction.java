package game.pet;

/**
 * "Tắm": asks the server to bathe the selected pet, shows sparkles over it and ends pet selection.
 */
public final class BathAction implements Action {
   private PetHomeScreen screen;

   BathAction(PetHomeScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      Pet pet = this.screen.focusedPet;
      if (pet == null) {
         return;
      }
      ServerSender.getInstance().bathPet(this.screen.mode, pet.owner.id, pet.id);
      new SparkleEffect().start(pet.position.x, pet.position.y, 3, 5);
      PetHomeScreen.getCloseButton(this.screen).action.invoke();
   }
}
