package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import game.pet.Packet;

/**
 * The client's requests about players, the shop, pets and the menu games (Engine sends the
 * others). Each method writes one packet whose type and fields follow the packet table at the top
 * of stubs.GameServer.
 */
public final class ServerApi {
    private static ServerApi instance;

    public static ServerApi getInstance() {
        if (instance == null) {
            instance = new ServerApi();
        }
        return instance;
    }

    /**
     * 2: opens the home of player id (a visit).
     */
    public void requestPlayer(int id) {
        Packet p = Engine.packet(2);
        try {
            p.getOutput().writeInt(id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 4: buys count of item id from shop tab type (0 pet, 1 food, 2 medicine, 3 decoration,
     * 4 avatar), paying in currency 0 gold or 1 dina.
     */
    public void buyItem(int type, int id, int count, int currency) {
        Packet p = Engine.packet(4);
        try {
            DataOutputStream out = p.getOutput();
            out.writeByte(type);
            out.writeShort(id);
            out.writeShort(count);
            out.writeByte(currency);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 5: uses medicine itemId on pet petId of owner, in the home of home.
     */
    public void useItemOnPet(int home, int owner, int petId, int itemId) {
        Packet p = Engine.packet(5);
        try {
            DataOutputStream out = p.getOutput();
            out.writeInt(home);
            out.writeInt(owner);
            out.writeShort(petId);
            out.writeShort(itemId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 8: wears avatar id.
     */
    public void useItem(int id) {
        Packet p = Engine.packet(8);
        try {
            p.getOutput().writeShort(id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 12: stage 0 asks the price of pet petId of owner, any other stage sells it.
     */
    public void sendGift(int stage, int player, int owner, int petId) {
        Packet p = Engine.packet(12);
        try {
            DataOutputStream out = p.getOutput();
            out.writeByte(stage);
            out.writeInt(player);
            out.writeInt(owner);
            out.writeShort(petId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 13: harvests pet petId of owner in the home of mode.
     */
    public void sendTreat(int mode, int owner, int petId) {
        Packet p = Engine.packet(13);
        try {
            DataOutputStream out = p.getOutput();
            out.writeInt(mode);
            out.writeInt(owner);
            out.writeShort(petId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 15: removes friend id.
     */
    public void removeFriend(int id) {
        Packet p = Engine.packet(15);
        try {
            p.getOutput().writeInt(id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 16: asks player id to be a friend.
     */
    public void addFriend(int id) {
        Packet p = Engine.packet(16);
        try {
            p.getOutput().writeInt(id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 20: asks the price of a spin of the lottery wheel.
     */
    public void requestRefresh() {
        Engine.send(Engine.packet(20));
    }

    /**
     * 22: spins the wheel, paying in phase 0 gold or 1 dina.
     */
    public void sendPhase(int phase) {
        Packet p = Engine.packet(22);
        try {
            p.getOutput().writeByte(phase);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 23: takes pet petId of owner to game 4 (Song Đấu) or 5 (Học tiếng anh).
     */
    public void sendToPet(int owner, int petId, int player, int game) {
        Packet p = Engine.packet(23);
        try {
            DataOutputStream out = p.getOutput();
            out.writeInt(owner);
            out.writeShort(petId);
            out.writeInt(player);
            out.writeByte(game);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 24: enters the lobby of game 6 (Bầu cua) or 7 (Đoán Thú); 0 leaves it.
     */
    public void requestScreen(int game) {
        Packet p = Engine.packet(24);
        try {
            p.getOutput().writeByte(game);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Engine.send(p);
    }

    /**
     * 49: asks for the forum address.
     */
    public void requestForum() {
        Engine.send(Engine.packet(49));
    }
}
