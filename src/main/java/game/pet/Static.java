package game.pet;

import java.util.Vector;

/**
 * Registry of the classes that hold statics. Each such class registers its id when it loads, and
 * clears() resets the statics of every registered class, so the MIDlet can start again in the
 * same VM.
 */
public final class Static {
   private static Vector registered = new Vector();

   public static void regClass(int id) {
      Integer key = new Integer(id);
      if (!registered.contains(key)) {
         registered.addElement(key);
      }
   }

   public static void clears() {
      for (int i = registered.size() - 1; i >= 0; --i) {
         clear(((Integer) registered.elementAt(i)).intValue());
      }
   }

   /**
    * Resets the statics of the class registered as id to their starting values.
    */
   private static void clear(int id) {
      switch (id) {
         case 0: SocketManager.clears(); SocketManager.cinitclone(); break;
         case 1: ChoiceMenu.clears(); ChoiceMenu.cinitclone(); break;
         case 2: PetFeedScreen.clears(); PetFeedScreen.cinitclone(); break;
         case 3: PetMenuScreen.clears(); PetMenuScreen.cinitclone(); break;
         case 4: GameState.clears(); GameState.cinitclone(); break;
         case 5: DataStore.clears(); DataStore.cinitclone(); break;
         case 6: SceneManager.clears(); SceneManager.cinitclone(); break;
         case 7: FriendSearchScreen.clears(); FriendSearchScreen.cinitclone(); break;
         case 8: BattleScene.clears(); BattleScene.cinitclone(); break;
         case 9: PetMenuScene.clears(); PetMenuScene.cinitclone(); break;
         case 10: MessagePopup.clearStatics(); MessagePopup.initStatics(); break;
         case 11: RewardPopup.clearStatics(); RewardPopup.initStatics(); break;
         case 12: ItemListPopup.clearStatics(); ItemListPopup.initStatics(); break;
         case 13: ChatScreen.clears(); ChatScreen.cinitclone(); break;
         case 14: PetHomeScreen.clears(); PetHomeScreen.cinitclone(); break;
         case 15: Dispatcher.clears(); Dispatcher.cinitclone(); break;
         case 16: MidletStateHandler.clears(); MidletStateHandler.cinitclone(); break;
         case 21: GuessBoardScreen.clears(); GuessBoardScreen.cinitclone(); break;
         case 22: MessageListScreen.clears(); MessageListScreen.cinitclone(); break;
         case 23: BaseScreen.clears(); BaseScreen.cinitclone(); break;
         case 24: Camera.clears(); break;
         case 25: ServerSender.clears(); ServerSender.cinitclone(); break;
         default: break;
      }
   }
}
