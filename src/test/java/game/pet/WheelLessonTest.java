/*
 * Drives the game client through the lucky wheel and the English lesson for a player named Nam,
 * who is logged in once for the class and stopped after it. The wheel test first asks for a dina
 * price the player cannot pay. It then backs out of a gold spin, and finally spins for 100 gold.
 * Before that last spin it records the held count of all five prize kinds, so the prize kind read
 * from the home screen can be checked for growth. The lesson test checks that the answer dialog
 * names the pet highlighted in the pet chooser.
 */
package game.pet;

import static game.pet.GameDriver.*;
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

/**
 * The room menu's "Game" without a table: the lucky wheel (Quay số) and the English lesson (Học
 * tiếng anh), for a new player (1000 gold, 20 dina).
 */
public class WheelLessonTest {
   @BeforeClass
   public static void startGame() throws Exception {
      start();
      login("Nam");
   }

   @AfterClass
   public static void stopGame() {
      stop();
   }

   /**
    * How many of a prize's kind are held: 0 pets in the yard, 1 foods, 2 medicines, 3
    * decorations, 4 avatars.
    */
   static int held(int kind) {
      DataStore store = DataStore.getInstance();
      if (kind == 0) {
         return PetHomeScreen.getInstance().pets.size();
      }
      // Kinds 1 and 2 are InventoryItem vectors summed by count, while kind 3 and above count one
      // per element. Any kind other than 1, 2 or 3 falls through to avatars.
      java.util.Vector list = kind == 1 ? store.foods : kind == 2 ? store.medicines : kind == 3 ? store.items : store.avatars;
      int n = 0;
      for (int i = 0; i < list.size(); ++i) {
         n += kind < 3 ? ((InventoryItem) list.elementAt(i)).count : 1;
      }
      return n;
   }

   @Test
   public void wheelTakesThePriceAndGivesThePrize() {
      Fighter me = NuoiThuMidlet.player;
      PetHomeScreen home = PetHomeScreen.getInstance();
      TableGamesTest.game("Quay số");
      waitFor("prices", () -> Config.popupMenu.active);
      StartTest.pick("30 dina");
      // prices[1] is the dina balance, so the refusal only proves something while it is below the
      // 30 asked.
      assertTrue("20 dina do not pay a spin", me.prices[1] < 30);
      assertEquals("Không đủ tiền", BaseScreen.toastText);
      assertFalse(home.spinning);
      TableGamesTest.game("Quay số");
      waitFor("prices", () -> Config.popupMenu.active);
      StartTest.pick("100 gold");
      assertEquals("Quay", label(home.centerCommand));
      assertEquals("Không", label(home.rightCommand));
      // The right soft key on the confirm step cancels without spinning, and the centre command
      // returns to Chọn.
      key(SOFT_RIGHT);
      assertFalse(home.spinning);
      assertEquals("Chọn", label(home.centerCommand));
      TableGamesTest.game("Quay số");
      waitFor("prices", () -> Config.popupMenu.active);
      StartTest.pick("100 gold");
      assertEquals(1000, me.prices[0]);
      // The counts are taken before FIRE so they hold the pre-spin state, since the prize kind is
      // only known once the spin has begun.
      int[] held = new int[5];
      for (int kind = 0; kind < 5; ++kind) {
         held[kind] = held(kind);
      }
      key(FIRE);
      // 1000 − 100 = 900, so the price leaves the balance before the wheel stops.
      waitFor("the price taken", () -> me.prices[0] == 900);
      // rewardType is read by reflection through field. It indexes the snapshot, so it must lie in
      // 0..4.
      byte kind = field(home, "rewardType");
      waitFor("the wheel to stop", () -> dialogText().startsWith("Chúc mừng bạn trúng được"));
      assertTrue("the prize is added", held(kind) > held[kind]);
      // The first FIRE closes the prize dialog, and the centre command then offers Tiếp tục, whose
      // FIRE reopens the price menu.
      key(FIRE);
      assertEquals("Tiếp tục", label(home.centerCommand));
      key(FIRE);
      waitFor("prices again", () -> Config.popupMenu.active);
      // The first right press declines the price menu and leaves the Không prompt. The second
      // leaves the wheel.
      key(SOFT_RIGHT);
      assertEquals("Không", label(home.rightCommand));
      key(SOFT_RIGHT);
      assertFalse(home.spinning);
   }

   @Test
   public void englishLessonAnswersForThePickedPet() {
      TableGamesTest.game("Học tiếng anh");
      ChoiceMenu pick = ChoiceMenu.getInstance();
      waitFor("pet pick", () -> Config.currentScreen == pick);
      // Captured before confirming, so the expected text names the pet that was highlighted.
      Pet pet = (Pet) pick.getSelected();
      key(SOFT_LEFT);
      waitFor("answer", () -> dialogText().contains("tiếng Anh"));
      assertEquals("Lớp học tiếng Anh của " + pet.name + " đang được chuẩn bị, bạn hãy quay lại sau",
            dialogText().replaceAll("\\s+", " "));
      key(FIRE);
      TableGamesTest.backToYard();
   }
}
