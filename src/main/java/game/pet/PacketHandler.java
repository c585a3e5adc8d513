/*
 * Decodes each server packet by its type and passes the values to the home screen, the lobby and
 * room lists, and the three table scenes. Packets that carry records share one reader per record,
 * for players, pets, decorations and item lists. Each reader takes its fields in wire order, so
 * the order of the reads is the packet format. Packet 1 replaces the logged-in player and refills
 * the store, and packet 2 then loads the home. Packet 28 builds a fresh table scene and enters it,
 * except for game 7, which waits for packet 35.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads the server's packets and hands them to the screens. Types and fields follow the packet
 * table at the top of stubs.GameServer; MidletStateHandler extends this for the Bầu cua packets 7,
 * 18, 19 and 21. Any exception, including a short packet, is printed and the packet is dropped.
 */
public class PacketHandler {

   /**
    * Java evaluates arguments left to right, so a call such as home.placeFood(in.readShort(),
    * in.readShort()) reads its fields in the order they are listed. Reordering the arguments would
    * change which field each one gets.
    */
   public void handleMessage(Packet packet) {
      try {
         DataInputStream in = packet.getInput();
         // The home screen is fetched once, before the switch, because most cases use it.
         PetHomeScreen home = PetHomeScreen.getInstance();
         switch (packet.type) {
            case 1:
               this.readLogin(in);
               break;
            case 2: {
               // Packet 2 holds an int owner, a byte count with that many PET records, and a byte
               // count with that many DECOR records.
               int owner = in.readInt();
               Vector pets = new Vector();
               // readByte is signed, so a count byte above 127 reads as negative and its loop runs
               // zero times.
               int n = in.readByte();
               for (int i = 0; i < n; i++) {
                  pets.addElement(this.readPet(in));
               }
               Vector decors = new Vector();
               n = in.readByte();
               for (int i = 0; i < n; i++) {
                  decors.addElement(this.readDecor(in));
               }
               home.loadPets(owner, pets, decors);
               // onEnter comes after loadPets, so the screen is entered with the new pets and
               // decorations already set.
               home.onEnter();
               break;
            }
            case 4: {
               // The category chooses the layout. Category 0 is a pet (species, id, stage), 3 is a
               // decoration (template, id), and any other value is an item (id, count). All three
               // layouts end with a byte and two ints, so category 1 reads short, short, byte,
               // int, int.
               byte category = in.readByte();
               if (category == 0) {
                  short species = in.readShort();
                  short petId = in.readShort();
                  byte stage = in.readByte();
                  home.addBoughtPet(category, species, petId, stage, in.readByte(), in.readInt(), in.readInt());
               } else if (category == 3) {
                  short template = in.readShort();
                  short itemId = in.readShort();
                  PetHomeScreen.addBoughtDecor(category, template, itemId, in.readByte(), in.readInt(), in.readInt());
               } else {
                  short id = in.readShort();
                  short count = in.readShort();
                  PetHomeScreen.addBoughtItem(category, id, count, in.readByte(), in.readInt(), in.readInt());
               }
               break;
            }
            case 5:
               // Any open dialog is closed before the mood update is applied.
               Config.closeDialog();
               home.updatePetMood(in.readShort(), in.readShort(), in.readShort(), in.readShort());
               break;
            case 6:
               home.placeFood(in.readShort(), in.readShort());
               break;
            case 8:
               PetHomeScreen.changeAvatar(in.readShort());
               break;
            case 9: {
               Vector pets = new Vector();
               int n = in.readByte();
               for (int i = 0; i < n; i++) {
                  pets.addElement(this.readPet(in));
               }
               DataStore.getInstance().addItem(2, 5, -1);
               PetMenuScene scene = PetMenuScene.getInstance();
               scene.setPets(pets);
               // These five trailing fields come after the pet list on the wire, so setPets and
               // its loop must read first.
               scene.updateInfo(in.readBoolean(), in.readShort(), in.readShort(), in.readByte(), in.readByte());
               scene.onEnter();
               break;
            }
            case 10:
               home.showPetStat(in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readShort());
               break;
            case 11:
               home.clearPetHighlight(in.readInt(), in.readShort(), in.readShort());
               break;
            case 12:
               home.sellPet(in.readByte(), in.readShort(), in.readShort(), in.readShort());
               break;
            case 13:
               home.showGoldGain(in.readShort(), in.readShort(), in.readInt());
               break;
            case 14:
               home.showFriendList(this.readPlayers(in));
               break;
            case 17:
               home.openUrl(in.readUTF());
               break;
            case 20:
               home.showPayOptions(in.readInt(), in.readInt());
               break;
            case 22: {
               home.setReward(in.readByte(), in.readShort(), in.readShort(), in.readShort(), in.readShort());
               // The currency byte comes before the amount on the wire but is the second argument
               // of updateMoney, so it is read into a local first.
               byte currency = in.readByte();
               NuoiThuMidlet.player.updateMoney(in.readInt(), currency);
               break;
            }
            case 25: {
               // The notice and its timer are static fields on MessageListScreen, so they are set
               // before the screen instance is fetched.
               MessageListScreen.notice = in.readUTF();
               MessageListScreen.noticeTimer = in.readByte();
               Vector areas = new Vector();
               int n = in.readByte();
               for (int i = 0; i < n; i++) {
                  MessageItem area = new MessageItem();
                  // An area's id and player count are single bytes, so a count above 127 reads as
                  // negative.
                  area.id = in.readByte();
                  area.name = in.readUTF();
                  area.count = in.readByte();
                  areas.addElement(area);
               }
               MessageListScreen lobby = MessageListScreen.getInstance();
               lobby.setMessages(areas);
               Config.closeDialog();
               lobby.onEnter();
               break;
            }
            case 27: {
               byte area = in.readByte();
               Vector rooms = new Vector();
               int n = in.readByte();
               for (int i = 0; i < n; i++) {
                  RoomItem room = new RoomItem();
                  room.id = in.readByte();
                  // Each room is id, locked flag, int stake, seated count and seat count, in that
                  // order.
                  room.locked = in.readBoolean();
                  room.stake = in.readInt();
                  room.seated = in.readByte();
                  room.seats = in.readByte();
                  rooms.addElement(room);
               }
               PetMenuScreen list = PetMenuScreen.getInstance();
               // The area id is stored on the list before setItems and onEnter, so the entered
               // screen knows which area its rooms belong to.
               list.area = area;
               list.setItems(rooms);
               Config.closeDialog();
               list.onEnter();
               break;
            }
            case 28:
               Config.closeDialog();
               // The dialog is closed before the table is built, so the scene is entered with
               // nothing covering it.
               this.readTable(in);
               break;
            case 29:
               BattleScene.getInstance().startBattle(in.readInt(), in.readShort(), in.readShort(), in.readShort());
               break;
            case 30:
               BattleScene.getInstance().applyHit(in.readInt(), in.readByte(), in.readInt(), in.readBoolean(), in.readByte());
               break;
            case 32:
               BattleScene.getInstance().beginResult(in.readInt(), in.readBoolean());
               break;
            case 33:
               BattleScene.getInstance().queueMessage(in.readInt(), in.readInt(), in.readUTF());
               break;
            case 34:
               // The leading byte picks the table scene through scene(), so 4, 6 and any other
               // game value all reach a showMessage.
               this.scene(in.readByte()).showMessage(in.readUTF());
               break;
            case 35:
               // startGame must run before onEnter; readTable leaves entering game 7 to this
               // packet.
               GuessBoardScreen.getInstance().startGame(in.readShort(), in.readByte());
               GuessBoardScreen.getInstance().onEnter();
               break;
            case 36:
               GuessBoardScreen.getInstance().restart(in.readInt(), in.readShort());
               break;
            case 37:
               GuessBoardScreen.getInstance().showResult(in.readInt(), in.readByte(), in.readByte(), in.readByte(), in.readInt());
               break;
            case 38:
               GuessBoardScreen.getInstance().finishGame(in.readInt());
               break;
            case 39:
               GuessBoardScreen.getInstance().resetAim(in.readInt());
               break;
            case 40:
               this.scene(in.readByte()).showLeaveMessage(in.readInt());
               break;
            case 41:
               home.showSearchResults(this.readPlayers(in));
               break;
            case 42:
               home.showRanking(this.readPlayers(in));
               break;
            case 43: {
               Vector entries = new Vector();
               int n = in.readByte();
               for (int i = 0; i < n; i++) {
                  Item entry = new Item();
                  entry.name = in.readUTF();
                  entries.addElement(entry);
               }
               PetHomeScreen.showDiaryEntries(entries);
               break;
            }
            case 44: {
               Vector options = new Vector();
               int n = in.readByte();
               for (int i = 0; i < n; i++) {
                  Message option = new Message();
                  option.name = in.readUTF();
                  option.senderId = in.readUTF();
                  option.text = in.readUTF();
                  options.addElement(option);
               }
               home.showDepositList(options);
               break;
            }
            case 45: {
               // A quest is a short number, an ITEM list, shorts for gold, dina and exp, then a
               // byte count of bonus records (byte, short, short).
               short no = in.readShort();
               Vector items = this.readItems(in);
               short gold = in.readShort();
               short dina = in.readShort();
               short exp = in.readShort();
               Vector bonus = new Vector();
               int n = in.readByte();
               for (int i = 0; i < n; i++) {
                  bonus.addElement(new BonusItem(in.readByte(), in.readShort(), in.readShort()));
               }
               PetHomeScreen.showQuest(no, items, gold, dina, exp, bonus);
               break;
            }
            case 46:
               // The four shorts are read before the item list, matching their argument order.
               home.confirmPetList(in.readShort(), in.readShort(), in.readShort(), in.readShort(), this.readItems(in));
               break;
            case 47:
               PetHomeScreen.showNotice(in.readInt(), in.readUTF(), in.readUTF());
               break;
            case 48:
               BaseScreen.showToast(in.readUTF());
               break;
            case 50:
               Config.showMessage(in.readUTF());
               break;
            default:
               break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * 1: the logged-in player and his storage. The home follows in a packet 2.
    */
   private void readLogin(DataInputStream in) throws IOException {
      // The same Fighter object becomes both player and myPlayer.
      Fighter player = this.readPlayer(in);
      NuoiThuMidlet.player = player;
      NuoiThuMidlet.myPlayer = player;
      DataStore store = DataStore.getInstance();
      // The store is cleared first, so a repeated login replaces the old storage rather than
      // adding to it.
      store.clear();
      int n = in.readByte();
      // Type 1 (food) records, then type 2 (medicine) records, are id and count pairs. After them
      // come DECOR records and then avatar records.
      for (int i = 0; i < n; i++) {
         store.addItem(1, in.readShort(), in.readShort());
      }
      n = in.readByte();
      for (int i = 0; i < n; i++) {
         store.addItem(2, in.readShort(), in.readShort());
      }
      n = in.readByte();
      for (int i = 0; i < n; i++) {
         store.addDecor(this.readDecor(in));
      }
      n = in.readByte();
      for (int i = 0; i < n; i++) {
         short id = in.readShort();
         in.readShort(); // minutes owned: this rendition's avatar box shows no time left
         AvatarItem avatar = new AvatarItem(id);
         avatar.id = id;
         avatar.count = 1;
         store.avatars.addElement(avatar);
      }
   }

   /**
    * 28: seated at a table of game 4 (Song Đấu), 6 (Bầu cua) or 7 (Đoán Thú).
    */
   private void readTable(DataInputStream in) throws IOException {
      // Table header: game, area and table bytes, owner id, then the stake.
      byte game = in.readByte();
      byte area = in.readByte();
      byte table = in.readByte();
      int owner = in.readInt();
      int stake = in.readInt();
      Vector players = new Vector();
      int n = in.readByte();
      for (int i = 0; i < n; i++) {
         Fighter fighter = this.readPlayer(in);
         // A boolean before each seat tells whether a PET record follows. Passing the fighter as
         // owner skips the owner lookup in readPet.
         if (in.readBoolean()) {
            fighter.figure = this.readPet(in, fighter);
         }
         players.addElement(fighter);
      }
      // Each table starts on a fresh scene (the last one may have been left in the middle of a
      // move); the one on screen is dropped, not cleared, as it still paints until the new one shows.
      if (game == 4) {
         BattleScene.clears();
         BattleScene.cinitclone();
         BattleScene.getInstance().setup(area, table, players, owner, stake);
      } else if (game == 6) {
         MidletStateHandler.activate();
         PetFeedScreen.clears();
         PetFeedScreen.getInstance().enter(area, table, players, owner, stake);
      } else {
         GuessBoardScreen.clears();
         GuessBoardScreen.getInstance().initRoom(area, table, players, owner, stake);
      }
      // The boards of Đoán Thú exist once startGame (35, right after this) has made them.
      if (game != 7) {
         this.scene(game).onEnter();
      }
   }

   /**
    * The table screen of game 4 (Song Đấu), 6 (Bầu cua) or 7 (Đoán Thú).
    */
   private BaseScene scene(int game) {
      // Only 4 and 6 are matched, so 7 and any other value return the guessing board.
      if (game == 4) {
         return BattleScene.getInstance();
      }
      if (game == 6) {
         return PetFeedScreen.getInstance();
      }
      return GuessBoardScreen.getInstance();
   }

   /**
    * byte n, then ITEM: byte type, short id, short count.
    */
   private Vector readItems(DataInputStream in) throws IOException {
      Vector items = new Vector();
      // Each InventoryItem looks up its catalog template through DataStore when it is built.
      int n = in.readByte();
      for (int i = 0; i < n; i++) {
         items.addElement(new InventoryItem(in.readByte(), in.readShort(), in.readShort()));
      }
      return items;
   }

   private Vector readPlayers(DataInputStream in) throws IOException {
      Vector players = new Vector();
      // The list is a byte count followed by that many PLAYER records.
      int n = in.readByte();
      for (int i = 0; i < n; i++) {
         players.addElement(this.readPlayer(in));
      }
      return players;
   }

   /**
    * PLAYER: int id, UTF name, byte level, short avatar, int gold, int dina, int exp.
    */
   private Fighter readPlayer(DataInputStream in) throws IOException {
      Fighter f = new Fighter();
      f.id = in.readInt();
      f.name = in.readUTF();
      f.level = in.readByte();
      f.setAvatar(in.readShort());
      // prices[0] holds gold and prices[1] holds dina, in the order they arrive.
      f.prices[0] = in.readInt();
      f.prices[1] = in.readInt();
      f.exp = in.readInt();
      return f;
   }

   /**
    * PET of the home being shown: its owner is the logged-in player, the friend being visited, or
    * a record holding just the id.
    */
   private Pet readPet(DataInputStream in) throws IOException {
      // Passing null makes the two-argument reader work out the owner from the id.
      return this.readPet(in, null);
   }

   /**
    * PET: short species, short id, int owner, byte stage, byte level, short hp, short sickness,
    * short boost, byte flags (1 hungry, 2 highlighted, 4 can harvest).
    */
   private Pet readPet(DataInputStream in, Fighter owner) throws IOException {
      // The species short goes straight to the Pet constructor, so pet.species is set before the
      // name is built from it.
      Pet pet = new Pet(in.readShort());
      pet.id = in.readShort();
      int ownerId = in.readInt();
      if (owner == null) {
         // This reads NuoiThuMidlet.player, so a PET record before login would throw inside the
         // packet's try. An id that matches neither the player nor the selected pet gets a new
         // Fighter holding only that id. For example, owner 42 while visiting player 7 gives such
         // a record.
         if (ownerId == NuoiThuMidlet.player.id) {
            owner = NuoiThuMidlet.player;
         } else if (Config.menuScreen.selectedPet != null && Config.menuScreen.selectedPet.id == ownerId) {
            owner = Config.menuScreen.selectedPet;
         } else {
            owner = new Fighter();
            owner.id = ownerId;
         }
      }
      pet.owner = owner;
      // The pet is named after its species, then a space, then its id, for example "<species name>
      // 12".
      pet.name = new StringBuffer().append(pet.species.name).append(" ").append(pet.id).toString();
      pet.stage = in.readByte();
      pet.level = in.readByte();
      pet.hp = in.readShort();
      pet.sickness = in.readShort();
      pet.boost = in.readShort();
      int flags = in.readByte();
      // Each flag is one bit, so a flags byte of 5 (1 + 4) marks the pet hungry and able to
      // harvest, but not highlighted.
      pet.hungry = (flags & 1) != 0;
      pet.highlighted = (flags & 2) != 0;
      pet.canCraft = (flags & 4) != 0;
      return pet;
   }

   /**
    * DECOR: short template, short id, short column, short row (-1, -1 while in the storage),
    * short minutes since it was bought.
    */
   private TimedItem readDecor(DataInputStream in) throws IOException {
      TimedItem item = new TimedItem(in.readShort());
      item.id = in.readShort();
      // The name is built from item.template, so the constructor must set template from the first
      // short.
      item.name = new StringBuffer().append(item.template.name).append(" ").append(item.id).toString();
      item.count = 1;
      item.column = in.readShort();
      item.row = in.readShort();
      // The minutes short is stored in startTick as read.
      item.startTick = in.readShort();
      // The row becomes a screen y measured up from the bottom bar, 24 px per row. With a 320 px
      // screen and a 40 px bar, row 2 gives 320 - 40 - 48 = 232, and a stored item's row -1 gives
      // 304.
      item.baseY = Config.screenHeight - Config.bottomBarHeight - item.row * 24;
      return item;
   }
}
