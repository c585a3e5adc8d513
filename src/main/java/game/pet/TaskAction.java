package game.pet;

import game.pet.main.Config;

/**
 * "Nhiệm vụ": asks for the current quest; the reply opens it through showQuest.
 */
public final class TaskAction implements Action {
   TaskAction(PetHomeScreen owner) {
   }

   public final void invoke() {
      Config.showLoading("Cập nhật nhiều hack crack games mới tại www.funzone.example");
      ServerSender.getInstance().requestQuest();
   }
}
