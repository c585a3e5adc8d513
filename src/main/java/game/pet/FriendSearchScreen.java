package game.pet;

import game.pet.main.Config;

/**
 * "Tìm kiếm" in the friend list: asks for a player name and sends the search. The results arrive
 * through PetHomeScreen.showSearchResults.
 */
public final class FriendSearchScreen implements Action {
   private static FriendSearchScreen instance;

   static {
      Static.regClass(7);
      cinitclone();
   }

   public static void cinitclone() {
      instance = null;
   }

   public static void clears() {
      instance = null;
   }

   public static FriendSearchScreen getInstance() {
      if (instance == null) {
         instance = new FriendSearchScreen();
      }
      return instance;
   }

   /**
    * Opens the name input over the current screen.
    */
   public final void onEnter() {
      Config.inputDialog.open("Tìm kiếm", this, 20);
      Config.popup = Config.inputDialog;
   }

   /**
    * OK of the input: the name is read before the dialog is hidden; an empty name sends nothing.
    */
   public final void invoke() {
      String name = Config.inputDialog.layout.getText();
      Config.closeDialog();
      if (name.length() > 0) {
         Config.showLoading("Cập nhật nhiều hack crack games mới tại www.funzone.example");
         ServerSender.getInstance().searchFriend(name);
      }
   }
}
