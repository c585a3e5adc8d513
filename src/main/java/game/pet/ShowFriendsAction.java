package game.pet;

import game.pet.main.Config;

public final class ShowFriendsAction implements Action {
   private PetHomeScreen owner;

   ShowFriendsAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      // With no friend list yet, a dialog is shown and the list is asked for. Otherwise the
      // stored list opens.
      if (DataStore.getInstance().friends == null) {
         Config.showDialog("Cập nhật nhiều hack crack games mới tại www.download-site.example");
         ServerSender.getInstance().requestFriendList();
      } else {
         this.owner.showFriendList(DataStore.getInstance().friends);
      }

   }
}
