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

   private static void clear(int id) {
      switch (id) {
         case 0: SocketManager.cinitclone(); break;
         case 1: ChoiceMenu.clears(); break;
         case 5: DataStore.clears(); break;
         case 10: MessagePopup.clearStatics(); break;
         case 14: PetHomeScreen.cinitclone(); break;
         case 16: MidletStateHandler.clears(); break;
         case 23: BaseScreen.clears(); BaseScreen.cinitclone(); break;
         case 24: Camera.clears(); break;
         default: break;
      }
   }
}
