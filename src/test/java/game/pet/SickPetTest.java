package game.pet;

import static game.pet.CareTest.*;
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
 * Sick pets (issue 4): the stand-in's minute lasts 0.1 s here, so pets left hungry while their
 * owner visits a friend come home ill with malnutrition (cured by medicine 1, of which a new
 * player has two). Tests run in name order with one player.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SickPetTest {
   @BeforeClass
   public static void startGame() throws Exception {
      System.setProperty("stubs.minute", "100");
      start();
      login("Hoa");
   }

   @AfterClass
   public static void stopGame() {
      stop();
   }

   static int cures() {
      for (int i = 0; i < DataStore.getInstance().medicines.size(); ++i) {
         InventoryItem item = (InventoryItem) DataStore.getInstance().medicines.elementAt(i);
         if (item.id == 1) {
            return item.count;
         }
      }
      return 0;
   }

   /**
    * Visits the first friend for a while and comes home.
    */
   static void goAwayAndComeHome() {
      key(FIRE);
      StartTest.pick("Bạn bè");
      waitFor("the friends", () -> Config.currentScreen == ItemListPopup.getInstance());
      key(SOFT_RIGHT);
      waitFor("the visit", () -> home().mode != NuoiThuMidlet.player.id && Config.popup == null);
      pause(1500);
      key(SOFT_RIGHT);
      waitFor("home", () -> home().mode == NuoiThuMidlet.player.id && Config.popup == null);
   }

   /**
    * "Chữa bệnh" on the named pet, then "Chữa": the healed notice, closed with "Thoát".
    */
   static void heal(String name) {
      petMenu(name, "Chữa bệnh");
      assertSame(MessagePopup.getInstance(), Config.currentScreen);
      assertEquals("Chữa", label(Config.currentScreen.centerCommand));
      assertEquals("Đóng", label(Config.currentScreen.rightCommand));
      key(FIRE);
      waitFor("the healed notice", () -> "Thoát".equals(label(Config.currentScreen.centerCommand)));
      assertEquals(0, pet(name).sickness);
      key(FIRE);
      assertSame(home(), Config.currentScreen);
   }

   @Test
   public void healTwoPetsFallenIllWhileAway() {
      petMenu("Mèo 1", "Chữa bệnh");
      assertEquals("Vật nuôi không bị bệnh", dialogText());
      key(FIRE);
      key(SOFT_RIGHT);
      buy(0, 0, "Gold");

      goAwayAndComeHome();
      assertEquals(1, pet("Mèo 1").sickness);
      assertEquals(1, pet("Mèo 2").sickness);
      assertEquals(2, cures());
      heal("Mèo 1");
      assertEquals(1, cures());
      heal("Mèo 2");
      assertEquals(0, cures());
      key(SOFT_RIGHT);
   }

   @Test
   public void withoutMedicineNoCureAndSickPetsDoNotBreed() {
      goAwayAndComeHome();
      petMenu("Mèo 2", "Chữa bệnh");
      assertSame(MessagePopup.getInstance(), Config.currentScreen);
      assertNull("no cure without medicine", Config.currentScreen.centerCommand);
      key(SOFT_RIGHT);
      assertSame(home(), Config.currentScreen);
      key(SOFT_RIGHT);

      useBreedingMedicine();
      assertEquals("Quá trình lai thú thất bại, bạn đã bị mất đi con thú: Mèo 2!", breed(0, 1));
      assertNull(pet("Mèo 2"));
      assertEquals(1, home().pets.size());
   }

   /**
    * Logging in again, the stand-in tells how many of its minutes the stored decoration (the new
    * player's, owned since the start) has been owned, and Kho counts its time left from them.
    */
   @Test
   public void yStoredDecorationCountsTheMinutesOwnedAfterLoggingInAgain() {
      SocialTest.menu("Thoát");
      SocialTest.dialog("Mời bạn vào thế giới games");
      key(FIRE);
      waitFor("start screen", () -> Config.currentScreen == Config.startScreen);
      key(FIRE);
      login("Hoa");
      TimedItem decor = (TimedItem) DataStore.getInstance().items.elementAt(0);
      assertTrue("minutes owned: " + decor.startTick, decor.startTick >= 10);
   }
}
