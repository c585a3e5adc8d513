/*
 * Drives the game through its screens to check the friend list, visits, chat and inbox, player
 * search, rankings, diary, top-up, quests, log-out and the forum and update addresses, with one
 * player on screen and a second player on a plain socket. Setup logs the on-screen player in,
 * connects the second client and has it send a friend request carrying the on-screen player's id,
 * then waits for the toast, so the list starts with two friends. The tests share this state and
 * run in name order: a1 to a4 use the friend Em, a5 deletes every friend, b2 logs out and back in,
 * and b3 starts the game again. Helpers wait for the idle yard, open menus through StartTest.pick
 * and read the list popup's private fields by reflection.
 */
package game.pet;

import static game.pet.GameDriver.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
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
 * Friends, chat, inbox, the menus and their lists, quests, top-up, log-out, forum and update
 * (issue 6), in name order. "Dung" plays on the screen; "Em" is a second player on a plain
 * socket (PlainClient) who befriends Dung first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialTest {
   /**
    * The second player's connection, opened once in setup and closed after the last test; tests
    * read the lines it receives and make it chat.
    */
   static PlainClient em;
   /**
    * Texts of every emulator message raised after setup, in arrival order; b3 expects the forum
    * address at index 0 and the update address at index 1, so any earlier message would shift
    * them.
    */
   static final List<String> urls = new ArrayList<>();

   @BeforeClass
   public static void startGame() throws Exception {
      start();
      login("Dung");
      em = new PlainClient("Em");
      em.next(48);
      // The request body is the on-screen player's id as four big-endian bytes, built by intBytes.
      em.send(16, intBytes(NuoiThuMidlet.player.id));
      // Blocking on the toast makes sure the second player is a friend before the first test opens
      // the list.
      waitFor("Em's friend request", () -> "Em đã kết bạn với bạn".equals(BaseScreen.toastText));
      // Registered after login, so only messages raised from here on are collected.
      org.microemu.app.ui.Message.addListener((level, title, text, e) -> urls.add(text));
   }

   @AfterClass
   public static void stopGame() throws Exception {
      em.close();
      stop();
   }

   static byte[] intBytes(int value) throws Exception {
      // DataOutputStream.writeInt writes the value high byte first, so 258 becomes the bytes 00 00
      // 01 02.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      new DataOutputStream(bytes).writeInt(value);
      return bytes.toByteArray();
   }

   static ItemListPopup list() {
      return ItemListPopup.getInstance();
   }

   /**
    * Waits for the list popup titled title and returns the names of its rows.
    */
   static List<String> shown(String title) {
      // The same popup instance serves friends, search results, rankings, the diary and top-up, so
      // the title is checked as well; checking only the screen could accept the previous list
      // still showing.
      waitFor(title, () -> Config.currentScreen == list() && title.equals(field(list(), "title")));
      List<String> names = new ArrayList<>();
      // The rows sit in a private field read by reflection; each row is cast to Item to take its
      // name.
      Vector rows = (Vector) field(list(), "items");
      for (int i = 0; i < rows.size(); ++i) {
         names.add(((Item) rows.elementAt(i)).name);
      }
      return names;
   }

   static boolean atHome() {
      // The yard counts as idle only with no popup and no active popup menu, so the next key
      // reaches the yard itself.
      return Config.currentScreen == PetHomeScreen.getInstance() && Config.popup == null && !Config.popupMenu.active;
   }

   static void friends() {
      waitFor("yard", SocialTest::atHome);
      // Fire on the idle yard opens the room menu, where the friends entry is picked.
      key(FIRE);
      StartTest.pick("Bạn bè");
   }

   static void menu(String entry) {
      waitFor("yard", SocialTest::atHome);
      // The left soft key opens the yard's own menu, which holds entries such as Chức năng, Tin
      // nhắn and Thoát.
      key(SOFT_LEFT);
      StartTest.pick(entry);
   }

   static void mainMenu(String entry) {
      menu("Chức năng");
      StartTest.pick(entry);
   }

   static void select(String name) {
      // Steps down at most once per row until the selected name matches; the assertion after the
      // loop fails if the name was not reached.
      for (int i = 0; i < list().getItemCount() && !name.equals(list().getSelectedItem().name); ++i) {
         key(DOWN);
      }
      assertEquals(name, list().getSelectedItem().name);
   }

   static void dialog(String text) {
      // A prefix match, because some dialogs append further text after the part the tests check.
      waitFor(text, () -> dialogText().startsWith(text));
   }

   static ChatScreen chat() {
      return ChatScreen.getInstance();
   }

   static void say(String line) {
      key(SOFT_LEFT);
      // Typing waits for the shared input dialog, otherwise the keys would go to the chat screen
      // below it.
      waitFor("line field", () -> Config.popup == Config.inputDialog);
      type(line);
      key(FIRE);
   }

   static String heard(DataInputStream line) throws Exception {
      // A chat line read from the second client is an int id followed by two UTF strings; 7, Dung
      // and hi give "7 Dung: hi".
      return line.readInt() + " " + line.readUTF() + ": " + line.readUTF();
   }

   @Test
   public void a1_friendListComesFromTheServerThenFromTheCacheAndShowsInfo() {
      friends();
      assertEquals(Arrays.asList("Bé Bông", "Em"), shown("Bạn bè"));
      assertEquals("Menu", label(list().leftCommand));
      assertEquals("Chat", label(list().centerCommand));
      assertEquals("Thăm nhà", label(list().rightCommand));
      select("Em");
      key(SOFT_LEFT);
      StartTest.pick("Xem thông tin");
      waitFor("info", () -> Config.currentScreen == MessagePopup.getInstance());
      assertEquals("Xem thông tin", field(MessagePopup.getInstance(), "text"));
      assertEquals(em.id, ((Fighter) field(MessagePopup.getInstance(), "footer")).id);
      key(SOFT_RIGHT);
      // Kept so the second opening can be checked to show this same vector, proving the list came
      // from the cache rather than a fresh reply.
      Vector cached = DataStore.getInstance().friends;
      friends();
      assertEquals(2, shown("Bạn bè").size());
      assertSame(cached, field(list(), "items"));
      key(SOFT_LEFT);
      StartTest.pick("Đóng");
   }

   @Test
   public void a2_visitAFriendAndGoHome() {
      int own = NuoiThuMidlet.player.id;
      friends();
      shown("Bạn bè");
      select("Em");
      key(SOFT_RIGHT);
      PetHomeScreen home = PetHomeScreen.getInstance();
      // mode holds the id of the player whose yard is shown, so during the visit it equals the
      // friend's id.
      waitFor("Em's yard", () -> home.mode == em.id && atHome());
      assertEquals("Về nhà", label(home.rightCommand));
      assertEquals("Em", home.selectedPet.name);
      key(FIRE);
      waitFor("menu", () -> Config.popupMenu.active);
      List<String> entries = new ArrayList<>();
      for (int i = 0; i < Config.popupMenu.items.size(); ++i) {
         entries.add(((Command) Config.popupMenu.items.elementAt(i)).label);
      }
      // In a friend's yard the menu lacks the shop but still offers the friend list.
      assertFalse(entries.contains("Cửa hàng"));
      assertTrue(entries.contains("Bạn bè"));
      // The first right key closes the menu and the second one is Về nhà.
      key(SOFT_RIGHT);
      key(SOFT_RIGHT);
      waitFor("own yard", () -> home.mode == own && atHome());
      // Back home, the right command and the selected pet are both cleared.
      assertNull(home.rightCommand);
      assertNull(home.selectedPet);
   }

   @Test
   public void a3_chatWithAFriendThroughTheServer() throws Exception {
      friends();
      shown("Bạn bè");
      select("Em");
      key(FIRE);
      waitFor("chat", () -> Config.currentScreen == chat());
      assertEquals("Em", chat().getPartnerName());
      say("xin chao Em");
      // The line reaches the second client with the sender's id and name in front of the text.
      assertEquals(NuoiThuMidlet.player.id + " Dung: xin chao Em", heard(em.next(47)));
      em.chat(NuoiThuMidlet.player.id, "chao Dung");
      waitFor("answer", () -> chat().messages.contains("Em: chao Dung"));
      assertEquals("a line to the open chat is read at once", 0, BaseScreen.unreadCount);
      key(SOFT_RIGHT);
      waitFor("yard", SocialTest::atHome);
      em.chat(NuoiThuMidlet.player.id, "o nha khong?");
      em.chat(NuoiThuMidlet.player.id, "tra loi di");
      // Lines that arrive while the yard is shown are not read, so two of them raise the unread
      // count to two.
      waitFor("unread count", () -> BaseScreen.unreadCount == 2);
   }

   @Test
   public void a4_inboxOpensTheLinesAndAnswersTheLastWriter() throws Exception {
      friends();
      shown("Bạn bè");
      select("Bé Bông");
      // Opening a chat and leaving it clears the count left over from a3, which is why the single
      // new line below gives exactly one.
      key(FIRE);
      waitFor("chat", () -> Config.currentScreen == chat());
      key(SOFT_RIGHT);
      waitFor("yard", SocialTest::atHome);
      em.chat(NuoiThuMidlet.player.id, "tra loi di");
      waitFor("unread count", () -> BaseScreen.unreadCount == 1);
      // Tin nhắn opens the chat with the last writer and marks its lines read.
      menu("Tin nhắn");
      waitFor("inbox", () -> Config.currentScreen == chat());
      assertEquals(0, BaseScreen.unreadCount);
      assertEquals("Em", chat().getPartnerName());
      assertTrue(chat().messages.contains("Em: tra loi di"));
      say("co");
      assertEquals(NuoiThuMidlet.player.id + " Dung: co", heard(em.next(47)));
      // An empty line is submitted on purpose; the assertion after leaving checks that it was
      // never added.
      say("");
      key(SOFT_RIGHT);
      waitFor("yard", SocialTest::atHome);
      assertEquals("an empty line is not sent", "Dung: co", chat().messages.lastElement());
   }

   @Test
   public void a5_deleteFriendsTillTheListIsEmpty() {
      friends();
      shown("Bạn bè");
      select("Em");
      key(SOFT_LEFT);
      StartTest.pick("Xóa");
      assertEquals(Arrays.asList("Bé Bông"), shown("Bạn bè"));
      assertEquals(1, DataStore.getInstance().friends.size());
      // Waits until the only remaining row is selected so the second Xóa removes that row.
      waitFor("the last row selected", () -> list().selectedIndex == 0);
      key(SOFT_LEFT);
      StartTest.pick("Xóa");
      assertEquals(0, list().getItemCount());
      key(SOFT_RIGHT);
      dialog("Không có bạn bè");
      key(FIRE);
      key(FIRE);
      waitFor("yard", SocialTest::atHome);
      // With no friend left, the key that would open a chat leaves the yard showing instead.
      assertNotSame("Chat with nobody opens nothing", chat(), Config.currentScreen);
      friends();
      shown("Bạn bè");
      // The empty list has no chat command, shows Đóng on the right, and its menu holds only two
      // entries.
      assertNull(list().centerCommand);
      assertEquals("Đóng", label(list().rightCommand));
      key(SOFT_LEFT);
      waitFor("menu", () -> Config.popupMenu.active);
      assertEquals(2, Config.popupMenu.items.size());
      StartTest.pick("Đóng");
   }

   /**
    * Friend list → Menu → "Tìm kiếm", then the name.
    */
   static void search(String name) {
      friends();
      shown("Bạn bè");
      key(SOFT_LEFT);
      StartTest.pick("Tìm kiếm");
      waitFor("name field", () -> Config.popup == Config.inputDialog);
      type(name);
      key(FIRE);
   }

   @Test
   public void a6_searchAPlayerAndSendAFriendRequest() throws Exception {
      search("Em");
      // Search results use the same popup with the title Tìm kiếm and Kết bạn on the fire key.
      assertEquals(Arrays.asList("Em"), shown("Tìm kiếm"));
      assertEquals("Kết bạn", label(list().centerCommand));
      key(FIRE);
      dialog("Đã gửi lời mời kết bạn đến Em");
      // The second client receives the request as a UTF text naming the on-screen player.
      assertEquals("Dung đã kết bạn với bạn", em.next(48).readUTF());
      key(FIRE);
      key(SOFT_RIGHT);
      Vector found = DataStore.getInstance().searchResults;
      search("zzz");
      dialog("Không tìm thấy bạn");
      // A search that finds nobody shows a dialog and leaves the previous result vector in place.
      assertSame("the old result stays", found, DataStore.getInstance().searchResults);
      key(FIRE);
      // A partial lower-case name finds the on-screen player itself, whom the game refuses to add.
      search("dun");
      assertEquals(Arrays.asList("Dung"), shown("Tìm kiếm"));
      key(FIRE);
      dialog("Không thể thêm bạn");
      key(FIRE);
      key(SOFT_RIGHT);
      search("");
      // After half a second with an empty name the yard is idle again and no result list has
      // opened.
      pause(500);
      assertTrue("an empty name searches nothing", atHome());
   }

   @Test
   public void a7_threeRankingsWithInfoAndChat() throws Exception {
      // Each pair is a menu entry and the title of the list it opens; the pair's index is the
      // rankType the yard must hold while that list shows.
      String[][] kinds = { { "Xếp hạng cấp độ", "Cấp độ" }, { "Top đại gia gold", "Top đại gia gold" },
            { "Top đại gia dina", "Top đại gia dina" } };
      for (int i = 0; i < kinds.length; ++i) {
         mainMenu(kinds[i][0]);
         assertTrue(shown(kinds[i][1]).contains("Dung"));
         assertEquals(i, PetHomeScreen.getInstance().rankType);
         assertEquals("Đóng", label(list().leftCommand));
         key(SOFT_LEFT);
         waitFor("yard", SocialTest::atHome);
         // Closing a ranking resets rankType to -1.
         assertEquals(-1, PetHomeScreen.getInstance().rankType);
      }
      // Another connected player adds a row; the assertion below needs at least six rows so
      // reaching the last one makes the list scroll.
      PlainClient gia = new PlainClient("Gia");
      mainMenu("Xếp hạng cấp độ");
      List<String> rows = shown("Cấp độ");
      assertTrue("enough rows to scroll by one", rows.size() >= 6);
      while (list().selectedIndex < rows.size() - 1) {
         key(DOWN);
      }
      // Rows start 36 pixels below contentY and are 40 high, shifted up by Layout.scrollY; for
      // selectedIndex 5 and scrollY 40 the pixel is checked at contentY + 196.
      assertEquals("the last row's frame, scrolled into view", 0xFFFF00,
            pixel(list().contentX + list().itemHeight - 20, list().contentY + 36 + 40 * list().selectedIndex - Layout.scrollY));
      key(SOFT_LEFT);
      gia.close();
      mainMenu("Xếp hạng cấp độ");
      shown("Cấp độ");
      select("Mèo Mun");
      // In a ranking the right key shows the selected player's info and fire opens a chat with
      // them.
      key(SOFT_RIGHT);
      waitFor("info", () -> Config.currentScreen == MessagePopup.getInstance());
      assertEquals("Mèo Mun", ((Fighter) field(MessagePopup.getInstance(), "footer")).name);
      key(SOFT_RIGHT);
      mainMenu("Xếp hạng cấp độ");
      shown("Cấp độ");
      select("Mèo Mun");
      key(FIRE);
      waitFor("chat", () -> Config.currentScreen == chat() && "Mèo Mun".equals(chat().getPartnerName()));
      say("chao");
      waitFor("the resident's answer", () -> ((String) chat().messages.lastElement()).startsWith("Mèo Mun: "));
      key(SOFT_RIGHT);
   }

   @Test
   public void a8_diaryListsTheNewestFirst() {
      mainMenu("Nhật ký");
      List<String> lines = shown("Nhật ký");
      // Newest entries come first, so the joining entry, the oldest, is the last row.
      assertEquals("Dung đã đến thế giới thú nuôi", lines.get(lines.size() - 1));
      assertNull(list().centerCommand);
      key(SOFT_RIGHT);
      waitFor("yard", SocialTest::atHome);
   }

   @Test
   public void a9_topUpBySmsIsNotPaid() {
      // Both balances are taken before the top-up so the failed SMS can be shown to leave them
      // unchanged.
      int gold = NuoiThuMidlet.player.prices[0];
      int dina = NuoiThuMidlet.player.prices[1];
      mainMenu("Nạp Tiền");
      assertEquals(3, shown("Nạp Tiền").size());
      assertEquals("Chọn", label(list().centerCommand));
      key(FIRE);
      dialog("Gửi tin nhắn thất bại");
      assertEquals(gold, NuoiThuMidlet.player.prices[0]);
      assertEquals(dina, NuoiThuMidlet.player.prices[1]);
      key(FIRE);
      key(SOFT_RIGHT);
   }

   static int medicines(int id) {
      // Returns the count of the medicine with this id, or 0 when the player owns none.
      Vector all = DataStore.getInstance().medicines;
      for (int i = 0; i < all.size(); ++i) {
         if (((InventoryItem) all.elementAt(i)).id == id) {
            return ((InventoryItem) all.elementAt(i)).count;
         }
      }
      return 0;
   }

   @Test
   public void b1_questDoneGivesItsRewardThenTheNextQuestShowsWithItsBonus() {
      int gold = NuoiThuMidlet.player.prices[0];
      int exp = NuoiThuMidlet.player.exp;
      int cures = medicines(1);
      waitFor("yard", SocialTest::atHome);
      key(FIRE);
      StartTest.pick("Nhiệm vụ");
      dialog("Hoàn thành nhiệm vụ 1");
      // The bonus medicine is stored as soon as the quest dialog shows, while the gold and
      // experience are checked only after OK closes it.
      assertEquals("the bonus is stored with the reward", cures + 1, medicines(1));
      assertEquals("OK", label(Config.popup.okCommand));
      key(FIRE);
      assertEquals(gold + 100, NuoiThuMidlet.player.prices[0]);
      assertEquals(exp + 20, NuoiThuMidlet.player.exp);
      waitFor("yard", SocialTest::atHome);
      key(FIRE);
      StartTest.pick("Nhiệm vụ");
      // The second quest opens as a reward popup with two reward items and one bonus item.
      waitFor("quest 2", () -> Config.currentScreen == RewardPopup.instance);
      assertEquals("Nhiệm vụ 2", Hud.getInstance().getTitle());
      assertEquals(2, ((Vector) field(RewardPopup.instance, "items")).size());
      assertEquals("the bonus is kept", 1, ((Vector) field(RewardPopup.instance, "bonusItems")).size());
      key(SOFT_RIGHT);
      waitFor("yard", SocialTest::atHome);
   }

   @Test
   public void b2_logOutAndLogInAgain() {
      int id = NuoiThuMidlet.player.id;
      menu("Thoát");
      dialog("Mời bạn vào thế giới games");
      // The left key cancels the log-out and leaves the yard as it was.
      key(SOFT_LEFT);
      waitFor("still home", SocialTest::atHome);
      menu("Thoát");
      dialog("Mời bạn vào thế giới games");
      key(FIRE);
      waitFor("start screen", () -> Config.currentScreen == Config.startScreen);
      // Logging out drops the friend cache and the chat lines, so the next player starts empty.
      assertNull(DataStore.getInstance().friends);
      assertTrue("the chat lines go with the player", chat().messages.isEmpty());
      key(FIRE);
      login("Dung");
      // Logging in with the same name gives back the same player id.
      assertEquals(id, NuoiThuMidlet.player.id);
   }

   /**
    * Each address ends the game, so the update is tried in a game started again.
    */
   @Test
   public void b3_forumThenUpdateOpenTheServersAddresses() throws Exception {
      menu("Diễn đàn");
      dialog("Bạn có muốn chuyển đến diễn đàn không?");
      key(SOFT_LEFT);
      waitFor("still home", SocialTest::atHome);
      menu("Diễn đàn");
      key(FIRE);
      waitFor("forum address", () -> urls.size() > 0);
      assertTrue(urls.get(0), urls.get(0).endsWith(": http://127.0.0.1/game/forum"));
      // Opening an address ends the game, so it is started and logged in again before the update
      // entry is tried.
      waitFor("the game ends", () -> org.microemu.MIDletBridge.getMIDletContext().isLauncher());
      start();
      login("Dung");
      menu("Cập nhật");
      waitFor("update address", () -> urls.size() > 1);
      assertTrue(urls.get(1), urls.get(1).endsWith(": http://127.0.0.1/game/update.jad"));
   }
}
