/*
 * Each server packet is decoded by its type byte, and its fields are read in wire order from the
 * packet's DataInputStream and passed to the home screen, the inventory, the lobby list or one of
 * three table screens. handlePacket is the only public entry point. The private readers parse the
 * shared records (player, pet, decoration, item list, player list), and several packet types reuse
 * them. readLogin fills NuoiThuMidlet.player and the inventory, and readPet later compares owner
 * ids against that player, so pet-carrying packets expect a packet 1 to have been handled first.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import game.pet.Packet;
import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * Reads the server's packets and hands them to the screens. Types and fields follow the packet
 * table at the top of stubs.GameServer; ExtendedPacketHandler extends this for the Bầu cua
 * packets 7, 18, 19 and 21. Any exception, including a short packet, is printed and the packet is
 * dropped.
 */
public class PacketHandler {

    /**
     * The stream has no per-field framing, so each case must read exactly what the server wrote
     * and in the same order; one read too many or too few shifts every later value. Java evaluates
     * arguments left to right, so when a call takes in.readX() arguments, their order in the call
     * is the wire order.
     */
    public void handlePacket(Packet packet) {
        try {
            DataInputStream in = packet.reader();
            // Fetched once before the switch because most cases act on the home screen.
            PetHomeScreen home = PetHomeScreen.getInstance();
            switch (packet.type) {
                case 1:
                    this.readLogin(in);
                    break;
                // 2: a home to show. The owner id comes first, then a byte-counted list of pets
                // and a byte-counted list of decorations; the screen is filled first and then
                // entered.
                case 2: {
                    int owner = in.readInt();
                    Vector pets = new Vector();
                    // Counts are signed bytes, so a count byte of 128 or more reads as negative
                    // and the loop reads no records.
                    int n = in.readByte();
                    for (int i = 0; i < n; i++) {
                        // A null owner makes readPet resolve the owner from the id on the wire.
                        pets.addElement(this.readPet(in, null));
                    }
                    Vector decorations = new Vector();
                    n = in.readByte();
                    for (int i = 0; i < n; i++) {
                        decorations.addElement(this.readDecoration(in));
                    }
                    home.show(owner, pets, decorations);
                    home.onEnter();
                    break;
                }
                case 4: {
                    // The leading byte picks the layout. Type 0 carries two shorts, two bytes and
                    // two ints, while type 3 and every other value carry two shorts, one byte and
                    // two ints, so the branch must be chosen before the rest is read. The type
                    // itself is passed on to the handler.
                    byte type = in.readByte();
                    if (type == 0) {
                        short speciesId = in.readShort();
                        short petId = in.readShort();
                        byte variant = in.readByte();
                        home.onPetAdded(type, speciesId, petId, variant, in.readByte(), in.readInt(), in.readInt());
                    } else if (type == 3) {
                        short templateId = in.readShort();
                        short itemId = in.readShort();
                        PetHomeScreen.onEggAdded(type, templateId, itemId, in.readByte(), in.readInt(), in.readInt());
                    } else {
                        short id = in.readShort();
                        short count = in.readShort();
                        PetHomeScreen.onPetUsed(type, id, count, in.readByte(), in.readInt(), in.readInt());
                    }
                    break;
                }
                case 5:
                    // Closes the open dialog before the home screen gets the four shorts.
                    Dialogs.closeDialog();
                    home.onPetGift(in.readShort(), in.readShort(), in.readShort(), in.readShort());
                    break;
                case 6:
                    home.confirmPlacement(in.readShort(), in.readShort());
                    break;
                case 8:
                    // changeAvatar must run before the next line, which writes the following short
                    // into avatars.lastElement(). If avatars is empty, lastElement throws after
                    // the avatar has already changed.
                    PetHomeScreen.changeAvatar(in.readShort());
                    // the avatar taken off, put back last in the storage, and its minutes owned
                    ((ExpiryTooltip) Inventory.getInstance().avatars.lastElement()).elapsedMinutes = in.readShort();
                    break;
                case 9: {
                    Vector pets = new Vector();
                    int n = in.readByte();
                    for (int i = 0; i < n; i++) {
                        pets.addElement(this.readPet(in, null));
                    }
                    // Group 2 is the one readLogin fills from its second list; this passes -1 as
                    // the count for item 5 before the battle is set up.
                    Inventory.getInstance().updateItem(2, 5, -1);
                    BeastCatchScreen scene = BeastCatchScreen.getInstance();
                    scene.startBattle(pets);
                    // startBattle receives the pets before onBattleResult gets a boolean, two
                    // shorts and two bytes, and onEnter is called only after both.
                    scene.onBattleResult(in.readBoolean(), in.readShort(), in.readShort(), in.readByte(), in.readByte());
                    scene.onEnter();
                    break;
                }
                case 10:
                    home.onPetDamaged(in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readShort());
                    break;
                case 11:
                    home.onPetReady(in.readInt(), in.readShort(), in.readShort());
                    break;
                case 12:
                    home.onPetSold(in.readByte(), in.readShort(), in.readShort(), in.readShort());
                    break;
                case 13:
                    home.onPetGold(in.readShort(), in.readShort(), in.readInt());
                    break;
                case 14:
                    home.openFriends(this.readPlayers(in));
                    break;
                case 17:
                    home.openUrl(in.readUTF());
                    break;
                case 20:
                    home.openRewardChoice(in.readInt(), in.readInt());
                    break;
                case 22:
                    home.setReward(in.readByte(), in.readShort(), in.readShort(), in.readShort(), in.readShort());
                    break;
                case 25: {
                    String title = in.readUTF();
                    // The value is ignored, but it must still be consumed so the area count is
                    // read from the right offset.
                    in.readByte();
                    Vector areas = new Vector();
                    int n = in.readByte();
                    for (int i = 0; i < n; i++) {
                        SelectableItem area = new SelectableItem();
                        area.id = in.readByte();
                        // Each area is an id byte, a name and a count byte, and the count is
                        // appended in parentheses after the name.
                        area.name = new StringBuffer(in.readUTF()).append(" (").append(in.readByte()).append(" ng\u01b0\u1eddi)").toString();
                        areas.addElement(area);
                    }
                    // The area -1 sets this list's action apart from the room list's action, which
                    // carries the real area.
                    this.openList(title, areas, new LobbyAction(-1, null));
                    break;
                }
                case 27: {
                    byte area = in.readByte();
                    Vector rooms = new Vector();
                    int n = in.readByte();
                    for (int i = 0; i < n; i++) {
                        RoomItem room = new RoomItem();
                        room.id = in.readByte();
                        room.locked = in.readBoolean();
                        // For example, room 3 with stake 500 and bytes 2 and 4 gives "Bàn 3 - 500
                        // gold (2/4)". The locked flag is read before the name because the lock
                        // suffix goes last.
                        StringBuffer name = new StringBuffer("B\u00e0n ").append(room.id).append(" - ").append(in.readInt()).append(" gold");
                        name.append(" (").append(in.readByte()).append("/").append(in.readByte()).append(")");
                        room.name = room.locked ? name.append(" kh\u00f3a").toString() : name.toString();
                        rooms.addElement(room);
                    }
                    this.openList(new StringBuffer("Khu ").append(area).toString(), rooms, new LobbyAction(area, null));
                    break;
                }
                case 28:
                    // Dialogs are hidden before readTable sets up and enters a table screen.
                    Dialogs.hideDialogs();
                    this.readTable(in);
                    break;
                case 29:
                    // Packets 29, 30, 32 and 33 always go to BattleScreen, whichever table screen
                    // is open.
                    BattleScreen.getInstance().startTurn(in.readInt(), in.readShort(), in.readShort(), in.readShort());
                    break;
                case 30:
                    BattleScreen.getInstance().fire(in.readInt(), in.readByte(), in.readInt(), in.readBoolean(), in.readByte());
                    break;
                case 32:
                    BattleScreen.getInstance().endBattle(in.readInt(), in.readBoolean());
                    break;
                case 33:
                    BattleScreen.getInstance().setPendingResult(in.readInt(), in.readInt(), in.readUTF());
                    break;
                case 34: {
                    // The game byte picks the screen. The text is read before the null check, so
                    // for an unknown game it is consumed and then dropped.
                    BaseScene scene = this.scene(in.readByte());
                    String text = in.readUTF();
                    if (scene != null) {
                        scene.showMessage(text);
                    }
                    break;
                }
                case 35:
                    // Packets 35 to 39 always go to GuessBoardScreen.
                    GuessBoardScreen.getInstance().startGame(in.readShort(), in.readByte());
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
                case 40: {
                    // Same pattern as 34: the id is read even when no screen matches the game
                    // byte.
                    BaseScene scene = this.scene(in.readByte());
                    int id = in.readInt();
                    if (scene != null) {
                        scene.onUnitLost(id);
                    }
                    break;
                }
                case 41:
                    home.showFriendResults(this.readPlayers(in));
                    break;
                case 42:
                    home.showRankings(this.readPlayers(in));
                    break;
                case 43: {
                    Vector entries = new Vector();
                    int n = in.readByte();
                    for (int i = 0; i < n; i++) {
                        SelectableItem entry = new SelectableItem();
                        entry.name = in.readUTF();
                        // Diary entries carry only a name.
                        entries.addElement(entry);
                    }
                    PetHomeScreen.showDiary(entries);
                    break;
                }
                case 44: {
                    Vector options = new Vector();
                    int n = in.readByte();
                    for (int i = 0; i < n; i++) {
                        SmsInfo option = new SmsInfo();
                        // Each option is three strings, read in the order name, prefix, number.
                        option.name = in.readUTF();
                        option.prefix = in.readUTF();
                        option.number = in.readUTF();
                        options.addElement(option);
                    }
                    home.openTopUp(options);
                    break;
                }
                case 45: {
                    short questId = in.readShort();
                    Vector rows = new Vector();
                    int n = in.readByte();
                    for (int i = 0; i < n; i++) {
                        // Each quest row is a byte and two shorts. The three shorts that follow
                        // are read into gold, dina and experience, and then the item list.
                        rows.addElement(new ListRow(in.readByte(), in.readShort(), in.readShort()));
                    }
                    short gold = in.readShort();
                    short dina = in.readShort();
                    short experience = in.readShort();
                    PetHomeScreen.showQuest(questId, rows, gold, dina, experience, this.readItems(in));
                    break;
                }
                case 46:
                    // The four shorts are read before readItems runs, because arguments are
                    // evaluated left to right.
                    home.showRewards(in.readShort(), in.readShort(), in.readShort(), in.readShort(), this.readItems(in));
                    break;
                case 47:
                    PetHomeScreen.showStatus(in.readInt(), in.readUTF(), in.readUTF());
                    break;
                case 48:
                    BaseScreen.tickerText = in.readUTF();
                    // The width is measured once, here. x is set to the screen width, which puts
                    // the text's start at the right edge, and the tick count restarts from 0.
                    BaseScreen.tickerWidth = TextDraw.font.stringWidth(BaseScreen.tickerText);
                    BaseScreen.tickerX = Dialogs.screenWidth;
                    BaseScreen.tickerTicks = 0;
                    break;
                case 50:
                    Dialogs.showMessage(in.readUTF());
                    break;
                default:
                    // Types without a case are ignored, and their payload is never read.
                    break;
            }
        } catch (Exception e) {
            // Calls made before the failing read keep their effects, so a packet can be partly
            // applied.
            e.printStackTrace();
        }
    }

