/*
 * Undoes both pet picks by calling the menu's cancel.
 */
package game.pet;

public final class RetryOptionAction implements Action {

   private ChoiceMenu menu;

   RetryOptionAction(ChoiceMenu menu) {
      this.menu = menu;
   }

   public void invoke() {
      this.menu.cancel();
   }
}
