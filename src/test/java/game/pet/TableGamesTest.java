/*
 * Plays the room menu's games against the local server: the lobby with its areas, rooms and a
 * password-locked room, the Bầu cua dice table, the Đoán Thú guessing boards and the Song Đấu
 * duel. Setup sets two system properties before start and logs one player in; a test that needs
 * another seat opens a plain client and drives it with raw messages built by bytes. Each test
 * enters through game and table and ends with backToYard, so the next test starts from the yard.
 * The helpers read screen fields by reflection and find floating notices in Config.effects.
 */
package game.pet;

import static game.pet.GameDriver.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

/**
 * The room menu's "Game": the lobby, Bầu cua, Đoán Thú and Song Đấu at the stand-in server's
 * tables (its waits paced down, one life per duel side), with a plain second client where a game
 * needs a second player.
 */
public class TableGamesTest {
   @BeforeClass
   public static void startGame() throws Exception {
      // Set before start so they are in place when the game and its server come up; both values
      // are passed as strings.
      System.setProperty("stubs.pace", "30");
      System.setProperty("stubs.duel.lives", "1");
      start();
      login("Hoa");
   }

   @AfterClass
   public static void stopGame() {
      stop();
   }

   /**
    * From the yard: room menu, "Game", then the game's entry.
    */
   static void game(String entry) {
      waitFor("yard", () -> Config.currentScreen == PetHomeScreen.getInstance() && Config.popup == null);
      key(FIRE);
      // Two menus in a row: the room menu's Game entry, then the game itself in the submenu it
      // opens.
      StartTest.pick("Game");
      StartTest.pick(entry);
   }

   /**
    * Picks area and room (rows counted from 0) in the lobby that is showing.
    */
   static void table(int area, int room) {
      MessageListScreen areas = MessageListScreen.getInstance();
      // The area list must be shown with no popup, or the keys below would go to the popup.
      waitFor("areas", () -> Config.currentScreen == areas && Config.popup == null);
      select(areas, area);
      key(FIRE);
      PetMenuScreen rooms = PetMenuScreen.getInstance();
      waitFor("rooms", () -> Config.currentScreen == rooms && Config.popup == null);
      select(rooms, room);
      key(FIRE);
   }

   static void select(BaseScreen list, int row) {
      // Moves one row per key; going from row 3 to row 1 sends two UP keys.
      while (list.selectedIndex > row) {
         key(UP);
      }
      while (list.selectedIndex < row) {
         key(DOWN);
      }
   }

   static void backToYard() {
      // Waits only for the yard screen, not for its popups to close.
      waitFor("yard", () -> Config.currentScreen == PetHomeScreen.getInstance());
   }

   /**
    * The text of a floating text now on screen that contains part, or null.
    */
   static String floating(String part) {
      // Returns null when no floating text contains part.
      FloatingText e = notice(part);
      return e == null ? null : (String) field(e, "text");
   }

   static FloatingText notice(String part) {
      // Scans the effects in list order and returns the first floating text whose text contains
      // part.
      for (int i = 0; i < Config.effects.size(); ++i) {
         Object e = Config.effects.elementAt(i);
         if (e instanceof FloatingText && ((String) field(e, "text")).contains(part)) {
            return (FloatingText) e;
         }
      }
      return null;
   }

   /**
    * Encodes a raw message body: a String as writeUTF's two-byte length plus its bytes, a byte
    * array as is, and anything else as an Integer written as one byte; bytes(1, 1, "") gives 01 01
    * 00 00.
    */
   static byte[] bytes(Object... values) throws IOException {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(b);
      for (Object v : values) {
         if (v instanceof String) {
            out.writeUTF((String) v);
         } else if (v instanceof byte[]) {
            out.write((byte[]) v);
         } else {
            out.writeByte((Integer) v);
         }
      }
      return b.toByteArray();
   }

