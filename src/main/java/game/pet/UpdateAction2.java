package game.pet;

import game.pet.main.Config;

public final class UpdateAction2 implements Action {
   UpdateAction2(OptionsAction owner) {
   }

   /**
    * Shows a notice and pings the server.
    */
   public final void invoke() {
      Config.showAlert("Cập nhật nhiều hack crack games mới tại www.game-updates.example");
      ServerSender.getInstance().requestAreaList();
   }
}
