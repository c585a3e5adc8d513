/*
 * Plays the shop and storage jobs in name order for one new player. Each test inherits the money,
 * Kho contents and yard decorations left by the one before, for example job1BuysAFoodStack before
 * job1ShopChecks. The GameState screen serves as both the shop and Kho: helpers open room-menu
 * entries from the yard, move through its tabs and read the popup menu's labels. Assertions check
 * money and exp on the player, inventory vectors in DataStore, and the grid placement state of
 * PetHomeScreen.
 */
package game.pet;

import static game.pet.GameDriver.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

/**
 * Issue 3, jobs 1-5, played in order by one new player (1000 gold, 20 dina, level 1, a tree in
 * Kho): buying in the shop, changing the avatar, growth medicine, placing decorations from Kho,
 * moving and storing them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopStorageTest {
   @BeforeClass
   public static void startGame() throws Exception {
      start();
      login("Hoa");
   }

   @AfterClass
   public static void stopGame() {
      stop();
   }

   static PetHomeScreen home() {
      return PetHomeScreen.getInstance();
   }

   static GameState tabs() {
      return GameState.getInstance();
   }

   /**
    * Slot 0 holds gold and slot 1 holds dina.
    */
   static int money(int currency) {
      return NuoiThuMidlet.player.prices[currency];
   }

   /** From the yard, picks an entry of the room menu. */
   static void room(String entry) {
      // Waits for the yard with no popup open, so FIRE opens the room menu rather than closing a
      // dialog.
      waitFor("yard", () -> Config.currentScreen == home() && Config.popup == null);
      key(FIRE);
      StartTest.pick(entry);
   }

   /** On the shop or Kho, selects the first row of the tab whose name starts so. */
   static Item select(int tab, String name) {
      waitFor("tabs", () -> Config.currentScreen == tabs());
      // Presses RIGHT until tabIndex equals the wanted tab. It then tries at most 10 DOWN presses
      // for a name with this prefix.
      while (tabs().tabIndex != tab) {
         key(RIGHT);
      }
      for (int i = 0; i < 10 && !tabs().getSelectedItem().name.startsWith(name); ++i) {
         key(DOWN);
      }
      assertTrue(name, tabs().getSelectedItem().name.startsWith(name));
      return tabs().getSelectedItem();
   }

   static List<String> menu() {
      List<String> labels = new ArrayList<>();
      // An inactive menu gives an empty list, so comparing against exact lists also proves that
      // entries are absent.
      for (int i = 0; Config.popupMenu.active && i < Config.popupMenu.items.size(); ++i) {
         labels.add(((Command) Config.popupMenu.items.elementAt(i)).label);
      }
      return labels;
   }

   /** Waits for a message, checks it and closes it with OK. */
   static void expectMessage(String text) {
      waitFor(text, () -> dialogText().length() > 0);
      assertEquals(text, dialogText());
      key(FIRE);
   }

   /**
    * Adds the counts of every entry whose name starts with the prefix, so several stacks of the
    * same food sum up.
    */
   static int count(Vector list, String name) {
      int n = 0;
      for (int i = 0; i < list.size(); ++i) {
         if (((Item) list.elementAt(i)).name.startsWith(name)) {
            n += ((RewardEntry) list.elementAt(i)).count;
         }
      }
      return n;
   }

   /** Closes the shop or Kho (leaving the quantity input first). */
   static void closeTabs() {
      // Keeps pressing because the first press may only leave the quantity picker.
      while (Config.currentScreen == tabs()) {
         key(SOFT_RIGHT);
      }
   }

   @Test
   public void job1BuysAFoodStackAndAPetWithGold() {
      int gold = money(0);
      int exp = NuoiThuMidlet.player.exp;
      int fish = count(DataStore.getInstance().foods, "Cá");
      room("Cửa hàng");
      select(1, "Cá");
      key(FIRE);
      assertTrue("quantity picker", tabs().quantityMode);
      // The picker starts at 1 and each UP adds one, so two presses give 3.
      key(UP);
      key(UP);
      assertEquals(3, tabs().quantity);
      key(FIRE);
      assertEquals("Mua vật phẩm", Config.popupMenu.title);
      StartTest.pick("Gold");
      waitFor("3 fish in Kho", () -> count(DataStore.getInstance().foods, "Cá") == fish + 3);
      // Three fish cost 30 gold and give 3 exp; the dog then costs 250 more.
      assertEquals(gold - 30, money(0));
      assertEquals(exp + 3, NuoiThuMidlet.player.exp);

      int pets = home().pets.size();
      select(0, "Chó");
      key(FIRE);
      StartTest.pick("Gold");
      waitFor("the dog", () -> home().pets.size() == pets + 1);
      assertEquals(gold - 30 - 250, money(0));
      closeTabs();
      assertEquals(home(), Config.currentScreen);
      assertTrue(home().pets.stream().anyMatch(pet -> "Chó".equals(((Pet) pet).species.name)));
   }

   @Test
   public void job1ShopChecksLevelStockPricesAndMoney() {
      int gold = money(0);
      int dina = money(1);
      room("Cửa hàng");
      select(0, "Thỏ");
      key(FIRE);
      expectMessage("Bạn chưa đủ cấp độ để mua Thỏ");
      assertFalse(Config.popupMenu.active);
      select(0, "Mèo");
      key(FIRE);
      assertEquals("no dina price, no Dina", Arrays.asList("Gold", "Đóng"), menu());
      StartTest.pick("Đóng");
      select(4, "Cậu bé");
      key(FIRE);
      assertEquals("no price at all", Arrays.asList("Đóng"), menu());
      StartTest.pick("Đóng");
      select(4, "Hiệp sĩ");
      key(FIRE);
      expectMessage("Hiện cửa hàng đã hết bán vật phẩm này");

      // 11 bushes cost 22 dina, the player has 20: the request is not sent
      int bushes = DataStore.getInstance().items.size();
      Player bush = (Player) select(3, "Bụi hoa");
      // The details box fills in asynchronously.
      waitFor("the bush's details box", () -> bush.lines.contains("Thời gian hết hạn 15 ngày"));
      assertTrue(bush.lines.contains("Gold 60 Dina 2"));
      key(FIRE);
      for (int i = 0; i < 10; ++i) {
         key(UP);
      }
      key(FIRE);
      assertEquals(Arrays.asList("Gold", "Dina", "Đóng"), menu());
      StartTest.pick("Dina");
      expectMessage("Không đủ tiền");
      // After the refusal the picker is still open; ten DOWN presses take it back to 1, and one
      // bush is bought for 2 dina without touching gold.
      for (int i = 0; i < 10; ++i) {
         key(DOWN);
      }
      key(FIRE);
      StartTest.pick("Dina");
      waitFor("a bush in Kho", () -> DataStore.getInstance().items.size() == bushes + 1);
      assertEquals(dina - 2, money(1));
      assertEquals(gold, money(0));
      assertFalse(tabs().quantityMode);
      closeTabs();
   }

   @Test
   public void job2ChangesTheAvatarInKho() {
      int worn = NuoiThuMidlet.player.avatar.id;
      room("Kho");
      Item pet = select(0, "Mèo");
      assertEquals("x1", 1, ((RewardEntry) pet).count);
      // The centre command is invoked directly here, while the rows below use FIRE.
      tabs().centerCommand.action.invoke();
      assertFalse("no menu for a pet", Config.popupMenu.active);
      select(1, "Cá");
      key(FIRE);
      assertFalse("no menu for food", Config.popupMenu.active);
      select(2, "Suy dinh dưỡng");
      key(FIRE);
      assertFalse("no menu for a cure", Config.popupMenu.active);

      Item avatar = select(4, "Cô bé");
      key(FIRE);
      assertEquals(Arrays.asList("Sử dụng", "Đóng"), menu());
      StartTest.pick("Sử dụng");
      // Wearing the new avatar removes it from the avatars list and puts the one worn before at
      // the end.
      expectMessage("Bạn đã đổi avatar thành công");
      assertEquals(avatar.id, NuoiThuMidlet.player.avatar.id);
      assertFalse(DataStore.getInstance().avatars.contains(avatar));
      assertEquals(worn, ((Item) DataStore.getInstance().avatars.lastElement()).id);
      closeTabs();
   }

   @Test
   public void job3GivesGrowthMedicineToAChosenPet() {
      room("Kho");
      select(2, "Thuốc tăng lực");
      int growth = count(DataStore.getInstance().medicines, "Thuốc tăng lực");
      key(FIRE);
      StartTest.pick("Sử dụng");
      assertEquals(ChoiceMenu.getInstance(), Config.currentScreen);
      // SOFT_RIGHT leaves the pet list without using the medicine.
      key(SOFT_RIGHT);
      assertEquals("Đóng keeps the medicine", tabs(), Config.currentScreen);

      key(FIRE);
      StartTest.pick("Sử dụng");
      assertEquals("Chọn", label(ChoiceMenu.getInstance().leftCommand));
      Pet pet = (Pet) ChoiceMenu.getInstance().getSelected();
      int boost = pet.boost;
      // "Chọn" gives the medicine to the selected pet: its boost rises by one and one medicine is
      // used.
      key(SOFT_LEFT);
      waitFor("growth", () -> pet.boost == boost + 1);
      assertEquals(growth - 1, count(DataStore.getInstance().medicines, "Thuốc tăng lực"));
      assertNull(Config.popup);
      // the pet tab of Kho shows copies of the pets
      select(0, pet.name);
      assertEquals(boost + 1, ((Pet) tabs().getSelectedItem()).boost);
      closeTabs();
   }

   @Test
   public void job4PlacesDecorationsFromKho() {
      room("Kho");
      TimedItem tree = (TimedItem) select(3, "Cây thông");
      // Checks the colour of the details box at the right edge of the focused row; rows are 40 px
      // apart starting at y 92.
      assertEquals("the tree's details box", 16770947, pixel(Config.screenWidth - 4, 92 + tabs().focusIndex * 40));
      key(FIRE);
      StartTest.pick("Sử dụng");
      assertEquals(home(), Config.currentScreen);
      assertTrue(home().gridMode);
      assertEquals(1, tree.column);
      assertEquals(1, tree.row);
      assertEquals("Đặt", label(home().centerCommand));
      assertEquals("Thoát", label(home().rightCommand));
      // Starting at column 1, row 1, three RIGHT presses and one UP reach column 4, row 2.
      key(RIGHT);
      key(RIGHT);
      key(RIGHT);
      key(UP);
      key(FIRE);
      // Once placed, the tree moves from DataStore.items to the yard's foods list.
      waitFor("the tree placed", () -> home().foods.contains(tree) && Config.popup == null);
      assertFalse(home().gridMode);
      assertFalse(DataStore.getInstance().items.contains(tree));
      assertEquals(4, tree.column);
      assertEquals(2, tree.row);
      assertEquals("Chọn", label(home().centerCommand));

      room("Kho");
      TimedItem bush = (TimedItem) select(3, "Bụi hoa");
      key(FIRE);
      StartTest.pick("Sử dụng");
      // a tap picks a cell and a second tap places there, but the tree stands on this one
      int y = Config.screenHeight - Config.bottomBarHeight - 2 * 24 + 5;
      // The cells are 24 px square, so x 101 falls in the tree's column. y sits 5 px below the top
      // of the second row above the bottom bar, on the tree's cell, which the toast confirms.
      tap(4 * 24 + 5, y);
      tap(4 * 24 + 5, y);
      assertEquals("Vị trí này đã có vật phẩm", BaseScreen.toastText);
      assertTrue(home().gridMode);
      // One step right is free, so the bush goes to column 5.
      key(RIGHT);
      key(FIRE);
      waitFor("the bush placed", () -> home().foods.contains(bush) && Config.popup == null);
      assertEquals(5, bush.column);
      assertFalse(DataStore.getInstance().items.contains(bush));
   }

   @Test
   public void job5MovesAndStoresYardDecorations() {
      room("Trang trí");
      assertTrue(home().itemSelectMode);
      TimedItem item = home().focusedItem;
      int column = item.column;
      int row = item.row;
      key(FIRE);
      assertEquals("Cất", label(home().leftCommand));
      key(UP);
      // Thoát cancels the move, and the row stays as it was.
      key(SOFT_RIGHT);
      assertFalse("Thoát puts it back", home().gridMode);
      assertEquals(row, item.row);

      room("Trang trí");
      key(FIRE);
      // Two UP presses move the item up two rows; the column stays the same.
      key(UP);
      key(UP);
      key(FIRE);
      waitFor("moved", () -> !home().gridMode && Config.popup == null);
      assertEquals(column, item.column);
      assertEquals(row + 2, item.row);
      assertTrue(home().foods.contains(item));

      room("Trang trí");
      assertSame(item, home().focusedItem);
      key(FIRE);
      // SOFT_LEFT ("Cất") asks for confirmation, and FIRE moves the item back into
      // DataStore.items.
      key(SOFT_LEFT);
      assertEquals("Bạn có muốn cất đồ chơi này vào trong kho không?", dialogText());
      key(FIRE);
      waitFor("stored", () -> Config.popup == null);
      assertFalse(home().foods.contains(item));
      assertTrue(DataStore.getInstance().items.contains(item));
      assertEquals("Menu", label(home().leftCommand));
   }

   @Test
   public void job5PromptsWhenNothingIsPlaced() {
      // Stores every placed decoration so the yard has none left.
      while (home().foods.size() > 0) {
         room("Trang trí");
         key(FIRE);
         key(SOFT_LEFT);
         key(FIRE);
         waitFor("stored", () -> Config.popup == null);
      }
      room("Trang trí");
      // With decorations only in Kho, the prompt leads to Kho (online true) on tab 3.
      assertEquals("Vui lòng vào kho để lấy vật phẩm để sử dụng", dialogText());
      key(FIRE);
      assertEquals(tabs(), Config.currentScreen);
      assertTrue("Kho", tabs().online);
      assertEquals(3, tabs().tabIndex);
      closeTabs();

      // a player without any decoration (the stand-in always gives one, so it is taken away here)
      Vector kept = DataStore.getInstance().items;
      // The saved vector is put back before the tabs are closed, so later state is unaffected.
      DataStore.getInstance().items = new Vector();
      room("Trang trí");
      // With none anywhere, the prompt leads to the shop (online false), also on tab 3.
      assertEquals("Chưa có vật phẩm, vui lòng mua tại cửa hàng", dialogText());
      key(FIRE);
      assertFalse("the shop", tabs().online);
      assertEquals(3, tabs().tabIndex);
      DataStore.getInstance().items = kept;
      closeTabs();
   }
}
