package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import game.pet.Packet;
import game.pet.ServerSender;
import game.pet.SocketManager;

/**
 * The connection and the client's requests of the home, the tables and the menus (ServerApi sends
 * the others). game.pet.ServerSender writes the packets, the same in both renditions (the packet
 * table at the top of stubs.GameServer); only breeding is written here, as it reads this
 * rendition's pets. Packets queued before the key handshake wait in the send loop, so login is
 * sent right after connecting.
 */
public final class Engine {
    private static Engine instance;

    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }

    public static Engine getInstance() {
        if (instance == null) {
            instance = new Engine();
        }
        return instance;
    }

    /**
     * 1: connects to host:port and logs in (or creates) the player with this name. The reply is
     * the player and then his home.
     */
    public void login(String host, int port, String name) {
        NetworkManager.getInstance().handler = new PacketHandler();
        SocketManager.getInstance().setListener(NetworkManager.getInstance());
        SocketManager.getInstance().connect(host, port);
        ServerSender.getInstance().login(name);
    }

    /**
     * Closes the connection (logging out).
     */
    public void disconnect() {
        ServerSender.getInstance().logout();
    }

    /**
     * 3: goes back to the home of player id (own home).
     */
    public void goHome(int id) {
        ServerSender.getInstance().goHome(id);
    }

    /**
     * 6: places decoration itemId (template templateId) of home mode at column, row; -1, -1
     * stores it.
     */
    public void requestMoveItem(int mode, int templateId, int itemId, short column, short row) {
        ServerSender.getInstance().placeDecor(mode, templateId, itemId, column, row);
    }

    /**
     * 9: breeds the two chosen pets in home mode.
     */
    public void breed(int mode, Vector pets) {
        Packet p = new Packet((byte) 9);
        try {
            DataOutputStream out = p.getOutput();
            out.writeInt(mode);
            out.writeByte(pets.size());
            for (int i = 0; i < pets.size(); ++i) {
                Pet pet = (Pet) pets.elementAt(i);
                out.writeInt(pet.owner.id);
                out.writeShort(pet.id);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        SocketManager.getInstance().send(p);
    }

    /**
     * 10: the pet of home mode wants an item (food), value telling which or how full it is.
     */
    public void sendPetEvent(int mode, int speciesId, int petId, int value) {
        ServerSender.getInstance().requestPetItem(mode, speciesId, petId, value);
    }

    /**
     * 11: the new pet of home mode has settled in.
     */
    public void sendPetStatus(int mode, int speciesId, int petId) {
        ServerSender.getInstance().reportPetEvent(mode, speciesId, petId);
    }

    /**
     * 14: asks for the friend list.
     */
    public void requestFriendList() {
        ServerSender.getInstance().requestFriendList();
    }

    /**
     * 17: asks for the update address.
     */
    public void requestUpdate() {
        ServerSender.getInstance().requestUpdateUrl();
    }

    /**
     * 18: the units this seat puts on the six squares.
     */
    public void sendBets(int roomId, int tableId, byte[] units) {
        ServerSender.getInstance().sendBets(roomId, tableId, units);
    }

    /**
     * 19: the host shakes the dice.
     */
    public void sendShake(int roomId, int tableId) {
        ServerSender.getInstance().shakeDice(roomId, tableId);
    }

    /**
     * 21: the host opens the dice.
     */
    public void sendOpen(int roomId, int tableId) {
        ServerSender.getInstance().openCover(roomId, tableId);
    }

    /**
     * 29: rolls the die in the duel.
     */
    public void rollDice(int roomId, int tableId) {
        ServerSender.getInstance().rollDie(roomId, tableId);
    }

    /**
     * 40: leaves the table; the server answers with the player's home.
     */
    public void leaveTable(int roomId, int tableId) {
        ServerSender.getInstance().leaveTable(roomId, tableId);
    }

    /**
     * 26: opens lobby area; the reply is its room list.
     */
    public void selectArea(int area) {
        ServerSender.getInstance().openArea((byte) area);
    }

    /**
     * 28: joins room of lobby area with its password ("" for an open room).
     */
    public void enterRoom(int area, int room, String password) {
        ServerSender.getInstance().enterRoom((byte) area, room, password);
    }

    /**
     * 41: searches players by part of a name.
     */
    public void searchFriend(String name) {
        ServerSender.getInstance().searchFriend(name);
    }

    /**
     * 42: ranking 0 level, 1 gold, 2 dina.
     */
    public void requestRanking(int kind) {
        ServerSender.getInstance().requestRanking(kind);
    }

    /**
     * 43: the diary.
     */
    public void requestDiary() {
        ServerSender.getInstance().requestDiary();
    }

    /**
     * 44: the top-up options.
     */
    public void requestTopUp() {
        ServerSender.getInstance().requestDepositList();
    }

    /**
     * 45: the current quest.
     */
    public void requestQuest() {
        ServerSender.getInstance().requestQuest();
    }

    /**
     * 46: the quest reward is taken.
     */
    public void confirmReward() {
        ServerSender.getInstance().confirmReward();
    }

    /**
     * 47: a chat line to player to.
     */
    public void sendChat(int to, String text) {
        ServerSender.getInstance().sendChat(to, text);
    }

    /**
     * 51: bathes pet petId of owner in home mode.
     */
    public void bathPet(int mode, int owner, int petId) {
        ServerSender.getInstance().bathPet(mode, owner, petId);
    }
}
