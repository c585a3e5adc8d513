package game.pet;

/**
 * "Chọn" of the popup menu: runs the selected entry.
 */
public final class MenuPickAction implements Action {
   private Camera menu;

   MenuPickAction(Camera menu) {
      this.menu = menu;
   }

   public final void invoke() {
      this.menu.pick();
   }
}
