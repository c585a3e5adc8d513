// Stand-in game server: a plain local server speaking the pet client's protocol, so the client can run.
/*
 * Listens on 127.0.0.1 only (default port 19128). State (players, pets, items, friends, tables)
 * lives in memory and is reset by every start(port). Shop prices, levels and stock are read from
 * the client's catalog resource on the class path (see Catalog).
 *
 * Framing (game.pet.SocketManager / ReadLoop): frame = type byte, 2-byte length, payload.
 * The client opens with hello -27 (empty) in clear; the server answers -27 in clear with
 * [byte n, n key bytes]; both sides chain the key (key[i+1] ^= key[i]) and from then on XOR every
 * byte both ways, each direction with its own rolling position. Numbers are big-endian
 * (DataOutputStream), strings writeUTF, bool = 1 byte.
 *
 * Records used below:
 *   PLAYER = int id, UTF name, byte level, short avatar, int gold,
 *            int dina, int exp
 *   PET    = short species, short petId, int owner, byte stage, byte level, short hp,
 *            short sickness (0 or the id of its cure), short boost,
 *            byte flags (1 hungry, 2 highlighted/new, 4 can harvest)
 *   DECOR  = short template, short itemId, short column, short row   (-1, -1 = in storage),
 *            short minutes owned (game minutes, -Dstubs.minute, since it was bought)
 *   ITEM   = byte type (0 pet 1 food 2 medicine 3 decor 4 avatar), short id, short count
 *
 * PACKET TABLE (C = client -> server, S = server -> client). Client side: ServerSender writes
 * the C packets, PacketHandler (and MidletStateHandler for 7/18/19/21) reads the S packets.
 *
 * type dir method / callback                       fields
 *  -27 C   (ConnectTask hello)                      -
 *  -27 S   (ReadLoop.readHandshake)                 byte n, n raw key bytes
 *    1 C   login(name)                              UTF name
 *    1 S   player + storage; then S 2 (own home),   PLAYER, byte n (short foodId, short count)*,
 *          S 48 welcome, S 47 waiting chat lines    byte n (short medId, short count)*,
 *                                                   byte n DECOR* (storage),
 *                                                   byte n (short avatarId, short minutes owned)*
 *    2 C   visitHome(id)                            int playerId            -> S 2 (visit)
 *    2 S   PH.loadPets(owner, pets, decors)+onEnter int owner, byte n PET*, byte n DECOR* (placed)
 *    3 C   goHome(id)                               int playerId            -> S 2 (own home)
 *    4 C   buyItem(cat, id, count, cur)             byte category, short id, short count, byte cur
 *    4 S   bought: 0 PH.addBoughtPet, 3 PH.addBoughtDecor, byte category, then cat 0: short species,
 *          1/2/4 PH.addBoughtItem                   short petId, byte stage; cat 3: short template,
 *                                                   short itemId; else short id, short count;
 *                                                   then byte cur, int new balance, int exp gained
 *                                                   (refusal: S 50 text)
 *    5 C   useMedicine(home, petOwner, petId, medId) int home, int owner, short petId, short medId
 *    5 S   PH.updatePetMood                         short species, short petId, short value
 *                                                   (sickness, or boost for id >= 4), short medId
 *    6 C   placeDecor(home, tmpl, itemId, col, row) int home, short template, short itemId,
 *                                                   short col, short row  (-1, -1 = store)
 *    6 S   PH.placeFood(col, row)                   short col, short row  (-1, -1 refused/stored)
 *    7 S   PetFeedScreen.reset (round start)        byte area, byte table, byte seconds
 *    8 C   wearAvatar(avatarId)                     short avatarId
 *    8 S   PH.changeAvatar                          short avatarId, short minutes owned of
 *                                                   the avatar put back in the storage
 *    9 C   breed(home, chosen)                      int home, byte n, (int owner, short petId)*
 *    9 S   PetMenuScene.setPets + updateInfo +      byte n PET*, bool won, short species,
 *          onEnter                                  short petId (won: new pet; lost: kept pet),
 *                                                   byte stage, byte 0
 *   10 C   requestPetItem(home, species, pet, value) int home, short species, short petId,
 *                                                   short value (food wanted; the pet's own call
 *                                                   sends its hp) -> S 10, nothing without food
 *   10 S   PH.showPetStat                           short species, short petId, short hp,
 *                                                   short foodId, short count change (-1)
 *   11 C   reportPetEvent(home, species, pet)       int home, short species, short petId
 *   11 S   PH.clearPetHighlight                     int owner, short species, short petId
 *   12 C   sellPet(stage, player, owner, pet)       byte stage (0 price, else sell), int player,
 *                                                   int owner, short petId
 *   12 S   PH.sellPet                               byte stage, short species, short petId,
 *                                                   short price
 *   13 C   harvestPet(home, owner, pet)             int home, int owner, short petId
 *   13 S   PH.showGoldGain                          short species, short petId, int amount
 *   14 C   requestFriendList() (friend list)        -
 *   14 S   PH.showSearchResults (friends)           byte n PLAYER*
 *   15 C   removeFriend(id) (remove friend)         int id                  (no answer)
 *   16 C   sendFriendRequest(id) (friend request)   int id   (the stand-in accepts at once)
 *   17 C   requestUpdateUrl() (update address)      -
 *   17 S   PH.openUrl                               UTF url
 *   18 C   sendBets(area, table, bets)              byte area, byte table, 6 bytes units per cell
 *   18 S   PetFeedScreen.applyFeed                  byte area, byte table, int player,
 *                                                   bool host may open, (byte cell, byte units)*
 *   19 C   shakeDice(area, table) (shake)           byte area, byte table
 *   19 S   PetFeedScreen.startShaking               byte area, byte table
 *   20 C   requestSpinPrice() (lottery price)       -
 *   20 S   PH.showPayOptions                        int gold, int dina
 *   21 C   openCover(area, table) (open)            byte area, byte table
 *   21 S   PetFeedScreen.setResult                  byte area, byte table, bool immediate,
 *                                                   then if !immediate: byte d1, d2, d3 (cells
 *                                                   0..5), UTF message
 *   22 C   spin(cur)                                byte cur (0 gold, 1 dina)
 *   22 S   PH.setReward, then the price is taken:   byte type, short id, short count,
 *          player.updateMoney                       short level/petId/itemId, short stage,
 *                                                   byte cur, int new balance
 *   23 C   startPetGame(owner, pet, player, game)   int owner, short petId, int player, byte game
 *                                                   (4 Song Đấu -> S 25; 5 Học tiếng anh -> S 50)
 *   24 C   enterLobby(game)                         byte 6 Bầu cua / 7 Đoán Thú -> S 25;
 *                                                   0 leaves the lobby -> S 2 (own home)
 *   25 C   requestAreaList() (area list)            -
 *   25 S   MessageListScreen notice/setMessages     UTF notice, byte icon, byte n
 *          + onEnter                                (byte areaId, UTF name, byte players)*
 *   26 C   openArea(area)                           byte area               -> S 27
 *   27 C   refreshRooms(area) (room refresh)        byte area               -> S 27
 *   27 S   PetMenuScreen.area/setItems + onEnter    byte area, byte n (byte roomId, bool locked,
 *                                                   int stake, byte seated, byte seats)*
 *   28 C   enterRoom(area, room, password)          byte area, byte room, UTF password
 *   28 S   joined: BattleScene.setup /              byte game (4/6/7), byte area, byte table,
 *          PetFeedScreen.enter /                    int owner (host), int stake, byte n,
 *          GuessBoardScreen.initRoom, + onEnter     (PLAYER, bool hasPet, [PET])*
 *   29 C   rollDie(area, table) (duel roll)         byte area, byte table
 *   29 S   BattleScene.startBattle                  int firstTurn, short seconds, short bonus0,
 *                                                   short bonus1 (lives of seat 0 / seat 1)
 *   30 C   sendGrid(area, table, grid, size)        byte area, byte table, byte size,
 *                                                   size*size bytes (1 = pet)
 *   30 S   BattleScene.applyHit                     int roller, byte value, int next, bool draw,
 *                                                   byte attacker seat (-1 none)
 *   31 C   guessCell(area, table, row, col)         byte area, byte table, byte row, byte col
 *   32 S   BattleScene.beginResult                  int winner, bool now
 *   33 S   BattleScene.queueMessage                 int playerId, int value, UTF text
 *   34 S   showMessage of a table screen            byte game (4/6/7), UTF text
 *   35 S   GuessBoardScreen.startGame               short seconds, byte size
 *   36 S   GuessBoardScreen.restart                 int first guesser, short seconds
 *   37 S   GuessBoardScreen.showResult              int guesser, byte row, byte col, byte hit,
 *                                                   int next guesser
 *   38 S   GuessBoardScreen.finishGame              int winner
 *   39 S   GuessBoardScreen.resetAim                int next guesser (turn timed out)
 *   40 C   leaveTable(area, table)                  byte area, byte table   -> S 2 (own home)
 *   40 S   showLeaveMessage of a table screen       byte game (4/6/7), int playerId
 *   41 C   searchFriend(name)                       UTF part of a name
 *   41 S   PH.showSearchResults                     byte n PLAYER*
 *   42 C   requestRanking(kind)                     byte 0 level / 1 gold / 2 dina
 *   42 S   PH.showRanking                           byte n PLAYER*
 *   43 C   requestDiary()                           -
 *   43 S   PH.showDiaryEntries                      byte n UTF* (newest first)
 *   44 C   requestDepositList()                     -
 *   44 S   PH.showDepositList                       byte n (UTF label, UTF senderId, UTF text)*
 *   45 C   requestQuest()                           -        -> S 45, or S 46 when it is done
 *   45 S   PH.showQuest                             short no, byte n ITEM* (to have), short gold,
 *                                                   short dina, short exp, byte n ITEM* (bonus)
 *   46 C   confirmReward() (quest reward taken)     -                       (no answer)
 *   46 S   PH.confirmPetList (quest done)           short no, short gold, short dina, short exp,
 *                                                   byte n ITEM* (bonus, now in the storage)
 *   47 C   sendChat(toId, text)                     int to, UTF text
 *   47 S   PH.showNotice (chat line)                int from, UTF name, UTF text
 *   48 S   BaseScreen.showToast (news ticker)       UTF text
 *   49 C   requestForum()                           -                       -> S 17
 *   50 S   Config.showMessage                       UTF text
 *   51 C   bathPet(home, owner, petId)              int home, int owner, short petId (no answer)
 *
 * Tables (stand-in opponents seat themselves so one client can play a game to its end; a second
 * client takes a free seat or a stand-in's, the stand-in leaves (S 40) and the table starts over
 * (S 28 to everyone); a client leaving is announced to the others (S 40)):
 *  Song Đấu (game 4): two seats, three lives each (-Dstubs.duel.lives=n); each exchange both roll
 *    a die, the higher roll attacks and takes a life, equal rolls are a draw. The winner gains
 *    stake - stake/5, the loser (or a client who leaves) pays the stake; a won duel raises the
 *    winner's pet one level.
 *  Bầu cua (game 6): the host shakes three dice (cells 0..5), the others put at most 3 units on
 *    the six cells, the host opens; a unit on a cell that came up k times wins k * stake from the
 *    host, a unit on a cell that did not come up pays stake to the host. Odd rooms have a
 *    stand-in host, even rooms make the first client the host.
 *  Đoán Thú (game 7): each side hides 5 pets on a 5x5 board, then they guess in turn, a hit
 *    earns another guess; the first to find all 5 wins (same money rule as Song Đấu).
 *  Rooms 6 of every area are locked with password "1234". The tables' waits run at
 *  -Dstubs.pace=percent of their normal length (those the client's animations need excepted).
 *
 * Other stand-in rules: a new name makes a new player (1000 gold, 20 dina, a first pet that is
 * ready to harvest, food, medicines 1, 4 and 5, a decoration, an avatar, and the resident
 * "Bé Bông" as a friend). Each minute (-Dstubs.minute=ms makes it shorter) a pet loses 1 hp; at
 * half its maxHp it is hungry, and left hungry down to a quarter it falls ill with malnutrition
 * (sickness 1); this is counted when the owner comes home.
 * Feeding uses one food of the requester (the one asked for if he has it) and makes the pet ready
 * to harvest. Medicine 4 raises boost and stage; breeding (medicine 5) succeeds for two healthy
 * pets of one species, else the second pet is lost. Friend requests are accepted at once.
 * Residents answer chat lines; chat to an offline player waits for his next login. Quests ask to
 * hold some items (kept) and give items, gold, dina and exp.
 */
