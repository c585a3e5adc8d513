// Stand-in game server: the in-memory world and the answer to each client request (see GameServer's packet table).
package stubs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** All state and request handling; every entry point runs under the world's lock. */
final class World {
    static final int START_GOLD = 1000;
    static final int START_DINA = 20;
    static final int SPIN_GOLD = 100;
    static final int SPIN_DINA = 30;
    static final String UPDATE_URL = "http://127.0.0.1/game/update.jad";
    static final String FORUM_URL = "http://127.0.0.1/game/forum";
    /** The pets' minute in ms: 60000, or the system property stubs.minute (to try hunger sooner). */
    static final long MINUTE = Math.max(1, Long.getLong("stubs.minute", 60000));

    final Catalog catalog;
    final Random random = new Random();
    private final Map<String, PlayerData> byName = new LinkedHashMap<>();
    private final Map<Integer, PlayerData> byId = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    /** Lobby game (4, 6, 7) -> area id -> rooms. */
    private final Map<Integer, Map<Integer, List<Room>>> lobbies = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-server-timer");
        t.setDaemon(true);
        return t;
    });
    private boolean stopped;
    private int nextPlayerId = 1;

    World(Catalog catalog) {
        this.catalog = catalog;
        // Residents: stand-in players with homes, to visit, befriend, rank and chat with.
        resident("Bé Bông", 3);
        resident("Tí Tồ", 2);
        resident("Mèo Mun", 5);
        for (int game : new int[] {4, 6, 7}) {
            Map<Integer, List<Room>> areas = new LinkedHashMap<>();
            for (int area = 1; area <= 3; area++) {
                List<Room> rooms = new ArrayList<>();
                for (int id = 1; id <= 6; id++) {
                    int stake = area * 50;
                    String password = id == 6 ? "1234" : "";
                    Room room;
                    if (game == 4) {
                        room = new DuelRoom(this, area, id, stake, password);
                    } else if (game == 6) {
                        room = new DiceRoom(this, area, id, stake, password);
                    } else {
                        room = new GuessRoom(this, area, id, stake, password);
                    }
                    rooms.add(room);
                }
                areas.put(area, rooms);
            }
            lobbies.put(game, areas);
        }
    }

    // ---------------------------------------------------------------- players

    private PlayerData resident(String name, int pets) {
        PlayerData p = createPlayer(name, true);
        List<Catalog.Entry> species = catalog.list(0);
        for (int i = 1; i < pets && !species.isEmpty(); i++) {
            Catalog.Entry s = species.get(i % species.size());
            PlayerData.Pet pet = p.newPet(s.id, s.maxHp);
            pet.stage = i % 3;
            pet.highlighted = false;
        }
        for (PlayerData.Pet pet : p.pets) {
            pet.highlighted = false;
        }
        p.addExp(pets * 120);
        List<Catalog.Entry> decors = catalog.list(3);
        for (int i = 0; i < decors.size() && i < 3; i++) {
            PlayerData.Decor d = p.newDecor(decors.get(i).id);
            d.column = 2 + i * 3;
            d.row = 2 + i % 2;
        }
        return p;
    }

    /** A new player: starting gold/dina, a first pet and some items. */
    private PlayerData createPlayer(String name, boolean bot) {
        PlayerData p = new PlayerData(nextPlayerId++, name, bot);
        p.gold = START_GOLD;
        p.dina = START_DINA;
        List<Catalog.Entry> species = catalog.list(0);
        if (!species.isEmpty()) {
            PlayerData.Pet pet = p.newPet(species.get(0).id, species.get(0).maxHp);
            pet.canCraft = true;
        }
        List<Catalog.Entry> foods = catalog.list(1);
        if (!foods.isEmpty()) {
            PlayerData.add(p.foods, foods.get(0).id, 5);
        }
        for (Catalog.Entry m : catalog.list(2)) {
            // a cure, a growth medicine (4) and a breeding medicine (5)
            if (m.id == 1 || m.id == 4 || m.id == 5) {
                PlayerData.add(p.medicines, m.id, m.id == 1 ? 2 : 1);
            }
        }
        List<Catalog.Entry> decors = catalog.list(3);
        if (!decors.isEmpty()) {
            p.newDecor(decors.get(0).id);
        }
        List<Catalog.Entry> avatars = catalog.list(4);
        if (!avatars.isEmpty()) {
            p.avatar = avatars.get(0).id;
        }
        if (avatars.size() > 1) {
            p.newAvatar(avatars.get(1).id);
        }
        if (!byId.isEmpty()) {
            // every newcomer starts befriended with the first resident
            PlayerData first = byId.get(1);
            p.friends.add(first.id);
            first.friends.add(p.id);
        }
        p.diary.add(name + " đã đến thế giới thú nuôi");
        byName.put(name.toLowerCase(), p);
        byId.put(p.id, p);
        return p;
    }

    /** A stand-in opponent for a table (not listed among residents). */
    PlayerData opponent(String name) {
        PlayerData p = new PlayerData(nextPlayerId++, name, true);
        p.gold = START_GOLD;
        List<Catalog.Entry> species = catalog.list(0);
        if (!species.isEmpty()) {
            Catalog.Entry s = species.get(random.nextInt(species.size()));
            p.newPet(s.id, s.maxHp).highlighted = false;
        }
        List<Catalog.Entry> avatars = catalog.list(4);
        if (!avatars.isEmpty()) {
            p.avatar = avatars.get(random.nextInt(avatars.size())).id;
        }
        return p;
    }

    // ---------------------------------------------------------------- connections

    synchronized void connected(Session s) {
        if (stopped) {
            s.close();
            return;
        }
        sessions.add(s);
    }

    synchronized void disconnected(Session s) {
        sessions.remove(s);
        if (s.room != null) {
            s.room.leave(s);
        }
        if (s.player != null && s.player.session == s) {
            s.player.session = null;
        }
    }

    synchronized void shutdown() {
        stopped = true;
        timer.shutdownNow();
        for (Session s : new ArrayList<>(sessions)) {
            s.close();
        }
        sessions.clear();
    }

    /** Runs task after ms under the world's lock, unless the server stopped meanwhile. */
    void later(long ms, Runnable task) {
        if (stopped) {
            return;
        }
        timer.schedule(() -> {
            synchronized (World.this) {
                if (!stopped) {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, ms, TimeUnit.MILLISECONDS);
    }

    static void message(Session s, String text) {
        s.send(new Msg(50).utf(text));
    }

    // ---------------------------------------------------------------- records

    static void writePlayer(Msg m, PlayerData p) {
        m.i(p.id).utf(p.name).b(p.level).s(p.avatar).i(p.gold).i(p.dina).i(p.exp);
    }

    static void writePet(Msg m, PlayerData.Pet p) {
        int flags = (p.hungry ? 1 : 0) | (p.highlighted ? 2 : 0) | (p.canCraft ? 4 : 0);
        m.s(p.species).s(p.id).i(p.owner).b(p.stage).b(p.level).s(p.hp).s(p.sickness).s(p.boost).b(flags);
    }

    static void writeDecor(Msg m, PlayerData.Decor d) {
        m.s(d.template).s(d.id).s(d.column).s(d.row).s(minutesSince(d.bought));
    }

    /** Game minutes (MINUTE) since a time, as the records' short. */
    static int minutesSince(long time) {
        return (int) Math.min(Short.MAX_VALUE, (System.currentTimeMillis() - time) / MINUTE);
    }

    private static void writePlayers(Msg m, Collection<PlayerData> list) {
        m.b(list.size());
        for (PlayerData p : list) {
            writePlayer(m, p);
        }
    }

    // ---------------------------------------------------------------- requests

    synchronized void handle(Session s, int type, byte[] payload) {
        if (stopped) {
            return;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
        try {
            if (type == 1) {
                login(s, in.readUTF());
                return;
            }
            if (s.player == null) {
                return;
            }
            switch (type) {
                case 2: sendHome(s, byId.get(in.readInt())); break;
                case 3: leaveTable(s); s.lobbyGame = 0; sendHome(s, s.player); break;
                case 4: buy(s, in.readByte(), in.readShort(), in.readShort(), in.readByte()); break;
                case 5: useMedicine(s, in.readInt(), in.readInt(), in.readShort(), in.readShort()); break;
                case 6: placeDecor(s, in.readInt(), in.readShort(), in.readShort(), in.readShort(), in.readShort()); break;
                case 8: useAvatar(s, in.readShort()); break;
                case 9: breed(s, in); break;
                case 10: feed(s, in.readInt(), in.readShort(), in.readShort(), in.readShort()); break;
                case 11: petSettled(s, in.readInt(), in.readShort(), in.readShort()); break;
                case 12: sell(s, in.readByte(), in.readInt(), in.readInt(), in.readShort()); break;
                case 13: harvest(s, in.readInt(), in.readInt(), in.readShort()); break;
                case 14: friends(s); break;
                case 15: s.player.friends.remove(in.readInt()); break;
                case 16: befriend(s, in.readInt()); break;
                case 17: s.send(new Msg(17).utf(UPDATE_URL)); break;
                case 49: s.send(new Msg(17).utf(FORUM_URL)); break;
                case 20: s.send(new Msg(20).i(SPIN_GOLD).i(SPIN_DINA)); break;
                case 22: spin(s, in.readByte()); break;
                case 23: petGame(s, in.readInt(), in.readShort(), in.readInt(), in.readByte()); break;
                case 24: lobby(s, in.readByte()); break;
                case 25: areas(s); break;
                case 26:
                case 27: rooms(s, in.readByte()); break;
                case 28: enterRoom(s, in.readByte(), in.readByte(), in.readUTF()); break;
                case 40: in.readByte(); in.readByte(); leaveTable(s); s.lobbyGame = 0; sendHome(s, s.player); break;
                case 41: search(s, in.readUTF()); break;
                case 42: ranking(s, in.readByte()); break;
                case 43: diary(s); break;
                case 44: deposits(s); break;
                case 45: quest(s); break;
                case 46: confirmReward(s); break;
                case 47: chat(s, in.readInt(), in.readUTF()); break;
                case 51: bath(s, in.readInt(), in.readInt(), in.readShort()); break;
                case 18: case 19: case 21: case 29: case 30: case 31:
                    int area = in.readByte();
                    int table = in.readByte();
                    if (s.room != null && s.room.area == area && s.room.id == table) {
                        s.room.request(s, type, in);
                    }
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // short packet: dropped
        }
    }

    private void login(Session s, String name) {
        name = name.trim();
        if (name.isEmpty()) {
            message(s, "Vui lòng nhập tên");
            return;
        }
        PlayerData p = byName.get(name.toLowerCase());
        if (p == null) {
            p = createPlayer(name, false);
        } else if (p.bot) {
            message(s, "Tên này đã có người dùng");
            return;
        }
        if (p.session != null && p.session != s) {
            Session old = p.session;
            if (old.room != null) {
                old.room.leave(old);
            }
            old.player = null;
            old.close();
        }
        leaveTable(s);
        s.player = p;
        s.lobbyGame = 0;
        p.session = s;
        Msg m = new Msg(1);
        writePlayer(m, p);
        m.b(p.foods.size());
        for (Map.Entry<Integer, Integer> e : p.foods.entrySet()) {
            m.s(e.getKey()).s(e.getValue());
        }
        m.b(p.medicines.size());
        for (Map.Entry<Integer, Integer> e : p.medicines.entrySet()) {
            m.s(e.getKey()).s(e.getValue());
        }
        List<PlayerData.Decor> stored = new ArrayList<>();
        for (PlayerData.Decor d : p.decors) {
            if (!d.placed()) {
                stored.add(d);
            }
        }
        m.b(stored.size());
        for (PlayerData.Decor d : stored) {
            writeDecor(m, d);
        }
        m.b(p.avatars.size());
        for (PlayerData.Avatar a : p.avatars) {
            m.s(a.id).s(minutesSince(a.bought));
        }
        s.send(m);
        sendHome(s, p);
        s.send(new Msg(48).utf("Chào mừng " + p.name + " đến với thế giới thú nuôi!"));
        for (Msg line : p.inbox) {
            s.send(line);
        }
        p.inbox.clear();
    }

    /** S 2: the home of owner, with its pets and placed decors. */
    void sendHome(Session s, PlayerData owner) {
        if (owner == null) {
            message(s, "Không tìm thấy người chơi");
            return;
        }
        if (owner == s.player) {
            ageOwnPets(owner);
        }
        Msg m = new Msg(2).i(owner.id).b(owner.pets.size());
        for (PlayerData.Pet p : owner.pets) {
            writePet(m, p);
        }
        List<PlayerData.Decor> placed = new ArrayList<>();
        for (PlayerData.Decor d : owner.decors) {
            if (d.placed()) {
                placed.add(d);
            }
        }
        m.b(placed.size());
        for (PlayerData.Decor d : placed) {
            writeDecor(m, d);
        }
        s.send(m);
    }

    /**
     * Time passes for the pets when their owner comes home: each full MINUTE since the last look
     * (or feed) costs 1 hp. A pet at half its maxHp or less is hungry; one left hungry down to a
     * quarter of its maxHp falls ill with malnutrition (sickness 1, cured by medicine 1).
     */
    private void ageOwnPets(PlayerData owner) {
        long now = System.currentTimeMillis();
        for (PlayerData.Pet p : owner.pets) {
            Catalog.Entry sp = catalog.get(0, p.species);
            int maxHp = sp == null ? 10 : sp.maxHp;
            for (; now - p.aged >= MINUTE; p.aged += MINUTE) {
                if (p.hp > 1) {
                    p.hp--;
                }
            }
            if (p.hp <= maxHp / 2) {
                p.hungry = true;
            }
            if (p.hp <= maxHp / 4 && p.sickness == 0) {
                p.sickness = 1;
            }
        }
    }

    private void buy(Session s, int category, int id, int count, int currency) {
        PlayerData p = s.player;
        Catalog.Entry e = catalog.get(category, id);
        if (e == null || count <= 0 || (currency != 0 && currency != 1)) {
            message(s, "Vật phẩm không có trong cửa hàng");
            return;
        }
        if (category == 0 || category == 4) {
            // pets and avatars are sold one at a time
            count = 1;
        }
        if (p.level < e.level) {
            message(s, "Bạn chưa đủ cấp độ để mua " + e.name);
            return;
        }
        if (e.limited && e.stock <= 0) {
            message(s, "Hiện cửa hàng đã hết bán vật phẩm này");
            return;
        }
        int price = currency == 0 ? e.gold : e.dina;
        if (price <= 0) {
            message(s, "Vật phẩm này không bán bằng " + (currency == 0 ? "gold" : "dina"));
            return;
        }
        if (p.money(currency) < price * count) {
            message(s, "Không đủ tiền");
            return;
        }
        p.addMoney(currency, -price * count);
        if (e.limited) {
            e.stock--;
        }
        p.addExp(e.exp * count);
        p.diary.add("Mua " + count + " " + e.name);
        if (category == 3) {
            // one answer per decoration, each adds one to the storage
            for (int i = 0; i < count; i++) {
                PlayerData.Decor d = p.newDecor(e.id);
                s.send(new Msg(4).b(category).s(d.template).s(d.id).b(currency).i(p.money(currency)).i(e.exp));
            }
            return;
        }
        Msg m = new Msg(4).b(category);
        if (category == 0) {
            PlayerData.Pet pet = p.newPet(e.id, e.maxHp);
            m.s(pet.species).s(pet.id).b(pet.stage);
        } else {
            if (category == 1) {
                PlayerData.add(p.foods, e.id, count);
            } else if (category == 2) {
                PlayerData.add(p.medicines, e.id, count);
            } else {
                p.newAvatar(e.id);
            }
            m.s(e.id).s(count);
        }
        m.b(currency).i(p.money(currency)).i(e.exp * count);
        s.send(m);
    }

    /** Finds the pet a home request is about, looking at the given owner. */
    private PlayerData.Pet pet(int owner, int petId) {
        PlayerData o = byId.get(owner);
        return o == null ? null : o.pet(petId);
    }

    private PlayerData.Pet pet(int owner, int species, int petId) {
        PlayerData.Pet p = pet(owner, petId);
        return p != null && p.species == species ? p : null;
    }

    private void useMedicine(Session s, int home, int owner, int petId, int medId) {
        PlayerData p = s.player;
        PlayerData.Pet pet = pet(owner, petId);
        if (pet == null) {
            return;
        }
        if (PlayerData.count(p.medicines, medId) <= 0) {
            message(s, "Bạn không có thuốc này");
            return;
        }
        if (medId < 4 && pet.sickness != medId) {
            message(s, "Thú nuôi không mắc bệnh này");
            return;
        }
        PlayerData.add(p.medicines, medId, -1);
        int value;
        if (medId >= 4) {
            pet.boost++;
            if (pet.stage < 3) {
                pet.stage++;
            }
            value = pet.boost;
        } else {
            pet.sickness = 0;
            value = 0;
        }
        s.send(new Msg(5).s(pet.species).s(pet.id).s(value).s(medId));
    }

    private void placeDecor(Session s, int home, int template, int itemId, int column, int row) {
        PlayerData p = s.player;
        PlayerData.Decor d = p.decor(itemId);
        if (home != p.id || d == null) {
            s.send(new Msg(6).s(-1).s(-1));
            return;
        }
        if (column == -1 && row == -1) {
            d.column = -1;
            d.row = -1;
            s.send(new Msg(6).s(-1).s(-1));
            return;
        }
        for (PlayerData.Decor other : p.decors) {
            if (other != d && other.column == column && other.row == row) {
                s.send(new Msg(6).s(-1).s(-1));
                return;
            }
        }
        d.column = column;
        d.row = row;
        s.send(new Msg(6).s(column).s(row));
    }

    private void useAvatar(Session s, int avatarId) {
        PlayerData p = s.player;
        PlayerData.Avatar chosen = p.avatar(avatarId);
        if (chosen == null) {
            message(s, "Bạn không có avatar này");
            return;
        }
        p.avatars.remove(chosen);
        p.avatars.add(new PlayerData.Avatar(p.avatar, p.avatarBought));
        s.send(new Msg(8).s(avatarId).s(minutesSince(p.avatarBought)));
        p.avatar = avatarId;
        p.avatarBought = chosen.bought;
    }

    private void breed(Session s, DataInputStream in) throws IOException {
        PlayerData p = s.player;
        int home = in.readInt();
        int n = in.readByte();
        List<PlayerData.Pet> parents = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            PlayerData.Pet pet = pet(in.readInt(), in.readShort());
            if (pet != null && pet.owner == p.id && !parents.contains(pet)) {
                parents.add(pet);
            }
        }
        if (home != p.id || parents.size() < 2) {
            message(s, "Bạn phải có ít nhất 2 con thú cùng loài để lai thú!");
            return;
        }
        if (PlayerData.count(p.medicines, 5) <= 0) {
            message(s, "Bạn không có thuốc lai thú");
            return;
        }
        PlayerData.add(p.medicines, 5, -1);
        Msg m = new Msg(9).b(2);
        writePet(m, parents.get(0));
        writePet(m, parents.get(1));
        // two healthy pets of one species breed; otherwise it fails and the second pet is lost
        PlayerData.Pet parent = parents.get(0);
        if (parent.species == parents.get(1).species && parent.sickness == 0 && parents.get(1).sickness == 0) {
            Catalog.Entry e = catalog.get(0, parent.species);
            PlayerData.Pet baby = p.newPet(parent.species, e == null ? 10 : e.maxHp);
            m.bool(true).s(baby.species).s(baby.id).b(baby.stage).b(0);
            p.diary.add("Lai thú thành công");
        } else {
            PlayerData.Pet kept = parents.get(0);
            p.pets.remove(parents.get(1));
            m.bool(false).s(kept.species).s(kept.id).b(kept.stage).b(0);
            p.diary.add("Lai thú thất bại");
        }
        s.send(m);
    }

    private void feed(Session s, int home, int species, int petId, int foodId) {
        PlayerData p = s.player;
        PlayerData.Pet pet = pet(home, species, petId);
        if (pet == null) {
            return;
        }
        if (PlayerData.count(p.foods, foodId) <= 0) {
            foodId = -1;
            for (int id : p.foods.keySet()) {
                foodId = id;
                break;
            }
        }
        if (foodId == -1) {
            return;
        }
        PlayerData.add(p.foods, foodId, -1);
        Catalog.Entry sp = catalog.get(0, species);
        pet.hp = sp == null ? pet.hp + 5 : sp.maxHp;
        pet.hungry = false;
        pet.aged = System.currentTimeMillis();
        pet.canCraft = true;
        s.send(new Msg(10).s(species).s(petId).s(pet.hp).s(foodId).s(-1));
    }

    private void petSettled(Session s, int home, int species, int petId) {
        PlayerData.Pet pet = pet(home, species, petId);
        if (pet != null) {
            pet.highlighted = false;
        }
        s.send(new Msg(11).i(home).s(species).s(petId));
    }

    private void sell(Session s, int stage, int player, int owner, int petId) {
        PlayerData p = s.player;
        PlayerData.Pet pet = p.id == owner ? p.pet(petId) : null;
        if (pet == null) {
            return;
        }
        Catalog.Entry e = catalog.get(0, pet.species);
        int price = e == null ? 10 : (e.gold > 0 ? e.gold : e.dina * 10) / 2 * (pet.stage + 1);
        if (stage != 0) {
            p.pets.remove(pet);
            p.gold += price;
            p.diary.add("Bán thú được " + price + " gold");
        }
        s.send(new Msg(12).b(stage == 0 ? 0 : 1).s(pet.species).s(pet.id).s(price));
    }

    private void harvest(Session s, int home, int owner, int petId) {
        PlayerData.Pet pet = pet(owner, petId);
        if (pet == null) {
            return;
        }
        if (!pet.canCraft) {
            message(s, "Thú nuôi chưa thể thu hoạch");
            return;
        }
        pet.canCraft = false;
        int amount = 20 + 10 * pet.stage;
        s.player.gold += amount;
        s.send(new Msg(13).s(pet.species).s(pet.id).i(amount));
    }

    private void friends(Session s) {
        List<PlayerData> list = new ArrayList<>();
        for (int id : s.player.friends) {
            PlayerData f = byId.get(id);
            if (f != null) {
                list.add(f);
            }
        }
        Msg m = new Msg(14);
        writePlayers(m, list);
        s.send(m);
    }

    private void befriend(Session s, int id) {
        PlayerData f = byId.get(id);
        if (f == null || f == s.player) {
            return;
        }
        s.player.friends.add(f.id);
        f.friends.add(s.player.id);
        if (f.session != null) {
            f.session.send(new Msg(48).utf(s.player.name + " đã kết bạn với bạn"));
        }
    }

    /** Lottery: pays the spin and draws a prize, which the client adds when the wheel stops. */
    private void spin(Session s, int currency) {
        PlayerData p = s.player;
        int price = currency == 0 ? SPIN_GOLD : SPIN_DINA;
        if (p.money(currency) < price) {
            message(s, "Không đủ tiền");
            return;
        }
        p.addMoney(currency, -price);
        int type = random.nextInt(5);
        List<Catalog.Entry> list = catalog.list(type);
        if (list.isEmpty()) {
            type = 1;
            list = catalog.list(1);
        }
        Catalog.Entry e = list.get(random.nextInt(list.size()));
        Msg m = new Msg(22).b(type);
        switch (type) {
            case 0: {
                PlayerData.Pet pet = p.newPet(e.id, e.maxHp);
                m.s(e.id).s(1).s(pet.id).s(pet.stage);
                break;
            }
            case 3: {
                PlayerData.Decor d = p.newDecor(e.id);
                m.s(e.id).s(1).s(d.id).s(0);
                break;
            }
            case 4:
                p.newAvatar(e.id);
                m.s(e.id).s(1).s(0).s(0);
                break;
            default: {
                int count = 1 + random.nextInt(type == 1 ? 5 : 2);
                PlayerData.add(type == 1 ? p.foods : p.medicines, e.id, count);
                m.s(e.id).s(count).s(0).s(0);
                break;
            }
        }
        p.diary.add("Quay số trúng " + e.name);
        s.send(m.b(currency).i(p.money(currency)));
    }

    private void petGame(Session s, int owner, int petId, int player, int game) {
        PlayerData.Pet pet = pet(owner, petId);
        if (pet == null) {
            message(s, "Không tìm thấy thú nuôi");
            return;
        }
        if (game == 4) {
            s.duelPet = pet;
            s.lobbyGame = 4;
            areas(s);
        } else {
            Catalog.Entry species = catalog.get(0, pet.species);
            String name = (species == null ? "Thú" : species.name) + " " + pet.id;
            message(s, "Lớp học tiếng Anh của " + name + " đang được chuẩn bị, bạn hãy quay lại sau");
        }
    }

    private void lobby(Session s, int game) {
        leaveTable(s);
        if (game == 6 || game == 7) {
            s.lobbyGame = game;
            areas(s);
        } else {
            s.lobbyGame = 0;
            sendHome(s, s.player);
        }
    }

    private static String gameName(int game) {
        return game == 4 ? "Đấu trường" : game == 6 ? "Bầu cua" : "Đoán Thú";
    }

    private void areas(Session s) {
        leaveTable(s);
        Map<Integer, List<Room>> areas = lobbies.get(s.lobbyGame);
        if (areas == null) {
            sendHome(s, s.player);
            return;
        }
        Msg m = new Msg(25).utf(gameName(s.lobbyGame)).b(0).b(areas.size());
        for (Map.Entry<Integer, List<Room>> e : areas.entrySet()) {
            int seated = 0;
            for (Room r : e.getValue()) {
                seated += r.seated();
            }
            m.b(e.getKey()).utf("Khu " + e.getKey()).b(seated);
        }
        s.send(m);
    }

    private void rooms(Session s, int area) {
        leaveTable(s);
        Map<Integer, List<Room>> areas = lobbies.get(s.lobbyGame);
        List<Room> rooms = areas == null ? null : areas.get(area);
        if (rooms == null) {
            message(s, "Khu này không tồn tại");
            return;
        }
        s.area = area;
        Msg m = new Msg(27).b(area).b(rooms.size());
        for (Room r : rooms) {
            m.b(r.id).bool(!r.password.isEmpty()).i(r.stake).b(r.seated()).b(r.seats());
        }
        s.send(m);
    }

    private void enterRoom(Session s, int area, int id, String password) {
        Map<Integer, List<Room>> areas = lobbies.get(s.lobbyGame);
        List<Room> rooms = areas == null ? null : areas.get(area);
        Room room = null;
        if (rooms != null) {
            for (Room r : rooms) {
                if (r.id == id) {
                    room = r;
                }
            }
        }
        if (room == null) {
            message(s, "Phòng không tồn tại");
            return;
        }
        if (!room.password.equals(password)) {
            message(s, "Sai mật khẩu");
            return;
        }
        leaveTable(s);
        if (!room.canSeat()) {
            message(s, "Bàn đã đủ người");
            return;
        }
        if (s.player.gold < room.stake) {
            message(s, "Không đủ tiền");
            return;
        }
        room.join(s);
    }

    void leaveTable(Session s) {
        if (s.room != null) {
            s.room.leave(s);
        }
    }

    private void search(Session s, String name) {
        String q = name.trim().toLowerCase();
        List<PlayerData> found = new ArrayList<>();
        for (PlayerData p : byName.values()) {
            if (!q.isEmpty() && p.name.toLowerCase().contains(q) && found.size() < 10) {
                found.add(p);
            }
        }
        Msg m = new Msg(41);
        writePlayers(m, found);
        s.send(m);
    }

    /** Top ten by level (kind 0), gold (1) or dina (2). */
    private void ranking(Session s, int kind) {
        List<PlayerData> list = new ArrayList<>(byName.values());
        list.sort((a, b) -> kind == 1 ? b.gold - a.gold : kind == 2 ? b.dina - a.dina : b.exp - a.exp);
        Msg m = new Msg(42);
        writePlayers(m, list.size() > 10 ? list.subList(0, 10) : list);
        s.send(m);
    }

    /** The last 20 diary lines, newest first. */
    private void diary(Session s) {
        List<String> lines = s.player.diary;
        int n = Math.min(20, lines.size());
        Msg m = new Msg(43).b(n);
        for (int i = 0; i < n; i++) {
            m.utf(lines.get(lines.size() - 1 - i));
        }
        s.send(m);
    }

    /** Top-up options; the stand-in takes no real payment (the number goes nowhere). */
    private void deposits(Session s) {
        String[][] options = {
            {"Nạp 10 dina", "NT NAP10 ", "0000"},
            {"Nạp 25 dina", "NT NAP25 ", "0000"},
            {"Nạp 1000 gold", "NT GOLD ", "0000"},
        };
        Msg m = new Msg(44).b(options.length);
        for (String[] o : options) {
            m.utf(o[0]).utf(o[1]).utf(o[2]);
        }
        s.send(m);
    }

    /**
     * Quests: have the listed items in the storage (they are kept); the reward is the bonus items,
     * gold, dina and exp. The items come with the completion, the money when the player takes it.
     */
    private static final int[][][] QUEST_NEEDS = {
        {{1, 1, 3}},
        {{2, 1, 1}, {1, 2, 2}},
        {{1, 5, 1}},
    };
    private static final int[][][] QUEST_BONUS = {
        {{2, 1, 1}},
        {{1, 5, 2}},
        {{2, 4, 1}},
    };
    private static final int[][] QUEST_MONEY = {{100, 0, 20}, {200, 1, 40}, {300, 3, 60}};

    private void quest(Session s) {
        PlayerData p = s.player;
        if (p.quest >= QUEST_NEEDS.length) {
            message(s, "Bạn đã hoàn thành tất cả nhiệm vụ");
            return;
        }
        int no = p.quest + 1;
        int[][] needs = QUEST_NEEDS[p.quest];
        int[][] bonus = QUEST_BONUS[p.quest];
        int[] money = QUEST_MONEY[p.quest];
        boolean done = true;
        for (int[] need : needs) {
            done &= PlayerData.count(need[0] == 1 ? p.foods : p.medicines, need[1]) >= need[2];
        }
        if (!done) {
            Msg m = new Msg(45).s(no);
            writeItems(m, needs);
            m.s(money[0]).s(money[1]).s(money[2]);
            writeItems(m, bonus);
            s.send(m);
            return;
        }
        for (int[] b : bonus) {
            PlayerData.add(b[0] == 1 ? p.foods : p.medicines, b[1], b[2]);
        }
        p.quest++;
        p.pendingReward = money;
        p.diary.add("Hoàn thành nhiệm vụ " + no);
        Msg m = new Msg(46).s(no).s(money[0]).s(money[1]).s(money[2]);
        writeItems(m, bonus);
        s.send(m);
    }

    private static void writeItems(Msg m, int[][] items) {
        m.b(items.length);
        for (int[] item : items) {
            m.b(item[0]).s(item[1]).s(item[2]);
        }
    }

    private void confirmReward(Session s) {
        PlayerData p = s.player;
        if (p.pendingReward != null) {
            p.gold += p.pendingReward[0];
            p.dina += p.pendingReward[1];
            p.addExp(p.pendingReward[2]);
            p.pendingReward = null;
        }
    }

    private static final String[] REPLIES = {
        "Chào bạn!", "Thú của bạn dễ thương quá", "Hôm nay mình bận, nói chuyện sau nhé", "Đi chơi Bầu cua không?",
    };

    /** A chat line: delivered at once, kept until the next login, or answered by a resident. */
    private void chat(Session s, int to, String text) {
        PlayerData target = byId.get(to);
        if (target == null || target == s.player) {
            return;
        }
        Msg line = new Msg(47).i(s.player.id).utf(s.player.name).utf(text);
        if (target.session != null) {
            target.session.send(line);
        } else if (!target.bot) {
            target.inbox.add(line);
        } else {
            final PlayerData from = s.player;
            later(1500, () -> {
                if (from.session != null) {
                    from.session.send(new Msg(47).i(target.id).utf(target.name)
                            .utf(REPLIES[random.nextInt(REPLIES.length)]));
                }
            });
        }
    }

    private void bath(Session s, int home, int owner, int petId) {
        PlayerData.Pet pet = pet(owner, petId);
        if (pet != null) {
            s.player.diary.add("Tắm cho thú");
        }
    }
}
