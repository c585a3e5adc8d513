package unnamed;

import static org.junit.Assert.*;
import static game.pet.GameDriver.field;
import static unnamed.UnnamedDriver.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * The unnamed rendition's yard jobs, played in order by one new player (1000 gold, 20 dina,
 * level 1, one pet, a friend): the shop, the storage, the pet menu and the friend list.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeJobsTest {
    /** A second player who befriends Mai at the start and writes to her later. */
    static game.pet.PlainClient lan;

    @BeforeClass
    public static void startGame() throws Exception {
        start("Mai");
        lan = new game.pet.PlainClient("Lan");
        // Message 16 carries Mai's id as four big-endian bytes, from ByteBuffer's default order.
        // Test g relies on Lan then being in Mai's friend list.
        lan.send(16, java.nio.ByteBuffer.allocate(4).putInt(NuoiThuMidlet.player.id).array());
    }

    @AfterClass
    public static void stopGame() throws Exception {
        // Lan's connection is closed before the server it talks to is stopped.
        lan.close();
        stop();
    }

    static GameState tabs() {
        return GameState.getInstance();
    }

    /** On the shop or Kho, selects the row of the tab whose name starts so. */
    static void select(int tab, String name) {
        // Waits for the tab screen with no popup, so the keys below are not taken by a dialog.
        waitFor("tabs", () -> Dialogs.currentScreen == tabs() && Dialogs.popup == null);
        // RIGHT steps one tab at a time until tabIndex equals tab.
        while (tabs().tabIndex != tab) {
            key(RIGHT);
        }
        // Presses DOWN at most ten times, and the assertion then fails with the wanted name if no
        // row matched.
        for (int i = 0; i < 10 && !tabs().getSelectedItem().name.startsWith(name); ++i) {
            key(DOWN);
        }
        assertTrue(name, tabs().getSelectedItem().name.startsWith(name));
    }

    /** How many of medicine id the player holds. */
    static int medicines(int id) {
        // Returns the quantity of the first entry with this id, or 0 when none is held, as after
        // the only unit is used.
        for (int i = 0; i < Inventory.getInstance().medicines.size(); ++i) {
            RewardItem item = (RewardItem) Inventory.getInstance().medicines.elementAt(i);
            if (item.id == id) {
                return item.quantity;
            }
        }
        return 0;
    }

    @Test
    public void a_startShowsTheYard() {
        assertEquals("Menu", label(home().leftButton));
        assertEquals("Ch\u1ecdn", label(home().centerButton));
        // screenMode holds the id of the yard's owner, so the player's own id means the home yard.
        assertEquals(NuoiThuMidlet.player.id, home().screenMode);
        assertEquals(1, home().pets.size());
    }

    @Test
    public void b_shopSellsAPetAndRefusesWhatCannotBePaid() {
        room("C\u1eeda h\u00e0ng");
        select(0, "Kh\u1ec9");
        key(FIRE);
        // A level-1 player is refused the first pet with a message, and no gold is taken.
        expectMessage("B\u1ea1n ch\u01b0a \u0111\u1ee7 c\u1ea5p \u0111\u1ed9 \u0111\u1ec3 mua Kh\u1ec9");
        select(0, "M\u00e8o");
        key(FIRE);
        pick("Gold");
        waitFor("the new pet", () -> home().pets.size() == 2);
        // 1000 − 800 means the pet cost 200 gold.
        assertEquals(800, NuoiThuMidlet.player.money[0]);

        select(1, "X\u01b0\u01a1ng");
        key(FIRE);
        assertTrue(tabs().isQuantityMode());
        // After one DOWN the quantity reads 99. That many units cost more than the 800 gold left,
        // so the purchase is refused and gold stays at 800.
        key(DOWN);
        assertEquals(99, tabs().quantity);
        key(FIRE);
        pick("Gold");
        expectMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        assertEquals(800, NuoiThuMidlet.player.money[0]);
        // the refused purchase keeps the quantity input: "Đóng" leaves it, then the shop
        assertTrue(tabs().isQuantityMode());
        key(SOFT_RIGHT);
        key(SOFT_RIGHT);
    }

    @Test
    public void c_storageChangesTheAvatarAndGivesMedicine() {
        room("Kho");
        select(4, "C\u00f4 b\u00e9");
        // Rows start at y 92 and are 40 px apart, so this probe hits the focused row 4 px in from
        // the screen's right edge, where the details box colour should be.
        assertEquals("the avatar's details box", 16770947, pixel(Dialogs.screenWidth - 4, 92 + tabs().focusIndex * 40));
        key(FIRE);
        pick("S\u1eed d\u1ee5ng");
        expectMessage("B\u1ea1n \u0111\u00e3 \u0111\u1ed5i avatar th\u00e0nh c\u00f4ng");
        assertEquals("C\u00f4 b\u00e9", NuoiThuMidlet.player.avatar.name);
        // The avatar worn before is now selectable in the avatar tab, so the swap put it into
        // storage.
        select(4, "C\u1eadu b\u00e9");

        select(2, "Thu\u1ed1c t\u0103ng l\u1ef1c");
        // The same probe on a medicine row must not show the details box colour.
        assertNotEquals("no box for a medicine", 16770947, pixel(Dialogs.screenWidth - 4, 92 + tabs().focusIndex * 40));
        // The count is taken before use, so the drop of exactly one can be checked.
        int count = medicines(4);
        key(FIRE);
        pick("S\u1eed d\u1ee5ng");
        waitFor("pet chooser", () -> Dialogs.currentScreen == ItemSelectMenu.getInstance());
        Pet chosen = (Pet) ItemSelectMenu.getInstance().getSelectedItem();
        key(FIRE);
        // The chosen pet is looked up again in the yard list, and the wait holds until its growth
        // turns positive.
        waitFor("the boost", () -> ((Pet) home().pets.elementAt(home().pets.indexOf(chosen))).growth > 0);
        assertEquals(count - 1, medicines(4));
        key(SOFT_RIGHT);
    }

    @Test
    public void cb_breedingUsesUpItsOnlyMedicine() {
        room("Kho");
        select(2, "Thu\u1ed1c lai");
        key(FIRE);
        pick("S\u1eed d\u1ee5ng");
        waitFor("pet chooser", () -> Dialogs.currentScreen == ItemSelectMenu.getInstance());
        // Three centre presses carry the breeding from the chooser to its result message.
        key(FIRE);
        key(FIRE);
        key(FIRE);
        expectMessage("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 c\u00f3 \u0111\u01b0\u1ee3c con th\u00fa");
        // Three pets now: the starting one, the one bought in b, and the bred one.
        waitFor("the yard", () -> Dialogs.currentScreen == home() && home().pets.size() == 3);
        // Its single unit is used up, so the medicine count falls to 0.
        assertEquals(0, medicines(5));
    }

    @Test
    public void d_petMenuSellsTheSelectedPet() {
        room("Th\u00fa nu\u00f4i");
        assertTrue(home().touchPetsMode);
        assertEquals("\u0110\u00f3ng", label(home().rightButton));
        // The gold before the sale lets the gain be compared with the quoted price.
        int gold = NuoiThuMidlet.player.money[0];
        key(FIRE);
        pick("B\u00e1n");
        waitFor("price", () -> dialogText().startsWith("Gi\u00e1 "));
        String text = dialogText();
        // Parses the number between the first separator and " gold". The +4 skips the separator's
        // four characters.
        int price = Integer.parseInt(text.substring(text.indexOf(" l\u00e0 ") + 4, text.indexOf(" gold")));
        key(FIRE);
        waitFor("the sale", () -> home().pets.size() == 2);
        assertEquals(gold + price, NuoiThuMidlet.player.money[0]);
        // Once the pet is sold, no right button remains on the yard.
        assertNull(home().rightButton);
    }

    @Test
    public void e_friendListChatsVisitsAndBefriends() {
        room("B\u1ea1n b\u00e8");
        ItemListScreen list = ItemListScreen.getInstance();
        waitFor("friends", () -> Dialogs.currentScreen == list);
        assertEquals("B\u00e9 B\u00f4ng", list.getSelected().name);
        assertEquals("Menu", label(list.leftButton));
        assertEquals("Chat", label(list.centerButton));
        key(FIRE);
        waitFor("chat", () -> Dialogs.currentScreen == ChatScreen.getInstance());
        key(SOFT_RIGHT);

        room("B\u1ea1n b\u00e8");
        waitFor("friends", () -> Dialogs.currentScreen == list);
        // From the friend list the right soft key opens the first friend's yard, whose owner id
        // becomes screenMode.
        key(SOFT_RIGHT);
        // The first entry of the friends vector is the friend whose yard is expected.
        waitFor("the friend's yard", () -> home().screenMode == ((BattlePlayer) Inventory.getInstance().friends.elementAt(0)).id && Dialogs.popup == null);
        assertEquals("B\u00e9 B\u00f4ng", home().focusedPet.name);
        assertEquals("V\u1ec1 nh\u00e0", label(home().rightButton));
        key(SOFT_RIGHT);
        // Leaving with the right button brings back the player's own yard id.
        waitFor("home", () -> home().screenMode == NuoiThuMidlet.player.id && Dialogs.popup == null);

        room("B\u1ea1n b\u00e8");
        waitFor("friends", () -> Dialogs.currentScreen == list);
        key(SOFT_LEFT);
        pick("T\u00ecm ki\u1ebfm");
        // Searching Mai's own name and confirming the found row is refused with a message.
        type("Mai");
        key(FIRE);
        waitFor("search results", () -> Dialogs.currentScreen == list && list.size() > 0);
        key(FIRE);
        expectMessage("Kh\u00f4ng th\u1ec3 th\u00eam b\u1ea1n");
        key(SOFT_RIGHT);
    }

    @Test
    public void f_nextQuestShowsItsBonus() throws Exception {
        room("Nhi\u1ec7m v\u1ee5");
        expectMessage("Ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 1");
        room("Nhi\u1ec7m v\u1ee5");
        // The second quest's reward screen opens. Its private rewards vector, read by reflection,
        // holds one entry.
        waitFor("quest 2", () -> Dialogs.currentScreen == RewardScreen.instance);
        assertEquals(1, ((java.util.Vector) field(RewardScreen.instance, "rewards")).size());
        key(SOFT_RIGHT);
    }

    /** A burst of the wheel's prize now spread at least 16 px, or null. */
    static RotatingEffect burst() {
        // Scans the screen stack in order and returns the first RotatingEffect whose spread is at
        // least 16.
        for (int i = 0; i < Dialogs.screenStack.size(); ++i) {
            Object e = Dialogs.screenStack.elementAt(i);
            if (e instanceof RotatingEffect && ((RotatingEffect) e).spread >= 16) {
                return (RotatingEffect) e;
            }
        }
        return null;
    }

    /** Quay số with gold: at the prize, the bursts put particle i at i steps of degrees round. */
    @Test
    public void fa_wheelPrizeBurstsInARing() {
        room("Game");
        pick("Quay s\u1ed1");
        waitFor("prices", () -> Dialogs.actionMenu.showing);
        pick("100 gold");
        assertEquals("Quay", label(home().centerButton));
        key(FIRE);
        waitFor("a burst", () -> burst() != null);
        RotatingEffect e = burst();
        // A copy of the list is iterated, so the game adding or removing particles does not shift
        // indices during the check.
        java.util.Vector particles = (java.util.Vector) e.particles.clone();
        int step = (Integer) field(e, "angleStep");
        for (int i = 0; i < particles.size(); ++i) {
            Player p = (Player) particles.elementAt(i);
            // atan2 takes the x difference first and the y difference second, so the angle is
            // measured from +y toward +x.
            double angle = Math.toDegrees(Math.atan2(p.x - e.center.x, p.y - e.center.y));
            // Folds the difference into −180..180 and takes its size. For angle 355, i 0 and step
            // 30: (355 + 540) % 360 = 175, and 175 − 180 = −5, so off is 5 and passes. The +540
            // keeps negative atan2 results positive before the modulo.
            double off = Math.abs(((angle - i * step) % 360 + 540) % 360 - 180);
            assertTrue("particle " + i + " at " + angle + " degrees, step " + step, off < 10);
        }
        waitFor("the prize", () -> dialogText().startsWith("Ch\u00fac m\u1eebng"));
        // The first FIRE closes the prize dialog and the second continues to the price menu. The
        // two right presses then leave the wheel.
        key(FIRE);
        key(FIRE);
        waitFor("prices again", () -> Dialogs.actionMenu.showing);
        key(SOFT_RIGHT);
        key(SOFT_RIGHT);
        waitFor("yard", () -> Dialogs.currentScreen == home() && Dialogs.popup == null && !Dialogs.actionMenu.showing);
    }

    @Test
    public void g_inboxAnswersTheLastWriterThenDeletingTheLastRowAndLogOut() throws Exception {
        // Lan's chat arrives while Mai is in the yard and fills the chat screen's lines.
        lan.chat(NuoiThuMidlet.player.id, "chao Mai");
        waitFor("Lan's line", () -> !ChatScreen.getInstance().isEmpty());
        waitFor("yard", () -> Dialogs.currentScreen == home() && Dialogs.popup == null);
        key(SOFT_LEFT);
        pick("Tin nh\u1eafn");
        waitFor("inbox", () -> Dialogs.currentScreen == ChatScreen.getInstance());
        key(SOFT_LEFT);
        type("co");
        key(FIRE);
        // The next message of type 47 that Lan reads must begin with Mai's id as the sender.
        java.io.DataInputStream line = lan.next(47);
        assertEquals("the answer goes to Lan", NuoiThuMidlet.player.id, line.readInt());
        key(SOFT_RIGHT);

        room("B\u1ea1n b\u00e8");
        ItemListScreen list = ItemListScreen.getInstance();
        waitFor("friends", () -> Dialogs.currentScreen == list);
        // UP from the first row selects Lan's row, the last one.
        key(UP);
        assertEquals("Lan", list.getSelected().name);
        key(SOFT_LEFT);
        pick("X\u00f3a");
        // After the delete the remaining row sits at index 0.
        waitFor("the new last row selected", () -> BaseScreen.selectedIndex == 0);
        key(SOFT_LEFT);
        pick("\u0110\u00f3ng");

        waitFor("yard", () -> Dialogs.currentScreen == home() && Dialogs.popup == null);
        key(SOFT_LEFT);
        pick("Tho\u00e1t");
        key(FIRE);
        // Logging out clears the chat lines held by the chat screen.
        waitFor("the chat lines gone", () -> ChatScreen.getInstance().isEmpty());
    }
}
