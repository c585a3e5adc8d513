// Stand-in game server: a player's record (money, pets, storage, friends) kept in memory.
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A player, human or stand-in. Ids double as the client's userId. */
final class PlayerData {
    final int id;
    final String name;
    final boolean bot;
    int level = 1;
    int gold;
    int dina;
    int exp;
    int avatar = 1;
    /** When the worn avatar was bought. */
    long avatarBought = System.currentTimeMillis();
    final List<Pet> pets = new ArrayList<>();
    /** Food id -> count. */
    final Map<Integer, Integer> foods = new LinkedHashMap<>();
    /** Medicine id -> count. */
    final Map<Integer, Integer> medicines = new LinkedHashMap<>();
    /** Decor items; column/row -1 while in storage. */
    final List<Decor> decors = new ArrayList<>();
    /** Avatars in storage (the worn one is not in it). */
    final List<Avatar> avatars = new ArrayList<>();
    final Set<Integer> friends = new LinkedHashSet<>();
    final List<String> diary = new ArrayList<>();
    /** Chat lines that came while offline. */
    final List<Msg> inbox = new ArrayList<>();
    /** Index of the current quest; a finished quest's gold, dina, exp until taken. */
    int quest;
    int[] pendingReward;
    int nextPetId = 1;
    int nextItemId = 1;
    Session session;

    PlayerData(int id, String name, boolean bot) {
        this.id = id;
        this.name = name;
        this.bot = bot;
    }

    static final class Pet {
        final int species;
        final int id;
        final int owner;
        int stage;
        int level = 1;
        int hp;
        int sickness;
        int boost;
        boolean hungry = true;
        boolean highlighted = true;
        boolean canCraft;
        /** When time was last counted for hunger and illness. */
        long aged = System.currentTimeMillis();

        Pet(int species, int id, int owner) {
            this.species = species;
            this.id = id;
            this.owner = owner;
        }
    }

    static final class Decor {
        final int template;
        final int id;
        int column = -1;
        int row = -1;
        final long bought = System.currentTimeMillis();

        Decor(int template, int id) {
            this.template = template;
            this.id = id;
        }

        boolean placed() {
            return column != -1 || row != -1;
        }
    }

    /** An avatar in storage and when it was bought. */
    static final class Avatar {
        final int id;
        final long bought;

        Avatar(int id, long bought) {
            this.id = id;
            this.bought = bought;
        }
    }

    Pet newPet(int species, int maxHp) {
        Pet p = new Pet(species, nextPetId++, id);
        p.hp = Math.max(1, maxHp - 1);
        pets.add(p);
        return p;
    }

    Decor newDecor(int template) {
        Decor d = new Decor(template, nextItemId++);
        decors.add(d);
        return d;
    }

    void newAvatar(int id) {
        avatars.add(new Avatar(id, System.currentTimeMillis()));
    }

    Pet pet(int petId) {
        for (Pet p : pets) {
            if (p.id == petId) {
                return p;
            }
        }
        return null;
    }

    Decor decor(int itemId) {
        for (Decor d : decors) {
            if (d.id == itemId) {
                return d;
            }
        }
        return null;
    }

    Avatar avatar(int avatarId) {
        for (Avatar a : avatars) {
            if (a.id == avatarId) {
                return a;
            }
        }
        return null;
    }

    static int count(Map<Integer, Integer> store, int id) {
        Integer n = store.get(id);
        return n == null ? 0 : n;
    }

    static void add(Map<Integer, Integer> store, int id, int n) {
        int left = count(store, id) + n;
        if (left <= 0) {
            store.remove(id);
        } else {
            store.put(id, left);
        }
    }

    /** Balance of currency 0 gold / 1 dina. */
    int money(int currency) {
        return currency == 0 ? gold : dina;
    }

    void addMoney(int currency, int amount) {
        if (currency == 0) {
            gold += amount;
        } else {
            dina += amount;
        }
    }

    void addExp(int amount) {
        exp += amount;
        level = 1 + exp / 100;
    }

    boolean online() {
        return session != null;
    }
}
