package game.pet;

import game.pet.main.Config;

import java.util.Vector;

/**
 * The main menu ("Chức năng" in the yard's menu): the three rankings, the diary and the top-up
 * list. Each entry is a SceneManager of its own kind that sends the request; the replies open the
 * lists (showRanking, showDiaryEntries, showDepositList).
 */
public final class SceneManager implements Action {
   private static SceneManager instance;
   private final int kind;

   static {
      Static.regClass(6);
      cinitclone();
   }

   public static void cinitclone() {
      instance = null;
   }

   public static void clears() {
      instance = null;
   }

   public static SceneManager getInstance() {
      if (instance == null) {
         instance = new SceneManager(-1);
      }
      return instance;
   }

   private SceneManager(int kind) {
      this.kind = kind;
   }

   /**
    * Opens the menu for the logged-in player, who is not read.
    */
   public final void open(Fighter player) {
      Vector items = new Vector();
      items.addElement(new Command("Xếp hạng cấp độ", new SceneManager(0)));
      items.addElement(new Command("Top đại gia gold", new SceneManager(1)));
      items.addElement(new Command("Top đại gia dina", new SceneManager(2)));
      items.addElement(new Command("Nhật ký", new SceneManager(3)));
      items.addElement(new Command("Nạp Tiền", new SceneManager(4)));
      Config.showMenu("Chức năng", items);
   }

   /**
    * Kinds 0..2 set PetHomeScreen.rankType, which showRanking reads for the title.
    */
   public final void invoke() {
      Config.closeMenu();
      Config.showLoading("Cập nhật nhiều hack crack games mới tại www.funzone.example");
      if (this.kind <= 2) {
         PetHomeScreen.getInstance().rankType = this.kind;
         ServerSender.getInstance().requestRanking(this.kind);
      } else if (this.kind == 3) {
         ServerSender.getInstance().requestDiary();
      } else {
         ServerSender.getInstance().requestDepositList();
      }
   }
}