    /**
     * A lobby list (areas or rooms) over the current screen, with "Chọn" running choose.
     */
    private void openList(String title, Vector rows, Callback choose) {
        Dialogs.hideDialogs();
        // setItems must come before open so the list opens with the new rows.
        ItemListScreen.getInstance().setItems(rows);
        ItemListScreen.getInstance().open(title, null, new Button("Ch\u1ecdn", choose), null);
    }

    /**
     * 1: the logged-in player and his storage. The home follows in a packet 2.
     */
    private void readLogin(DataInputStream in) throws IOException {
        // The player record comes first, and readPet later compares pet owner ids with this
        // object.
        NuoiThuMidlet.player = this.readPlayer(in);
        Inventory store = Inventory.getInstance();
        store.clear();
        int n = in.readByte();
        for (int i = 0; i < n; i++) {
            // Groups 1 and 2 each hold a byte count followed by (short id, short count) pairs.
            store.updateItem(1, in.readShort(), in.readShort());
        }
        n = in.readByte();
        for (int i = 0; i < n; i++) {
            store.updateItem(2, in.readShort(), in.readShort());
        }
        n = in.readByte();
        for (int i = 0; i < n; i++) {
            store.addDecoration(this.readDecoration(in));
        }
        n = in.readByte();
        for (int i = 0; i < n; i++) {
            // Each avatar is a template short and a minutes short. Its id is taken from the
            // template rather than the wire, so two avatars of the same template share an id, and
            // quantity is always 1.
            ExpiryTooltip avatar = new ExpiryTooltip(in.readShort());
            avatar.elapsedMinutes = in.readShort();
            avatar.id = avatar.template.id;
            avatar.quantity = 1;
            store.avatars.addElement(avatar);
        }
    }

