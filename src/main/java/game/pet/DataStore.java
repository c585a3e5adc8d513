package game.pet;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * The game's data: the catalog read from /catalog.txt (pet species and the five shop tabs: pets,
 * foods, medicines, decorations, avatars) and what the logged-in player holds (foods, medicines,
 * stored decorations in items, avatars) or has been sent (friends, search results, top-up
 * options, diary). The catalog stays for the whole run; clear() forgets the player's part.
 */
public final class DataStore {

   private static DataStore instance;

   /** The player's foods and medicines: InventoryItems of type 1 and 2. */
   public Vector foods = new Vector();
   public Vector medicines = new Vector();
   /** Decorations in storage: TimedItems with no cell. */
   public Vector items = new Vector();
   /** AvatarItems of type 4. */
   public Vector avatars = new Vector();
   /** The friend list (Fighters) as last sent; null until the server sends it. */
   public Vector friends;
   public Vector searchResults = new Vector();
   public Vector deposits = new Vector();
   public Vector diary = new Vector();
   public String chatTarget;
   public String url;

   private Vector species = new Vector();
   /** The shop tabs in store order: pets, foods, medicines, decorations, avatars. */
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

   public static DataStore getInstance() {
      if (instance == null) {
         instance = new DataStore();
      }
      return instance;
   }

   private DataStore() {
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
      Player product;
      int category;
      if (kind.equals("pet")) {
         PetSpecies pet = new PetSpecies(id, (String) fields.elementAt(2), field(fields, 9), field(fields, 10),
               field(fields, 11), field(fields, 12), color);
         this.species.addElement(pet);
         category = 0;
         product = limit != 0 ? (Player) new LimitedShopItem() : new SingleShopItem();
         product.body = new TooltipBody();
         product.body.image = pet.frameImage();
         product.body.width = pet.frameWidths[0];
         product.body.height = pet.frameHeights[0];
      } else if (kind.equals("decor")) {
         category = 3;
         ItemTooltip decor = new ItemTooltip();
         decor.daysLeft = (short) field(fields, 9);
         // A decoration stands on its 24 px cell and rises offsetY above it.
         picture(decor, field(fields, 10), field(fields, 11), color);
         decor.body.offsetY = decor.body.height - 24;
         product = decor;
      } else {
         if (kind.equals("food")) {
            category = 1;
            product = new Player();
         } else if (kind.equals("medicine")) {
            category = 2;
            product = new Medicine();
         } else {
            category = 4;
            product = limit != 0 ? (Player) new LimitedShopOffer() : new SingleShopItem();
         }
         picture(product, 24, 24, color);
      }
      if (product instanceof LimitedShopItem) {
         // a negative limit: that stock is sold out
         ((LimitedShopItem) product).saleLimit = Math.abs(limit);
         ((LimitedShopItem) product).onSale = limit > 0;
      }
      product.id = id;
      product.name = (String) fields.elementAt(2);
      product.category = category;
      product.prices[0] = field(fields, 3);
      product.prices[1] = field(fields, 4);
      product.requiredLevel = field(fields, 5);
      product.exp = field(fields, 6);
      this.shop[category].addElement(product);
   }

   private static int field(Vector fields, int index) {
      return Integer.parseInt((String) fields.elementAt(index));
   }

   /**
    * Gives a template its placeholder picture: a w by h panel in its colour.
    */
   private static void picture(Player template, int w, int h, int color) {
      if (template.body == null) {
         template.body = new TooltipBody();
      }
      template.body.image = Assets.blank(w, h, color);
      template.body.width = w;
      template.body.height = h;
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

   public Vector getShopDecors() {
      return this.shop[3];
   }

   public Vector getShopAvatars() {
      return this.shop[4];
   }

   /**
    * The catalog entry of the given store tab (0 pet ... 4 avatar) and id, or null.
    */
   public Player findTemplate(int type, int id) {
      return type >= 0 && type < this.shop.length ? (Player) find(this.shop[type], id) : null;
   }

   public Player findFood(int id) {
      return this.findTemplate(1, id);
   }

   public Medicine findMedicine(int id) {
      return (Medicine) this.findTemplate(2, id);
   }

   public ItemTooltip getDecoration(int id) {
      return (ItemTooltip) this.findTemplate(3, id);
   }

   public Player findAvatar(int id) {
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

   /**
    * The picture sheet of a pet species, rows of ages by columns of poses.
    */
   public SpriteSheet getSprite(int speciesId) {
      return this.getSpecies(speciesId).getSprite();
   }

   private static Item find(Vector list, int id) {
      for (int i = 0; i < list.size(); ++i) {
         Item item = (Item) list.elementAt(i);
         if (item.id == id) {
            return item;
         }
      }
      return null;
   }

   /**
    * Adds count (negative to take away) of item id to the player's store of that type: 1 food, 2
    * medicine, 3 decoration (count new ones, each with the template id as its id), 4 avatar.
    * A stack that reaches 0 leaves the store. Type 0, a pet, lives in the home screen instead.
    */
   public void addItem(int type, int id, int count) {
      if (type == 3) {
         for (int i = 0; i < count; ++i) {
            TimedItem decor = new TimedItem((short) id);
            decor.id = id;
            decor.name = decor.template.name;
            decor.count = 1;
            this.addDecor(decor);
         }
         return;
      }
      Vector list = type == 1 ? this.foods : type == 2 ? this.medicines : type == 4 ? this.avatars : null;
      if (list == null) {
         return;
      }
      InventoryItem item = (InventoryItem) find(list, id);
      if (item == null) {
         item = type == 4 ? new AvatarItem((short) id) : new InventoryItem(type, id, 0);
         list.addElement(item);
      }
      item.count += count;
      if (item.count <= 0) {
         list.removeElement(item);
      }
   }

   public void addDecor(TimedItem decor) {
      this.items.addElement(decor);
   }

   /**
    * Takes one avatar id out of the store (it is being worn).
    */
   public void removeAvatar(int id) {
      this.addItem(4, id, -1);
   }

   /**
    * Forgets everything about the logged-in player (logging out); the catalog stays.
    */
   public void clear() {
      Util.clear(this.foods);
      Util.clear(this.medicines);
      Util.clear(this.items);
      Util.clear(this.avatars);
      Util.clear(this.searchResults);
      Util.clear(this.deposits);
      Util.clear(this.diary);
      this.friends = null;
      this.chatTarget = null;
      this.url = null;
      ChatScreen.clears();
      BaseScreen.unreadCount = 0;
   }
}
