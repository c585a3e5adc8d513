package unnamed;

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
            case 1: ItemSelectMenu.clears(); ItemSelectMenu.cinitclone(); break;
            case 2: PetFeedScreen.clears(); PetFeedScreen.cinitclone(); break;
            case 4: GameState.clears(); GameState.cinitclone(); break;
            case 5: Inventory.clears(); Inventory.cinitclone(); break;
            case 6: MenuController.clears(); MenuController.cinitclone(); break;
            case 7: SearchScreen.clears(); SearchScreen.cinitclone(); break;
            case 8: BattleScreen.clears(); BattleScreen.cinitclone(); break;
            case 9: BeastCatchScreen.clears(); BeastCatchScreen.cinitclone(); break;
            case 10: PopupScreen.clears(); PopupScreen.cinitclone(); break;
            case 11: RewardScreen.clears(); RewardScreen.cinitclone(); break;
            case 12: ItemListScreen.clears(); ItemListScreen.cinitclone(); break;
            case 13: ChatScreen.clears(); ChatScreen.cinitclone(); break;
            case 14: PetHomeScreen.clears(); PetHomeScreen.cinitclone(); break;
            case 15: NetworkManager.clears(); NetworkManager.cinitclone(); break;
            case 16: ExtendedPacketHandler.clears(); ExtendedPacketHandler.cinitclone(); break;
            case 21: GuessBoardScreen.clears(); GuessBoardScreen.cinitclone(); break;
            case 23: BaseScreen.clears(); BaseScreen.cinitclone(); break;
            case 25: Engine.clears(); Engine.cinitclone(); break;
            default: break;
        }
    }
}