    /**
     * 28: seated at a table of game 4 (Song Đấu), 6 (Bầu cua) or 7 (Đoán Thú).
     */
    private void readTable(DataInputStream in) throws IOException {
        // Table header: game, area and table bytes, then an owner int and a stake int.
        byte game = in.readByte();
        byte area = in.readByte();
        byte table = in.readByte();
        int owner = in.readInt();
        int stake = in.readInt();
        Vector players = new Vector();
        int n = in.readByte();
        for (int i = 0; i < n; i++) {
            BattlePlayer player = this.readPlayer(in);
            // A boolean says whether a pet record follows this player. The pet is read with this
            // player as its owner, so readPet skips the owner lookup.
            if (in.readBoolean()) {
                player.pet = this.readPet(in, player);
            }
            players.addElement(player);
        }
        if (game == 4) {
            BattleScreen.getInstance().setup(area, table, players, owner, stake);
        } else if (game == 6) {
            // Activated here, before setup, so the Bầu cua packets that follow this one reach the
            // extended handler.
            ExtendedPacketHandler.activate();
            PetFeedScreen.getInstance().setup(area, table, players, owner, stake);
        } else if (game == 7) {
            GuessBoardScreen.getInstance().setup(area, table, players, owner, stake);
        }
        // For any other game byte nothing is set up or entered, although the whole packet has been
        // read.
        BaseScene scene = this.scene(game);
        if (scene != null) {
            scene.onEnter();
        }
    }

