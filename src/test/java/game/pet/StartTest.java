package game.pet;

import static game.pet.GameDriver.*;
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.pet.main.Config;

/**
 * The start: a new player logs in by name and reaches the yard, whose pets walk, and the yard
 * menu's inbox answers that no message came.
 */
public class StartTest {
   @BeforeClass
   public static void startGame() throws Exception {
      start();
   }

   @AfterClass
   public static void stopGame() {
      stop();
   }

   /**
    * Picks the entry with this label in the open menu.
    */
   static void pick(String entry) {
      Camera menu = Config.popupMenu;
      waitFor("menu", () -> menu.active);
      for (int i = 0; i < menu.items.size() && !entry.equals(((Command) menu.items.elementAt(menu.selected)).label); ++i) {
         key(DOWN);
      }
      assertEquals(entry, ((Command) menu.items.elementAt(menu.selected)).label);
      key(FIRE);
   }

   @Test
   public void newPlayerReachesTheYardAndFindsNoMessages() {
      login("Lan");
      PetHomeScreen home = PetHomeScreen.getInstance();
      assertEquals("Menu", label(home.leftCommand));
      assertEquals("Chọn", label(home.centerCommand));
      assertTrue("the new player has a pet", home.pets.size() > 0);
      Pet pet = (Pet) home.pets.elementAt(0);
      int x = pet.position.x;
      int y = pet.position.y;
      waitFor("the pet to walk", () -> pet.position.x != x || pet.position.y != y);

      key(SOFT_LEFT);
      pick("Tin nhắn");
      waitFor("inbox answer", () -> dialogText().length() > 0);
      assertEquals("Không có tin nhắn đến", dialogText());
   }
}
