/*
 * Shows a waiting dialog, then calls requestUpdateUrl on the server sender.
 */
package game.pet;

import game.pet.main.Config;

public final class ShowInfoAction implements Action {
   ShowInfoAction(GameMenuAction menu) {
   }

   public final void invoke() {
      Config.showDialog("Cập nhật nhiều hack crack games mới tại www.download-site.example");
      ServerSender.getInstance().requestUpdateUrl();
   }
}