    /**
     * The table screen of game 4 (Song Đấu), 6 (Bầu cua) or 7 (Đoán Thú).
     */
    private BaseScene scene(int game) {
        if (game == 4) {
            return BattleScreen.getInstance();
        }
        if (game == 6) {
            return PetFeedScreen.getInstance();
        }
        if (game == 7) {
            return GuessBoardScreen.getInstance();
        }
        // Callers check for null.
        return null;
    }

    /**
     * byte n, then ITEM: byte type, short id, short count.
     */
    private Vector readItems(DataInputStream in) throws IOException {
        Vector items = new Vector();
        int n = in.readByte();
        for (int i = 0; i < n; i++) {
            // The byte and the two shorts are read in argument order into each RewardItem.
            items.addElement(new RewardItem(in.readByte(), in.readShort(), in.readShort()));
        }
        return items;
    }

    private Vector readPlayers(DataInputStream in) throws IOException {
        Vector players = new Vector();
        // A byte count followed by that many PLAYER records.
        int n = in.readByte();
        for (int i = 0; i < n; i++) {
            players.addElement(this.readPlayer(in));
        }
        return players;
    }

    /**
     * PLAYER: int id, UTF name, byte level, short avatar, int gold, int dina, int exp.
     */
    private BattlePlayer readPlayer(DataInputStream in) throws IOException {
        BattlePlayer player = new BattlePlayer();
        player.id = in.readInt();
        player.name = in.readUTF();
        player.level = in.readByte();
        player.setAvatar(in.readShort());
        // money[0] holds the gold int and money[1] the dina int.
        player.money[0] = in.readInt();
        player.money[1] = in.readInt();
        player.experience = in.readInt();
        return player;
    }

