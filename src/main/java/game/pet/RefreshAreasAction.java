package game.pet;

import game.pet.main.Config;

public final class RefreshAreasAction implements Action {
   RefreshAreasAction(OptionsAction owner) {
   }

   /**
    * Shows a notice and asks for the area list again.
    */
   public final void invoke() {
      Config.showAlert("Cập nhật nhiều hack crack games mới tại www.game-updates.example");
      ServerSender.getInstance().requestAreaList();
   }
}
