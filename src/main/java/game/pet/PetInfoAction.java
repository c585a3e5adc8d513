package game.pet;

import game.pet.main.Config;

public final class PetInfoAction implements Action {
   private PetHomeScreen owner;

   PetInfoAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      // With no selected storage item, a dialog is shown and the server is told to cancel.
      // Otherwise that item's menu opens.
      if (DataStore.getInstance().selectedItem == null) {
         Config.showDialog("Cập nhật nhiều hack crack games mới tại www.download-site.example");
         ServerSender.getInstance().sendCancel();
      } else {
         this.owner.showItemMenu(DataStore.getInstance().selectedItem);
      }

   }
}