    /**
     * PET: short species, short id, int owner, byte stage, byte level, short hp, short sickness,
     * short boost, byte flags (1 hungry, 2 new, 4 can harvest). Without a given owner it is the
     * logged-in player, the friend being visited, or a record holding just the id.
     */
    private Pet readPet(DataInputStream in, BattlePlayer owner) throws IOException {
        // The constructor consumes the species short, looks up the species and sets defaults such
        // as fullness and owner, which the lines below overwrite.
        Pet pet = new Pet(in.readShort());
        pet.id = in.readShort();
        int ownerId = in.readInt();
        if (owner == null) {
            BattlePlayer visited = Dialogs.homeScreen.focusedPet;
            // The logged-in player is checked first, so an owner id matching both the player and
            // focusedPet resolves to NuoiThuMidlet.player.
            if (ownerId == NuoiThuMidlet.player.id) {
                owner = NuoiThuMidlet.player;
            } else if (visited != null && visited.id == ownerId) {
                owner = visited;
            } else {
                // A fresh record with only the id set, so two pets of the same unknown owner get
                // separate owner objects.
                owner = new BattlePlayer();
                owner.id = ownerId;
            }
        }
        pet.owner = owner;
        // For example, species name "Cat" and id 12 give "Cat 12".
        pet.name = new StringBuffer(pet.species.name).append(" ").append(pet.id).toString();
        // Stage goes to variant, hp to fullness, sickness to health (the medicine id that Pet
        // compares against) and boost to growth.
        pet.variant = in.readByte();
        pet.level = in.readByte();
        pet.fullness = in.readShort();
        pet.health = in.readShort();
        pet.growth = in.readShort();
        int flags = in.readByte();
        // Each bit is tested on its own. For example, flags 5 (1 | 4) gives hungry and active but
        // not busy.
        pet.hungry = (flags & 1) != 0;
        pet.busy = (flags & 2) != 0;
        pet.active = (flags & 4) != 0;
        return pet;
    }

    /**
     * DECOR: short template, short id, short column, short row (-1, -1 while in the storage),
     * short minutes since it was bought.
     */
    private PetSlot readDecoration(DataInputStream in) throws IOException {
        // The constructor consumes the template short and looks up the template used for the name.
        PetSlot item = new PetSlot(in.readShort());
        item.id = in.readShort();
        item.name = new StringBuffer(item.template.name).append(" ").append(item.id).toString();
        item.quantity = 1;
        item.column = in.readShort();
        item.row = in.readShort();
        in.readShort(); // minutes owned: this rendition's decoration box shows no time left
        // Rows count up from the bottom bar in steps of 24 px. On a 320 px screen with a 40 px
        // bar, row 2 gives 320 - 40 - 48 = 232, and a stored item with row -1 gets 304, which is
        // 24 px below the bar's top.
        item.baseY = Dialogs.screenHeight - Dialogs.bottomBarHeight - item.row * 24;
        return item;
    }
}