   @Test
   public void lobbyOpensLockedRoomsWithThePasswordAndLeavingReturnsToTheYard() {
      game("Bầu cua");
      MessageListScreen areas = MessageListScreen.getInstance();
      waitFor("areas", () -> Config.currentScreen == areas && Config.popup == null);
      // The lobby's notice holds the name of the game that opened it.
      assertEquals("Bầu cua", MessageListScreen.notice);
      assertEquals("Thoát", label(areas.rightCommand));
      select(areas, 1);
      key(FIRE);
      PetMenuScreen rooms = PetMenuScreen.getInstance();
      // Row 1 opens the rooms of area 2, since rows count from 0 and area numbers from 1.
      waitFor("rooms of Khu 2", () -> Config.currentScreen == rooms && rooms.area == 2 && Config.popup == null);
      key(SOFT_LEFT);
      StartTest.pick("Cập nhật");
      waitFor("refreshed rooms", () -> Config.currentScreen == rooms && Config.popup == null);
      select(rooms, 5);
      RoomItem locked = (RoomItem) rooms.getSelected();
      assertTrue(locked.locked);
      key(FIRE);
      waitFor("password field", () -> Config.popup == Config.inputDialog);
      // A wrong password gives Sai mật khẩu; the two fire presses below close the dialog and try
      // the locked room again, which asks for the password once more.
      type("12");
      key(FIRE);
      waitFor("refusal", () -> dialogText().length() > 0);
      assertEquals("Sai mật khẩu", dialogText());
      key(FIRE);
      key(FIRE);
      waitFor("password field", () -> Config.popup == Config.inputDialog);
      type("1234");
      key(FIRE);
      PetFeedScreen table = PetFeedScreen.getInstance();
      waitFor("table", () -> Config.currentScreen instanceof PetFeedScreen);
      // Fetched again after the wait, since the instance taken before the table opened may not be
      // the one now shown.
      table = PetFeedScreen.getInstance();
      assertEquals(2, table.areaId);
      // Room row 5 is table 6, again counted from 1.
      assertEquals(6, table.tableId);
      assertEquals(100, table.stake);
      assertEquals("the first player of an even room hosts", NuoiThuMidlet.player.id, table.hostId);
      assertEquals(3, table.fighterCount);
      assertEquals(0, table.indexOf(NuoiThuMidlet.player.id));
      PetFeedScreen host = table;
      waitFor("shake command", () -> "Lắc".equals(label(host.centerCommand)));
      key(FIRE);
      // After the host shakes, the open command appears only once every bet has arrived.
      waitFor("open command once the bets are in", () -> "Mở".equals(label(host.centerCommand)));
      // The host's row of the bet grid stays empty across all six cells.
      assertEquals("the host does not bet", 0, host.foodGrid[0][0] + host.foodGrid[0][1] + host.foodGrid[0][2]
            + host.foodGrid[0][3] + host.foodGrid[0][4] + host.foodGrid[0][5]);
      key(FIRE);
      // The result dialog is either a win or loss text starting with Bạn, or Hòa vốn for breaking
      // even.
      waitFor("result", () -> dialogText().startsWith("Bạn") || dialogText().equals("Hòa vốn"));
      key(FIRE);
      key(SOFT_LEFT);
      StartTest.pick("Thoát");
      backToYard();
   }

   @Test
   public void diceTableTakesAtMostThreeUnitsAndPaysByTheDice() throws Exception {
      game("Bầu cua");
      table(0, 0);
      waitFor("table", () -> Config.currentScreen instanceof PetFeedScreen);
      PetFeedScreen t = PetFeedScreen.getInstance();
      // Room row 0 is table 1, an odd room, so another player hosts it.
      assertNotEquals("a stand-in hosts an odd room", NuoiThuMidlet.player.id, t.hostId);
      waitFor("place command", () -> "Đặt".equals(label(t.centerCommand)));
      key(FIRE);
      assertTrue(t.amountMode);
      // In amount mode one DOWN raises the amount to two before fire places it on the first cell.
      key(DOWN);
      key(FIRE);
      assertEquals(2, t.foodGrid[t.petIndex][0]);
      assertEquals("Xong", label(t.rightCommand));
      // The next bets bring the total past three units, which the table refuses with a dialog.
      key(RIGHT);
      key(FIRE);
      key(FIRE);
      key(RIGHT);
      key(FIRE);
      assertEquals("Bạn chỉ được đặt tối đa 3 đơn vị", dialogText());
      key(FIRE);
      // Xong sends the bets, after which fed hides the cursor and the fire command is removed.
      key(SOFT_RIGHT);
      assertTrue("the cursor hides once the bets are sent", t.fed);
      assertNull(t.centerCommand);
      waitFor("result", () -> dialogText().startsWith("Bạn") || dialogText().equals("Hòa vốn"));
      key(FIRE);

      PlainClient mai = new PlainClient("Mai");
      // Mai joins the table with two raw messages, so the table grows to four fighters.
      mai.send(24, bytes(6));
      mai.send(28, bytes(1, 1, ""));
      waitFor("Mai at the table", () -> Config.currentScreen instanceof PetFeedScreen && ((PetFeedScreen) Config.currentScreen).fighterCount == 4);
      int seat = PetFeedScreen.getInstance().indexOf(mai.id);
      mai.send(40, bytes(1, 1));
      waitFor("Mai leaving", () -> floating("đã rời sàn") != null);
      assertEquals("Mai đã rời sàn", floating("đã rời sàn"));
      // Notices for an odd seat are drawn in the right half of the screen; seat 1 must give an x
      // beyond screenWidth / 2.
      assertEquals("the notice on the side where seat " + seat + " is drawn", seat % 2 == 1, notice("đã rời sàn").pos.x > Config.screenWidth / 2);
      mai.close();
      // Closing Mai's socket takes her off the table, back to three fighters.
      waitFor("table without Mai", () -> PetFeedScreen.getInstance().fighterCount == 3);
      key(SOFT_LEFT);
      StartTest.pick("Thoát");
      backToYard();
   }

