/*
 * Opens the games menu when the home has at least one pet; otherwise it asks whether to buy one
 * first.
 */
package game.pet;

import game.pet.main.Config;

import java.util.Vector;

public final class ShowGamesAction implements Action {
   final PetHomeScreen owner;

   ShowGamesAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      // An empty pets list skips the menu and shows a confirm prompt telling the player to buy a
      // pet at the store.
      if (this.owner.pets.size() > 0) {
         Vector buttons = new Vector();
         buttons.addElement(PetHomeScreen.getDuelButton(this.owner));
         buttons.addElement(PetHomeScreen.getEnglishButton(this.owner));
         buttons.addElement(PetHomeScreen.getLotteryButton(this.owner));
         buttons.addElement(PetHomeScreen.getDiceButton(this.owner));
         buttons.addElement(PetHomeScreen.getGuessButton(this.owner));
         // The five buttons, in order duel, English, lottery, dice and guess, are placed at the
         // menu column, 65 px above the screen bottom.
         Config.popupMenu.showMenu(buttons, Config.menuX, Config.screenHeight - 65, 32);
      } else {
         Config.showConfirm("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", new BuyPetPromptAction(this));
      }

   }
}