package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

/** Entry point: main(args) or start(port)/stop() for tests. */
public final class GameServer {
    public static final int DEFAULT_PORT = 19128;

    private static GameServer running;

    private final ServerSocket serverSocket;
    private final World world;
    private final Thread acceptThread;

    private GameServer(int port) throws IOException {
        this.world = new World(Catalog.load());
        this.serverSocket = new ServerSocket();
        this.serverSocket.setReuseAddress(true);
        this.serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        this.acceptThread = new Thread(this::acceptLoop, "stand-in-server-accept");
        this.acceptThread.setDaemon(true);
    }

    /** Starts a fresh server (all state reset) on 127.0.0.1:port; stops a running one first. */
    public static synchronized void start(int port) throws IOException {
        stop();
        GameServer server = new GameServer(port);
        running = server;
        server.acceptThread.start();
    }

    /** Stops the server and drops every connection and all state. */
    public static synchronized void stop() {
        GameServer server = running;
        running = null;
        if (server == null) {
            return;
        }
        try {
            server.serverSocket.close();
        } catch (IOException e) {
            // closing anyway
        }
        server.world.shutdown();
        try {
            server.acceptThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Port of the running server, or -1. */
    public static synchronized int port() {
        return running == null ? -1 : running.serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                Session session = new Session(world, socket);
                world.connected(session);
                Thread t = new Thread(session, "stand-in-server-client");
                t.setDaemon(true);
                t.start();
            } catch (SocketException e) {
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Usage: GameServer [port]. Runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in game server listening on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
