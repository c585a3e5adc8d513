/*
 * Records the row under the cursor as the first pick and moves the cursor to row 0, or to row 1 if
 * row 0 was picked. It then offers the second-pick and retry commands.
 */
package game.pet;

import game.pet.main.Config;

public final class FirstOptionAction implements Action {

   private ChoiceMenu menu;

   FirstOptionAction(ChoiceMenu menu) {
      this.menu = menu;
   }

   public void invoke() {
      this.menu.chosenIndex = this.menu.selectedIndex;
      this.menu.setSelectedIndex(0);
      Config.navigator.select(0);
      if (this.menu.chosenIndex == 0) {
         this.menu.setSelectedIndex(1);
         Config.navigator.select(1);
      }

      Pet p = (Pet)ChoiceMenu.getItems(this.menu).elementAt(this.menu.chosenIndex);
      this.menu.chosen.addElement(p);
      this.menu.leftCommand = this.menu.secondOption;
      this.menu.centerCommand = this.menu.retryOption;
   }
}
