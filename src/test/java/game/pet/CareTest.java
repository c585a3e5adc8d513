/*
 * Plays the pet-care flows of the yard end to end, one test per flow. The tests run in name order
 * and share one logged-in player, so each test starts from the pets, food and money the previous
 * one left. Breeding comes first and creates "Mèo 3", which the feed and info tests use. The
 * new-pet test adds "Gà 4", the sale test sells it and then empties the yard, and the visitor test
 * runs last. Static helpers turn menu paths into GameDriver key presses and taps, then poll the
 * game's singletons with waitFor until the screen or the inventory reaches the expected state.
 */
package game.pet;

import static game.pet.GameDriver.*;
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

/**
 * Pet care from the yard (issue 4): choosing a pet, feeding, details, bath, the pet's own
 * requests, harvest, sale and breeding. One player plays them all, in name order: he starts with
 * one Mèo, 5 food, 1000 gold, 20 dina and one breeding medicine.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CareTest {
   /**
    * Runs once for the whole class, so every test uses the same emulator, server and player "Cam";
    * no test gets a fresh state.
    */
   @BeforeClass
   public static void startGame() throws Exception {
      start();
      login("Cam");
   }

   @AfterClass
   public static void stopGame() {
      stop();
   }

   static PetHomeScreen home() {
      return PetHomeScreen.getInstance();
   }

   /**
    * Gold is slot 0 of the player's prices array.
    */
   static int gold() {
      return NuoiThuMidlet.player.prices[0];
   }

   /**
    * Counts portions, not kinds: it sums the counts of every food stack, so stacks of 3 and 2 give
    * 5.
    */
   static int foods() {
      int n = 0;
      for (int i = 0; i < DataStore.getInstance().foods.size(); ++i) {
         n += ((InventoryItem) DataStore.getInstance().foods.elementAt(i)).count;
      }
      return n;
   }

   /**
    * Returns the first yard pet with exactly this name, or null; tests use null to show a pet is
    * gone.
    */
   static Pet pet(String name) {
      for (int i = 0; i < home().pets.size(); ++i) {
         if (((Pet) home().pets.elementAt(i)).name.equals(name)) {
            return (Pet) home().pets.elementAt(i);
         }
      }
      return null;
   }

   /**
    * "Chọn" → "Thú nuôi": pet-select mode on the first pet.
    */
   static void selectMode() {
      // FIRE on the yard opens the room menu, and StartTest.pick chooses an entry by its label.
      key(FIRE);
      StartTest.pick("Thú nuôi");
      assertTrue(home().petSelectMode);
   }

   /**
    * Focuses the named pet (pet-select mode on) with the right arrow.
    */
   static void focus(String name) {
      // Enters select mode only when it is off, so calling focus while already choosing does not
      // press FIRE into a pet menu.
      if (!home().petSelectMode) {
         selectMode();
      }
      // Stops after as many RIGHT presses as there are pets; since the arrows wrap round, this
      // visits each pet once. A missing name fails the assertion instead of looping forever.
      for (int i = 0; i < home().pets.size() && !home().focusedPet.name.equals(name); ++i) {
         key(RIGHT);
      }
      assertEquals(name, home().focusedPet.name);
   }

   /**
    * Focuses the named pet and picks the entry of its pet menu.
    */
   static void petMenu(String name, String entry) {
      focus(name);
      key(FIRE);
      StartTest.pick(entry);
   }

   /**
    * Buys row `row` of shop tab `tab` (0 pets, 1 foods, 2 medicines) with gold or dina, one piece.
    */
   static void buy(int tab, int row, String currency) {
      key(FIRE);
      StartTest.pick("Cửa hàng");
      // The shop screen appears asynchronously, so key presses before this wait could land on the
      // yard.
      waitFor("the shop", () -> Config.currentScreen == GameState.getInstance());
      // Tab and row are reached by counting RIGHT and DOWN presses from the first tab and first
      // row, where the shop is expected to open.
      for (int i = 0; i < tab; ++i) {
         key(RIGHT);
      }
      for (int i = 0; i < row; ++i) {
         key(DOWN);
      }
      key(FIRE);
      // Items with a quantity open a picker first, and a second FIRE accepts its default. Pets
      // skip the picker and go straight to the currency menu.
      if (GameState.getInstance().quantityMode) {
         key(FIRE);
      }
      StartTest.pick(currency);
      // The purchase counts as done once the picker is closed and no popup remains.
      waitFor("the purchase", () -> !GameState.getInstance().quantityMode && Config.popup == null);
      pause(500);
      // SOFT_RIGHT leaves the shop.
      key(SOFT_RIGHT);
      waitFor("the yard", () -> Config.currentScreen == home());
   }

   /**
    * Kho → medicines → "Thuốc lai thú" → "Sử dụng".
    */
   static void useBreedingMedicine() {
      key(FIRE);
      StartTest.pick("Kho");
      // Held in a local variable so the lambda below can compare the current screen against it.
      GameState store = GameState.getInstance();
      waitFor("the storage", () -> Config.currentScreen == store);
      // Two RIGHT presses from the first tab reach the medicines tab, which is tab 2 in buy's
      // numbering.
      key(RIGHT);
      key(RIGHT);
      // Looks for id 5 with at most five DOWN presses. The name assertion then fails clearly if
      // another item is selected.
      for (int i = 0; i < 5 && store.getSelectedItem().id != 5; ++i) {
         key(DOWN);
      }
      assertEquals("Thuốc lai thú", store.getSelectedItem().name);
      key(FIRE);
      StartTest.pick("Sử dụng");
   }

   /**
    * How many of medicine id the player holds in Kho.
    */
   static int medicines(int id) {
      // Returns 0 when no stack has this id, so a used-up medicine whose stack has left the list
      // reads as 0.
      for (int i = 0; i < DataStore.getInstance().medicines.size(); ++i) {
         InventoryItem item = (InventoryItem) DataStore.getInstance().medicines.elementAt(i);
         if (item.id == id) {
            return item.count;
         }
      }
      return 0;
   }

   /**
    * Chooses the pets at rows first and second of the breeding list and presses "Lai"; returns
    * the outcome line once the pets have met.
    */
   static String breed(int first, int second) {
      ChoiceMenu menu = ChoiceMenu.getInstance();
      waitFor("the pet list", () -> Config.currentScreen == menu);
      for (int i = 0; i < first; ++i) {
         key(DOWN);
      }
      // The left key's label shows progress: "Chọn 1" before the first pick, "Chọn 2" after it,
      // and "Lai" once two pets are chosen. "Chọn lại" appears in the centre after the first pick.
      assertEquals("Chọn 1", label(menu.leftCommand));
      key(SOFT_LEFT);
      assertEquals("Chọn 2", label(menu.leftCommand));
      assertEquals("Chọn lại", label(menu.centerCommand));
      // After the first pick the cursor moves off that row, and DOWN never lands on it. So second
      // must be a different row from first, or the loop below fails its assertion.
      assertNotEquals("the first pick moves on", menu.chosenIndex, menu.selectedIndex);
      // For example, breed(0, 1) picks row 0 without moving. The cursor then lands on row 1, so
      // the loop may end without any press.
      while (menu.selectedIndex != second) {
         key(DOWN);
         assertNotEquals("the first pick is skipped", menu.chosenIndex, menu.selectedIndex);
      }
      key(SOFT_LEFT);
      assertEquals(2, menu.chosen.size());
      assertEquals("Lai", label(menu.leftCommand));
      key(SOFT_LEFT);
      // The outcome is shown as a dialog on PetMenuScene. Its text is read before FIRE closes it.
      waitFor("the pets meeting", () -> Config.currentScreen == PetMenuScene.getInstance());
      waitFor("the outcome", () -> dialogText().length() > 0);
      String outcome = dialogText();
      key(FIRE);
      // Also waits until the yard has pets again, so the next step does not read an empty list.
      waitFor("home", () -> Config.currentScreen == home() && Config.popup == null && home().pets.size() > 0);
      return outcome;
   }

   /**
    * Taps the middle of the pet's picture once no other pet stands on that spot.
    */
   static void tapPet(Pet pet) {
      // A one-element holder is used so the lambda, which can only capture effectively final
      // variables, can hand the chosen point out.
      int[] spot = new int[2];
      waitFor("a free spot on the pet", () -> {
         // Aims 10 px inside the picture on the side it faces: with direction 1 the picture
         // extends left of x, so the point is x − 10. It is also 10 px above the foot line y.
         spot[0] = pet.position.x + (pet.position.direction == 1 ? -10 : 10);
         spot[1] = pet.position.y - 10;
         for (int i = 0; i < home().pets.size(); ++i) {
            Pet p = (Pet) home().pets.elementAt(i);
            // Each other pet's frame-1 box is computed the same way and padded by 4 px. Example: x
            // 100, direction 1 and width 30 give left 70 and a box from 66 to 133. Pets move, so
            // the point is recomputed on every poll until no box covers it.
            int left = p.position.direction == 1 ? p.position.x - p.species.frameWidths[1] : p.position.x;
            if (p != pet && spot[0] >= left - 4 && spot[0] < left + p.species.frameWidths[1] + 4
                  && spot[1] >= p.position.y - p.species.frameHeights[1] - 4 && spot[1] < p.position.y + 4) {
               return false;
            }
         }
         return true;
      });
      tap(spot[0], spot[1]);
   }

   /**
    * With one Mèo, the medicine only shows a warning. Buying row 0 of the pet tab adds a second
    * pet, and breeding rows 0 and 1 then yields "Mèo 3". This uses up the player's single
    * medicine.
    */
   @Test
   public void breedAskForTwoPetsThenTwoMeoMakeAThird() {
      useBreedingMedicine();
      assertEquals("Bạn phải có ít nhất 2 con thú cùng loài để lai thú!", dialogText());
      // FIRE closes the warning and SOFT_RIGHT leaves Kho.
      key(FIRE);
      key(SOFT_RIGHT);
      waitFor("the yard", () -> Config.currentScreen == home());

      buy(0, 0, "Gold");
      assertEquals(2, home().pets.size());
      useBreedingMedicine();
      assertEquals("Chúc mừng bạn đã có được con thú: Mèo 3!", breed(0, 1));
      assertEquals("the breeding medicine is used", 0, medicines(5));
      assertNotNull(pet("Mèo 3"));
      assertEquals(3, home().pets.size());
   }

   @Test
   public void choosePetWithArrowsTapsAndClose() {
      selectMode();
      assertEquals("Đóng", label(home().rightCommand));
      Pet first = home().focusedPet;
      key(RIGHT);
      Pet second = home().focusedPet;
      assertNotEquals(first, second);
      assertFalse(first.focused);
      key(LEFT);
      assertSame(first, home().focusedPet);
      // Pressing LEFT once per pet comes back to the same pet, which shows that the arrows wrap
      // round.
      for (int i = 0; i < home().pets.size(); ++i) {
         key(LEFT);
      }
      assertSame("the arrows go round", first, home().focusedPet);

      // A first tap moves the focus to a pet; a second tap on the focused pet opens its menu.
      tapPet(second);
      assertSame(second, home().focusedPet);
      tapPet(second);
      assertTrue("a tap on the chosen pet opens its menu", Config.popupMenu.active);
      assertEquals("Cho ăn", label((Command) Config.popupMenu.items.elementAt(0)));
      assertEquals("Bán", label((Command) Config.popupMenu.items.lastElement()));
      // The first SOFT_RIGHT closes the pet menu; the second leaves select mode, clearing the
      // focus and the right key.
      key(SOFT_RIGHT);

      key(SOFT_RIGHT);
      assertFalse(home().petSelectMode);
      assertNull(home().focusedPet);
      assertFalse(second.focused);
      assertNull(home().rightCommand);
   }

   @Test
   public void feedShowsHpAndUsesAFoodUntilNoneIsLeft() {
      // Hungry pets eat by themselves, as the new-pet test shows, so a pet's own meal could use
      // food in the middle of the count. The test waits until no pet is hungry or busy.
      waitFor("the pets' own meals", () -> {
         for (int i = 0; i < home().pets.size(); ++i) {
            Pet p = (Pet) home().pets.elementAt(i);
            if (p.hungry || p.actionType != 0) {
               return false;
            }
         }
         return true;
      });
      Pet pet = pet("Mèo 1");
      int before = foods();
      petMenu("Mèo 1", "Cho ăn");
      assertFalse("feeding ends the choice", home().petSelectMode);
      waitFor("the meal", () -> foods() == before - 1);
      assertEquals(pet.species.maxHp, pet.hp);
      assertFalse(pet.hungry);

      // Each round waits for the food count to drop before pressing again, so the menu presses do
      // not pile up.
      while (foods() > 0) {
         int left = foods();
         petMenu("Mèo 1", "Cho ăn");
         waitFor("a meal", () -> foods() < left);
      }
      // With zero food, feeding only shows the shop hint.
      petMenu("Mèo 3", "Cho ăn");
      assertEquals("Bạn chưa có thức ăn, vui lòng mua tại cửa hàng", dialogText());
      key(FIRE);
      key(SOFT_RIGHT);
   }

   @Test
   public void harvestOnlyWhatThePetHas() {
      // The harvest entry is offered only while the pet can craft. Harvesting adds 20 gold, clears
      // canCraft and removes the entry.
      int before = gold();
      focus("Mèo 1");
      key(FIRE);
      assertTrue(Config.popupMenu.items.contains(PetHomeScreen.getCraftButton(home())));
      key(SOFT_RIGHT);
      petMenu("Mèo 1", "Thu hoạch");
      waitFor("the harvest", () -> gold() == before + 20);
      assertFalse(pet("Mèo 1").canCraft);
      focus("Mèo 1");
      key(FIRE);
      assertFalse(Config.popupMenu.items.contains(PetHomeScreen.getCraftButton(home())));
      // Closes the pet menu, then leaves select mode.
      key(SOFT_RIGHT);
      key(SOFT_RIGHT);
   }

   @Test
   public void infoShowsThePetAndBathSparkles() {
      // The details open as the current screen rather than as a popup. Closing them returns to the
      // yard with the same pet still focused.
      petMenu("Mèo 3", "Thông tin chi tiết");
      assertSame(MessagePopup.getInstance(), Config.currentScreen);
      assertEquals("Đóng", label(Config.currentScreen.rightCommand));
      key(SOFT_RIGHT);
      assertSame(home(), Config.currentScreen);
      assertEquals("Mèo 3", home().focusedPet.name);

      petMenu("Mèo 3", "Tắm");
      boolean sparkles = false;
      // Passes if any element of Config.effects is an Effect.
      for (int i = 0; i < Config.effects.size(); ++i) {
         sparkles |= Config.effects.elementAt(i) instanceof Effect;
      }
      assertTrue("sparkles", sparkles);
      assertFalse("bathing ends the choice", home().petSelectMode);
   }

   @Test
   public void newPetSettlesAndAsksForFood() {
      // Buys a food first (tab 1, row 0) so the new pet (tab 0, row 4) can eat. It arrives
      // highlighted and hungry, settles, then eats one food and reaches full hp.
      buy(1, 0, "Gold");
      int food = foods();
      buy(0, 4, "Gold");
      Pet ga = pet("Gà 4");
      assertTrue(ga.highlighted);
      assertTrue(ga.hungry);
      waitFor("the pet to settle in", () -> !ga.highlighted);
      waitFor("the pet's meal", () -> !ga.hungry && ga.hp == ga.species.maxHp);
      assertEquals(food - 1, foods());
   }

   @Test
   public void sellAtTheAskedPriceThenNoPetLeadsToTheShop() {
      int before = gold();
      petMenu("Gà 4", "Bán");
      waitFor("the price", () -> dialogText().length() > 0);
      assertEquals("Giá Gà 4 là 75 gold. Bạn có muốn bán?", dialogText());
      // SOFT_LEFT declines the sale and keeps the pet.
      key(SOFT_LEFT);
      assertNotNull("Không keeps the pet", pet("Gà 4"));

      // Sells the first pet each round and accepts with FIRE until the yard is empty.
      while (home().pets.size() > 0) {
         int n = home().pets.size();
         petMenu(((Pet) home().pets.elementAt(0)).name, "Bán");
         waitFor("the price", () -> dialogText().startsWith("Giá "));
         key(FIRE);
         waitFor("the sale", () -> home().pets.size() < n);
      }
      // 75 for "Gà 4" plus 100 for each of the three Mèo.
      assertEquals(before + 75 + 100 + 100 + 100, gold());

      // With no pets left, "Thú nuôi" only prompts, and FIRE opens the shop on its pet tab. online
      // false marks the shop, as opposed to Kho.
      key(FIRE);
      StartTest.pick("Thú nuôi");
      assertEquals("Bạn chưa có vật nuôi. Vui lòng Mua tại cửa hàng", dialogText());
      key(FIRE);
      assertSame(GameState.getInstance(), Config.currentScreen);
      assertFalse(GameState.getInstance().online);
      assertEquals(0, GameState.getInstance().tabIndex);
      key(SOFT_RIGHT);
      waitFor("the yard", () -> Config.currentScreen == home());
   }

   @Test
   public void visitorsCannotSell() {
      // SOFT_RIGHT on the friends list opens another player's yard. A yard mode other than the
      // player's own id marks the visit.
      key(FIRE);
      StartTest.pick("Bạn bè");
      waitFor("the friends", () -> Config.currentScreen == ItemListPopup.getInstance());
      key(SOFT_RIGHT);
      waitFor("the visit", () -> home().mode != NuoiThuMidlet.player.id && Config.popup == null);
      selectMode();
      key(FIRE);
      // Visitors may feed the pet but not sell it.
      assertFalse(Config.popupMenu.items.contains(PetHomeScreen.getSellButton(home())));
      assertTrue(Config.popupMenu.items.contains(PetHomeScreen.getFeedButton(home())));
      // The three presses close the menu, leave select mode and leave the visit.
      key(SOFT_RIGHT);
      key(SOFT_RIGHT);
      key(SOFT_RIGHT);
      waitFor("home", () -> home().mode == NuoiThuMidlet.player.id && Config.popup == null);
   }
}
