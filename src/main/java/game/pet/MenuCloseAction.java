package game.pet;

/**
 * "Đóng" of the popup menu.
 */
public final class MenuCloseAction implements Action {
   private Camera menu;

   MenuCloseAction(Camera menu) {
      this.menu = menu;
   }

   public final void invoke() {
      this.menu.close();
   }
}
