/*
 * Adds the row under the cursor as the second pick, shows only the picked pets, and offers the
 * breed command.
 */
package game.pet;

public final class SecondOptionAction implements Action {

   private ChoiceMenu menu;

   SecondOptionAction(ChoiceMenu menu) {
      this.menu = menu;
   }

   public void invoke() {
      Pet p = (Pet)this.menu.getSelected();
      this.menu.chosen.addElement(p);
      ChoiceMenu.setItemsOf(this.menu, this.menu.chosen);
      this.menu.leftCommand = this.menu.backOption;
      this.menu.refresh();
   }
}
