package game.pet;

/**
 * "Thông tin chi tiết": shows the selected pet in a popup with only "Đóng".
 */
public final class InfoAction implements Action {
   private PetHomeScreen screen;

   InfoAction(PetHomeScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      if (this.screen.focusedPet != null) {
         Command closeCommand = new Command("Đóng", new ShowCareMenuAction(this.screen));
         MessagePopup.getInstance().show("Thông tin chi tiết", 160, 180, this.screen.focusedPet, null, null, closeCommand);
      }
   }
}
