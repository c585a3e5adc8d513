/*
 * Final action of the pet-pairing menu: shows a toast, then sends a breed request with the home
 * screen's mode and the menu's chosen pets.
 */
package game.pet;

import game.pet.main.Config;

public final class BackAction implements Action {

   private ChoiceMenu menu;

   BackAction(ChoiceMenu menu) {
      this.menu = menu;
   }

   public void invoke() {
      BaseScreen.showToast("Cập nhật nhiều hack crack games mới tại www.mobilegames.example");
      ServerSender.getInstance().breed(PetHomeScreen.getInstance().mode, this.menu.chosen);
   }
}