   @Test
   public void guessBoardsPlayInTurnToTheWinner() throws Exception {
      game("Đoán Thú");
      table(0, 0);
      waitFor("board", () -> Config.currentScreen instanceof GuessBoardScreen);
      PlainClient mai = new PlainClient("Tú");
      mai.send(24, bytes(7));
      mai.send(28, bytes(1, 1, ""));
      // Polls the screen on show only: getInstance() here could build a second board while the
      // fresh table's is being built.
      waitFor("Tú in the stand-in's seat", () -> Config.currentScreen instanceof GuessBoardScreen
            && ((GuessBoardScreen) Config.currentScreen).fighterById(mai.id) != null
            && ((GuessBoardScreen) Config.currentScreen).playerGrid != null);
      // Kept as the screen found by the wait, not through getInstance, for the reason given above.
      GuessBoardScreen b = (GuessBoardScreen) Config.currentScreen;
      waitFor("setup", () -> "Đặt".equals(label(b.centerCommand)));
      // Placing a piece and removing it again leaves none placed.
      key(FIRE);
      assertEquals("Bỏ", label(b.centerCommand));
      key(FIRE);
      assertEquals(0, b.placedCount);
      // Five pieces go on the diagonal: each one after the first is one row down and one column
      // right, from (0,0) to (4,4).
      for (int i = 0; i < 5; ++i) {
         if (i > 0) {
            key(DOWN);
            key(RIGHT);
         }
         assertEquals("Đặt", label(b.centerCommand));
         key(FIRE);
      }
      key(LEFT);
      assertEquals("Xong", label(b.centerCommand));
      key(FIRE);
      // The opponent's board is sent as 25 bytes, five rows of five, with row 0 filled with ones.
      byte[] row0 = new byte[25];
      for (int c = 0; c < 5; ++c) {
         row0[c] = 1;
      }
      mai.send(30, bytes(1, 1, 5, row0));
      waitFor("my turn", () -> "Đoán".equals(label(b.centerCommand)));
      for (int i = 0; i < 4; ++i) {
         key(UP);
      }
      for (int i = 0; i < 3; ++i) {
         key(LEFT);
      }
      key(FIRE);
      // The guess command is removed while a guess is pending and comes back after a hit.
      assertNull("no guess until the turn comes back", b.centerCommand);
      waitFor("hit", () -> floating("Trúng") != null);
      waitFor("another guess after a hit", () -> "Đoán".equals(label(b.centerCommand)));
      key(FIRE);
      waitFor("same cell again", () -> floating("Thú này đã được đoán") != null);
      // The opponent guesses each diagonal cell (i,i), which holds all five pieces, so the game
      // ends in a loss; cell (4,4) then holds 2.
      for (int i = 0; i < 5; ++i) {
         mai.send(31, bytes(1, 1, i, i));
      }
      waitFor("result", () -> dialogText().startsWith("Bạn"));
      // Runs of whitespace, line breaks included, are collapsed so the dialog text can be compared
      // as one line.
      assertEquals("Bạn đã thua! Bạn bị trừ: 50", dialogText().replaceAll("\\s+", " "));
      assertEquals(2, b.playerGrid[4][4]);
      key(FIRE);
      backToYard();
      mai.close();
   }

   @Test
   public void duelRollsOnlyInTurnUntilOneSideLoses() {
      game("Song Đấu");
      ChoiceMenu pick = ChoiceMenu.getInstance();
      waitFor("pet pick", () -> Config.currentScreen == pick);
      // The pet selected in the pick list must become the fighter in slot 0 of the arena.
      Pet pet = (Pet) pick.getSelected();
      assertEquals("Chọn", label(pick.leftCommand));
      key(SOFT_LEFT);
      waitFor("arena areas", () -> "Đấu trường".equals(MessageListScreen.notice));
      table(0, 0);
      waitFor("arena", () -> Config.currentScreen instanceof BattleScene);
      BattleScene arena = BattleScene.getInstance();
      assertEquals(pet.id, arena.fighters[0].figure.id);
      waitFor("the die turning on my first turn", () -> (Boolean) field(arena, "myTurn") && "Đổ xúc xắc".equals(label(arena.centerCommand)));
      // Polls every 100 ms and rolls only while the roll command shows, checking each time that
      // currentId is the own player.
      while (!dialogText().startsWith("Bạn")) {
         if ("Đổ xúc xắc".equals(label(arena.centerCommand))) {
            assertEquals("a roll only in turn", NuoiThuMidlet.player.id, (int) field(arena, "currentId"));
            key(FIRE);
         }
         pause(100);
      }
      // resultCode holds the winner's id, which chooses the win or loss text expected below.
      int winner = field(arena, "resultCode");
      assertEquals(winner == NuoiThuMidlet.player.id ? "Bạn đã chiến thắng! Bạn được: 90" : "Bạn đã thua! Bạn bị trừ: 50",
            dialogText().replaceAll("\\s+", " "));
      // Waits for the last hit's shake to settle at zero before closing the result dialog.
      waitFor("the scene still after the last hit's shake", () -> (int) field(arena, "shakeX") == 0 && (int) field(arena, "shakeY") == 0);
      key(FIRE);
      backToYard();
   }
}
