package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The game's data: the catalog read from /catalog.txt (pet species and the five shop tabs: pets,
 * foods, medicines, decorations, avatars) and what the logged-in player holds (foods, medicines,
 * stored decorations in items, avatars) or has been sent (friends, search results, top-up
 * options, diary). The catalog stays for the whole run; clear() forgets the player's part.
 */
public final class Inventory {
    private static Inventory instance;
    /** RewardItems of type 1 and 2. */
    public Vector foods = new Vector();
    public Vector medicines = new Vector();
    /** Decorations in storage: PetSlots with no cell. */
    public Vector items = new Vector();
    /** ExpiryTooltips of type 4. */
    public Vector avatars = new Vector();
    /** The friend list (BattlePlayers) as last sent; null until the server sends it. */
    public Vector friends;
    public Vector searchResults = new Vector();
    public Vector topUpOptions = new Vector();
    public Vector diary = new Vector();
    public String forumTarget;
    public String lastUrl;
    private Vector species = new Vector();
    private Vector[] shop = new Vector[] { new Vector(), new Vector(), new Vector(), new Vector(), new Vector() };

    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }

    public static Inventory getInstance() {
        if (instance == null) {
            instance = new Inventory();
        }
        return instance;
    }

    private Inventory() {
        try {
            InputStream in = this.getClass().getResourceAsStream("/catalog.txt");
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                if (c == '\n' || c == -1) {
                    this.readRecord(line.toString().trim());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            } while (c != -1);
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One catalog line: kind|id|name|gold|dina|level|exp|limit|color, then the pet or decoration
     * fields (see the top of catalog.txt).
     */
    private void readRecord(String line) {
        if (line.length() == 0 || line.charAt(0) == '#') {
            return;
        }
        Vector fields = new Vector();
        int start = 0;
        int end;
        while ((end = line.indexOf('|', start)) >= 0) {
            fields.addElement(line.substring(start, end));
            start = end + 1;
        }
        fields.addElement(line.substring(start));
        String kind = (String) fields.elementAt(0);
        int id = field(fields, 1);
        int limit = field(fields, 7);
        int color = Integer.parseInt((String) fields.elementAt(8), 16);
        PlayerData entry;
        int category;
        if (kind.equals("pet")) {
            PetSpecies pet = new PetSpecies(id, (String) fields.elementAt(2), field(fields, 9), field(fields, 10), field(fields, 11), field(fields, 12), color);
            this.species.addElement(pet);
            category = 0;
            entry = limit != 0 ? (PlayerData) new TimedItem() : new PermanentItem();
            // The shop shows the grown pet standing: row 1, column 0 of the species sheet.
            int w = pet.frameWidths[0];
            int h = pet.frameHeights[0];
            entry.sprite = new FrameSprite(Image.createImage(pet.image, 0, h, w, h, 0), w, h);
        } else if (kind.equals("decor")) {
            category = 3;
            Equip decor = new Equip();
            decor.expiryDay = (short) field(fields, 9);
            decor.sprite = new FrameSprite(ImageBank.blank(field(fields, 10), field(fields, 11), color), field(fields, 10), field(fields, 11));
            entry = decor;
        } else {
            if (kind.equals("food")) {
                category = 1;
                entry = new PlayerData();
            } else if (kind.equals("medicine")) {
                category = 2;
                entry = new Disease();
            } else {
                category = 4;
                entry = limit != 0 ? (PlayerData) new SpecialItem() : new PermanentItem();
                ((Equip) entry).expiryDay = (short) field(fields, 9);
            }
            entry.sprite = new FrameSprite(ImageBank.blank(24, 24, color), 24, 24);
        }
        if (entry instanceof TimedItem) {
            // a negative limit: that stock is sold out
            ((TimedItem) entry).limit = Math.abs(limit);
            ((TimedItem) entry).onSale = limit > 0;
        }
        entry.id = id;
        entry.name = (String) fields.elementAt(2);
        entry.itemType = category;
        entry.money[0] = field(fields, 3);
        entry.money[1] = field(fields, 4);
        entry.requiredLevel = field(fields, 5);
        this.shop[category].addElement(entry);
    }

    private static int field(Vector fields, int index) {
        return Integer.parseInt((String) fields.elementAt(index));
    }

    public Vector getShopPets() {
        return this.shop[0];
    }

    public Vector getShopFoods() {
        return this.shop[1];
    }

    public Vector getShopMedicines() {
        return this.shop[2];
    }

    public Vector getShopDecorations() {
        return this.shop[3];
    }

    public Vector getShopAvatars() {
        return this.shop[4];
    }

    /**
     * The catalog entry of the given shop tab (0 pet ... 4 avatar) and id, or null.
     */
    public PlayerData findTemplate(int type, int id) {
        return type >= 0 && type < this.shop.length ? (PlayerData) find(this.shop[type], id) : null;
    }

    public SelectableItem findFood(int id) {
        return this.findTemplate(1, id);
    }

    public SelectableItem findMedicine(int id) {
        return this.findTemplate(2, id);
    }

    /**
     * The catalog avatar with this id.
     */
    public PlayerData findItem(int id) {
        return this.findTemplate(4, id);
    }

    public PetSpecies getSpecies(int id) {
        for (int i = 0; i < this.species.size(); ++i) {
            PetSpecies pet = (PetSpecies) this.species.elementAt(i);
            if (pet.id == id) {
                return pet;
            }
        }
        return null;
    }

    private static SelectableItem find(Vector list, int id) {
        for (int i = 0; i < list.size(); ++i) {
            SelectableItem item = (SelectableItem) list.elementAt(i);
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Adds count (negative to take away) of item id to the player's store of that type: 1 food,
     * 2 medicine, 3 decoration (count new ones, each with the template id as its id), 4 avatar.
     * A stack that reaches 0 leaves the store. Type 0, a pet, lives in the home screen instead.
     */
    public void updateItem(int type, int id, int count) {
        if (type == 3) {
            for (int i = 0; i < count; ++i) {
                PetSlot decor = new PetSlot((short) id);
                decor.id = id;
                decor.name = decor.template.name;
                decor.quantity = 1;
                this.addDecoration(decor);
            }
            return;
        }
        Vector list = type == 1 ? this.foods : type == 2 ? this.medicines : type == 4 ? this.avatars : null;
        if (list == null) {
            return;
        }
        RewardItem item = (RewardItem) find(list, id);
        if (item == null) {
            item = type == 4 ? new ExpiryTooltip((short) id) : new RewardItem(type, id, 0);
            item.id = id;
            item.name = item.template.name;
            list.addElement(item);
        }
        item.quantity += count;
        if (item.quantity <= 0) {
            list.removeElement(item);
        }
    }

    public void addDecoration(PetSlot decor) {
        this.items.addElement(decor);
    }

    /**
     * Takes one avatar id out of the store (it is being worn).
     */
    public void removeAvatar(int id) {
        this.updateItem(4, id, -1);
    }

    /**
     * Forgets everything about the logged-in player (logging out); the catalog stays.
     */
    public void clear() {
        CollectionUtil.clear(this.foods);
        CollectionUtil.clear(this.medicines);
        CollectionUtil.clear(this.items);
        CollectionUtil.clear(this.avatars);
        CollectionUtil.clear(this.searchResults);
        CollectionUtil.clear(this.topUpOptions);
        CollectionUtil.clear(this.diary);
        this.friends = null;
        this.forumTarget = null;
        this.lastUrl = null;
        ChatScreen.clears();
        BaseScreen.unreadMessages = 0;
    }
}
