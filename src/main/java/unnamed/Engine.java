package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import game.pet.Packet;
import game.pet.SocketManager;

/**
 * The connection and the client's requests of the home, the tables and the menus (ServerApi sends
 * the others). Each method writes one packet whose type and fields follow the packet table at the
 * top of stubs.GameServer; packets queued before the key handshake wait in the send loop, so
 * login is sent right after connecting.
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
     * A new request of this type; writing its fields goes to a memory buffer.
     */
    static Packet packet(int type) {
        return new Packet((byte) type);
    }

    static void send(Packet p) {
        SocketManager.getInstance().send(p);
    }

    /**
     * 1: connects to host:port and logs in (or creates) the player with this name. The reply is
     * the player and then his home.
     */
    public void login(String host, int port, String name) {
        NetworkManager.getInstance().handler = new PacketHandler();
        SocketManager.getInstance().setListener(NetworkManager.getInstance());
        SocketManager.getInstance().connect(host, port);
        Packet p = packet(1);
        try {
            p.getOutput().writeUTF(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * Closes the connection (logging out).
     */
    public void disconnect() {
        SocketManager.getInstance().close2();
    }

    /**
     * 3: goes back to the home of player id (own home).
     */
    public void open(int id) {
        Packet p = packet(3);
        try {
            p.getOutput().writeInt(id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * 6: places decoration itemId (template templateId) of home mode at column, row; -1, -1
     * stores it.
     */
    public void requestMoveItem(int mode, int templateId, int itemId, short column, short row) {
        Packet p = packet(6);
        try {
            DataOutputStream out = p.getOutput();
            out.writeInt(mode);
            out.writeShort(templateId);
            out.writeShort(itemId);
            out.writeShort(column);
            out.writeShort(row);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * 9: breeds the two chosen pets in home mode.
     */
    public void submit(int mode, Vector pets) {
        Packet p = packet(9);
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
        send(p);
    }

    /**
     * 10: the pet of home mode wants an item (food), value telling which or how full it is.
     */
    public void sendPetEvent(int mode, int speciesId, int petId, int value) {
        Packet p = packet(10);
        try {
            DataOutputStream out = p.getOutput();
            out.writeInt(mode);
            out.writeShort(speciesId);
            out.writeShort(petId);
            out.writeShort(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * 11: the new pet of home mode has settled in.
     */
    public void sendPetStatus(int mode, int speciesId, int petId) {
        Packet p = packet(11);
        try {
            DataOutputStream out = p.getOutput();
            out.writeInt(mode);
            out.writeShort(speciesId);
            out.writeShort(petId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * 14: asks for the friend list.
     */
    public void requestStorage() {
        send(packet(14));
    }

    /**
     * 17: asks for the update address.
     */
    public void requestUpdate() {
        send(packet(17));
    }

    /**
     * 18, 19, 21, 29, 40: a table request carrying room and table.
     */
    private static Packet tablePacket(int type, int roomId, int tableId) throws IOException {
        Packet p = packet(type);
        p.getOutput().writeByte(roomId);
        p.getOutput().writeByte(tableId);
        return p;
    }

    /**
     * 18: the units this seat puts on the six squares.
     */
    public void sendGrid(int roomId, int tableId, byte[] units) {
        try {
            Packet p = tablePacket(18, roomId, tableId);
            p.getOutput().write(units, 0, 6);
            send(p);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 19: the host shakes the dice.
     */
    public void sendShake(int roomId, int tableId) {
        try {
            send(tablePacket(19, roomId, tableId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 21: the host opens the dice.
     */
    public void sendOpen(int roomId, int tableId) {
        try {
            send(tablePacket(21, roomId, tableId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 29: rolls the die in the duel.
     */
    public void rollDice(int roomId, int tableId) {
        try {
            send(tablePacket(29, roomId, tableId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 40: leaves the table; the server answers with the player's home.
     */
    public void leaveTable(int roomId, int tableId) {
        try {
            send(tablePacket(40, roomId, tableId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 26: opens lobby area; the reply is its room list.
     */
    public void selectArea(int area) {
        Packet p = packet(26);
        try {
            p.getOutput().writeByte(area);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * 28: joins room of lobby area with its password ("" for an open room).
     */
    public void enterRoom(int area, int room, String password) {
        Packet p = packet(28);
        try {
            p.getOutput().writeByte(area);
            p.getOutput().writeByte(room);
            p.getOutput().writeUTF(password);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * 41: searches players by part of a name.
     */
    public void searchFriend(String name) {
        Packet p = packet(41);
        try {
            p.getOutput().writeUTF(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * 42: ranking 0 level, 1 gold, 2 dina.
     */
    public void requestRanking(int kind) {
        Packet p = packet(42);
        try {
            p.getOutput().writeByte(kind);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * 43: the diary.
     */
    public void requestDiary() {
        send(packet(43));
    }

    /**
     * 44: the top-up options.
     */
    public void requestTopUp() {
        send(packet(44));
    }

    /**
     * 45: the current quest.
     */
    public void requestQuest() {
        send(packet(45));
    }

    /**
     * 46: the quest reward is taken.
     */
    public void confirmReward() {
        send(packet(46));
    }

    /**
     * 47: a chat line to player to.
     */
    public void sendChat(int to, String text) {
        Packet p = packet(47);
        try {
            p.getOutput().writeInt(to);
            p.getOutput().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }

    /**
     * 51: bathes pet petId of owner in home mode.
     */
    public void bathPet(int mode, int owner, int petId) {
        Packet p = packet(51);
        try {
            DataOutputStream out = p.getOutput();
            out.writeInt(mode);
            out.writeInt(owner);
            out.writeShort(petId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        send(p);
    }
}
