package game.pet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Builds the client's requests and queues them on the socket. Each method writes one packet whose
 * type and fields follow the packet table at the top of stubs.GameServer. Packets queued before
 * the key handshake wait in the send loop, so login may be called right after connect.
 */
public final class ServerSender {

   private static ServerSender instance;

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

   public static ServerSender getInstance() {
      if (instance == null) {
         instance = new ServerSender();
      }
      return instance;
   }

   private static void send(Packet packet) {
      SocketManager.getInstance().send(packet);
   }

   /**
    * 1: logs in (or creates) the player with this name. The reply is the player and then his home.
    */
   public void login(String name) {
      Packet p = new Packet((byte)1);
      try {
         p.getOutput().writeUTF(name);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 2: opens the home of player id (visit).
    */
   public void visitHome(int id) {
      Packet p = new Packet((byte)2);
      try {
         p.getOutput().writeInt(id);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 3: goes back to the home of player id (own home).
    */
   public void goHome(int id) {
      Packet p = new Packet((byte)3);
      try {
         p.getOutput().writeInt(id);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 4: buys count of item id from shop tab category (0 pet, 1 food, 2 medicine, 3 decor,
    * 4 avatar), paying in currency 0 gold or 1 dina.
    */
   public void buyItem(int category, int id, int count, int currency) {
      Packet p = new Packet((byte)4);
      try {
         DataOutputStream out = p.getOutput();
         out.writeByte(category);
         out.writeShort(id);
         out.writeShort(count);
         out.writeByte(currency);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 5: uses medicine itemId on pet petId of petOwner, in the home of homeOwner.
    */
   public void useMedicine(int homeOwner, int petOwner, int petId, int itemId) {
      Packet p = new Packet((byte)5);
      try {
         DataOutputStream out = p.getOutput();
         out.writeInt(homeOwner);
         out.writeInt(petOwner);
         out.writeShort(petId);
         out.writeShort(itemId);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 6: places decor itemId (template defId) of home mode at column, row; -1, -1 stores it.
    */
   public void placeDecor(int mode, int defId, int itemId, short column, short row) {
      Packet p = new Packet((byte)6);
      try {
         DataOutputStream out = p.getOutput();
         out.writeInt(mode);
         out.writeShort(defId);
         out.writeShort(itemId);
         out.writeShort(column);
         out.writeShort(row);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 8: puts on avatar id from the storage.
    */
   public void wearAvatar(int id) {
      Packet p = new Packet((byte)8);
      try {
         p.getOutput().writeShort(id);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 9: breeds the chosen pets of home mode.
    */
   public void breed(int mode, Vector chosen) {
      Packet p = new Packet((byte)9);
      try {
         DataOutputStream out = p.getOutput();
         out.writeInt(mode);
         out.writeByte(chosen.size());
         for (int i = 0; i < chosen.size(); i++) {
            Pet pet = (Pet) chosen.elementAt(i);
            out.writeInt(pet.owner.id);
            out.writeShort(pet.id);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 10: the pet asks for item value (food) in home mode.
    */
   public void requestPetItem(int mode, int species, int petId, int value) {
      Packet p = new Packet((byte)10);
      try {
         DataOutputStream out = p.getOutput();
         out.writeInt(mode);
         out.writeShort(species);
         out.writeShort(petId);
         out.writeShort(value);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 11: reports a pet event (a new pet has settled) in home mode.
    */
   public void reportPetEvent(int mode, int species, int petId) {
      Packet p = new Packet((byte)11);
      try {
         DataOutputStream out = p.getOutput();
         out.writeInt(mode);
         out.writeShort(species);
         out.writeShort(petId);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 12: sells pet petId of owner; stage 0 asks for the price, any other value sells.
    */
   public void sellPet(int stage, int playerId, int owner, int petId) {
      Packet p = new Packet((byte)12);
      try {
         DataOutputStream out = p.getOutput();
         out.writeByte(stage);
         out.writeInt(playerId);
         out.writeInt(owner);
         out.writeShort(petId);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 13: harvests pet petId of owner in home mode.
    */
   public void harvestPet(int mode, int owner, int petId) {
      Packet p = new Packet((byte)13);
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

   /**
    * 14: asks for the friend list.
    */
   public void requestFriendList() {
      send(new Packet((byte)14));
   }

   /**
    * 49: asks for the forum address. ChatConfirmAction's request.
    */
   public void requestForum() {
      send(new Packet((byte)49));
   }

   /**
    * 15: removes friend id.
    */
   public void removeFriend(int id) {
      Packet p = new Packet((byte)15);
      try {
         p.getOutput().writeInt(id);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 16: sends a friend request to player id.
    */
   public void sendFriendRequest(int id) {
      Packet p = new Packet((byte)16);
      try {
         p.getOutput().writeInt(id);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 17: asks for the download address of the game update.
    */
   public void requestUpdateUrl() {
      send(new Packet((byte)17));
   }

   /**
    * 20: asks for the price of a lottery spin.
    */
   public void requestSpinPrice() {
      send(new Packet((byte)20));
   }

   /**
    * 22: spins the lottery wheel, paying in currency counter (0 gold, 1 dina).
    */
   public void spin(int counter) {
      Packet p = new Packet((byte)22);
      try {
         p.getOutput().writeByte(counter);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 23: starts game 4 (Song Đấu) or 5 (Học tiếng anh) with pet petId of owner.
    */
   public void startPetGame(int owner, int petId, int playerId, int game) {
      Packet p = new Packet((byte)23);
      try {
         DataOutputStream out = p.getOutput();
         out.writeInt(owner);
         out.writeShort(petId);
         out.writeInt(playerId);
         out.writeByte(game);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 24: enters the lobby of game 6 (Bầu cua) or 7 (Đoán Thú); 0 leaves the lobby.
    */
   public void enterLobby(int flag) {
      Packet p = new Packet((byte)24);
      try {
         p.getOutput().writeByte(flag);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 25: asks for the area list of the current lobby.
    */
   public void requestAreaList() {
      send(new Packet((byte)25));
   }

   /**
    * 26: opens an area: asks for its rooms.
    */
   public void openArea(byte area) {
      Packet p = new Packet((byte)26);
      try {
         p.getOutput().writeByte(area);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 27: refreshes the room list of an area.
    */
   public void refreshRooms(byte area) {
      Packet p = new Packet((byte)27);
      try {
         p.getOutput().writeByte(area);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 28: sits at room roomId of area, with password ("" when the room is open).
    */
   public void enterRoom(byte area, int roomId, String password) {
      Packet p = new Packet((byte)28);
      try {
         DataOutputStream out = p.getOutput();
         out.writeByte(area);
         out.writeByte(roomId);
         out.writeUTF(password);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 29: Song Đấu, rolls the die at table (area, table).
    */
   public void rollDie(int area, int table) {
      sendTable((byte)29, area, table);
   }

   /**
    * 30: Đoán Thú, the board is set: size rows of size cells, 1 where a pet hides.
    */
   public void sendGrid(int area, int table, byte[][] grid, int size) {
      Packet p = new Packet((byte)30);
      try {
         DataOutputStream out = p.getOutput();
         out.writeByte(area);
         out.writeByte(table);
         out.writeByte(size);
         for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
               out.writeByte(grid[i][j]);
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 31: Đoán Thú, guesses cell (row, col) of the opponent's board.
    */
   public void guessCell(byte area, byte table, int row, int col) {
      Packet p = new Packet((byte)31);
      try {
         DataOutputStream out = p.getOutput();
         out.writeByte(area);
         out.writeByte(table);
         out.writeByte(row);
         out.writeByte(col);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 18: Bầu cua, this seat's units on each of the six cells.
    */
   public void sendBets(int area, int table, byte[] amounts) {
      Packet p = new Packet((byte)18);
      try {
         DataOutputStream out = p.getOutput();
         out.writeByte(area);
         out.writeByte(table);
         out.write(amounts, 0, 6);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 19: Bầu cua, the host shakes the dice.
    */
   public void shakeDice(int area, int table) {
      sendTable((byte)19, area, table);
   }

   /**
    * 21: Bầu cua, the host opens the cover.
    */
   public void openCover(int area, int table) {
      sendTable((byte)21, area, table);
   }

   /**
    * A request that carries only the table it is about: area and table.
    */
   private void sendTable(byte type, int area, int table) {
      Packet p = new Packet(type);
      try {
         DataOutputStream out = p.getOutput();
         out.writeByte(area);
         out.writeByte(table);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 40: gets up from table (area, table); the answer is the player's home.
    */
   public void leaveTable(int area, int table) {
      sendTable((byte)40, area, table);
   }

   /**
    * 41: looks for players whose name holds name.
    */
   public void searchFriend(String name) {
      Packet p = new Packet((byte)41);
      try {
         p.getOutput().writeUTF(name);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 42: asks for the ranking by level (0), gold (1) or dina (2).
    */
   public void requestRanking(int kind) {
      Packet p = new Packet((byte)42);
      try {
         p.getOutput().writeByte(kind);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 43: asks for the diary.
    */
   public void requestDiary() {
      send(new Packet((byte)43));
   }

   /**
    * 44: asks for the top-up options.
    */
   public void requestDepositList() {
      send(new Packet((byte)44));
   }

   /**
    * 45: asks for the current quest; a quest already done answers with its reward.
    */
   public void requestQuest() {
      send(new Packet((byte)45));
   }

   /**
    * 46: the quest reward has been taken.
    */
   public void confirmReward() {
      send(new Packet((byte)46));
   }

   /**
    * 47: one chat line to player toId.
    */
   public void sendChat(int toId, String text) {
      Packet p = new Packet((byte)47);
      try {
         DataOutputStream out = p.getOutput();
         out.writeInt(toId);
         out.writeUTF(text);
      } catch (IOException e) {
         e.printStackTrace();
      }
      send(p);
   }

   /**
    * 51: bathes pet petId of owner in home mode.
    */
   public void bathPet(int mode, int owner, int petId) {
      Packet p = new Packet((byte)51);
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

   /**
    * Logs out: closes the connection. The next login connects again.
    */
   public void logout() {
      SocketManager.getInstance().close();
   }
}
