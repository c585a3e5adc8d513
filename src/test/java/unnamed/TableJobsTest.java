/*
 * Drives the client, logged in as Khoa, through the table games reached from the yard's Game menu:
 * the guess board against a second client, Bầu cua and Song Đấu. Bầu cua is played twice after a
 * scroll check of its room list. Song Đấu is played three times, the last time against a second
 * client. openRooms takes the menu path to the first area's room list, and enterTable then opens
 * the first room. Each game is played to its result dialog and returns to the yard.
 */
package unnamed;

import static org.junit.Assert.*;
import static game.pet.GameDriver.field;
import static unnamed.UnnamedDriver.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * The unnamed rendition's table games: Bầu cua and Song Đấu, each reached from the yard's game
 * menu through the lobby, played to its result and left.
 */
public class TableJobsTest {
    @BeforeClass
    public static void startGame() throws Exception {
        start("Khoa");
    }

    @AfterClass
    public static void stopGame() {
        stop();
    }

    /**
     * Đoán Thú against a second client who takes the stand-in's seat and finds our row first.
     */
    @Test
    public void guessBoardIsPlayedToItsResultAgainstASecondClient() throws Exception {
        enterTable("\u0110o\u00e1n Th\u00fa");
        waitFor("the board", () -> Dialogs.currentScreen instanceof GuessBoardScreen);
        GuessBoardScreen b = (GuessBoardScreen) Dialogs.currentScreen;
        game.pet.PlainClient tu = new game.pet.PlainClient("T\u00fa");
        // Messages 24 and 28 come from the second client. The wait then expects it seated on the
        // board while setup is still open.
        tu.send(24, new byte[] { 7 });
        tu.send(28, new byte[] { 1, 1, 0, 0 });
        waitFor("T\u00fa in the stand-in's seat", () -> b.findPlayer(tu.id) != null && b.setupPhase);
        // The first FIRE changes the centre command, and the second undoes it, leaving no pet
        // placed before the row is hidden.
        key(FIRE);
        assertEquals("B\u1ecf", label(b.centerButton));
        key(FIRE);
        assertEquals(0, b.placedCount);
        hideRowZero(b);
        // A 28-byte board: indexes 0 and 1 hold 1, index 2 holds 5, indexes 3 to 7 hold 1, and the
        // rest hold 0. It is sent as message 30.
        byte[] board = new byte[28];
        board[0] = board[1] = 1;
        board[2] = 5;
        for (int i = 3; i < 8; ++i) {
            board[i] = 1;
        }
        tu.send(30, board);
        waitFor("my turn", () -> "\u0110o\u00e1n".equals(label(b.centerButton)));
        key(FIRE);
        // After a miss the turn passes to the second client's id.
        waitFor("T\u00fa's turn after my miss", () -> b.turnPlayerId == tu.id);
        for (int i = 0; i < 5; ++i) {
            // Five messages whose last byte runs 0 to 4, as many as the pets hidden in row zero.
            tu.send(31, new byte[] { 1, 1, 0, (byte) i });
        }
        waitFor("the loss", () -> dialogText().startsWith("B\u1ea1n"));
        // The exact loss text includes the 50 deducted.
        assertEquals("B\u1ea1n \u0111\u00e3 thua! B\u1ea1n b\u1ecb tr\u1eeb: 50", dialogText());
        key(FIRE);
        waitFor("home", () -> Dialogs.currentScreen == home());
        tu.close();
    }

    /** Hides the five pets in row 0 and sends the board with "Xong" from the cell below. */
    static void hideRowZero(GuessBoardScreen b) {
        for (int i = 0; i < 5; ++i) {
            // The first cell needs no move, and each later pet goes one cell to the right.
            if (i > 0) {
                key(RIGHT);
            }
            assertEquals("\u0110\u1eb7t", label(b.centerButton));
            key(FIRE);
        }
        key(DOWN);
        assertEquals("Xong", label(b.centerButton));
        key(FIRE);
    }

    /** Game menu entry, then the first area and the first room of its lobby. */
    static void enterTable(String game) {
        openRooms(game);
        // FIRE opens the first room listed.
        key(FIRE);
    }

    /** Game menu entry, then the first area of its lobby, whose rooms the list shows. */
    static ItemListScreen openRooms(String game) {
        room("Game");
        pick(game);
        // Song Đấu first asks for a pet, and FIRE takes the highlighted one.
        if (game.equals("Song \u0110\u1ea5u")) {
            waitFor("pet chooser", () -> Dialogs.currentScreen == ItemSelectMenu.getInstance());
            key(FIRE);
        }
        ItemListScreen list = ItemListScreen.getInstance();
        waitFor("areas", () -> Dialogs.currentScreen == list && Dialogs.popup == null);
        // FIRE opens the first area. The wait holds until a RoomItem is selected, which shows the
        // rooms are listed.
        key(FIRE);
        waitFor("rooms", () -> Dialogs.currentScreen == list && Dialogs.popup == null && list.getSelected() instanceof RoomItem);
        return list;
    }

    @Test
    public void diceTableTakesAtMostThreeUnitsAndShowsTheResult() {
        ItemListScreen list = openRooms("B\u1ea7u cua");
        // Five DOWN presses select the sixth room, at index 5.
        for (int i = 0; i < 5; ++i) {
            key(DOWN);
        }
        pause(300);
        assertEquals("the last room's frame, scrolled into view", 0xFFFF00,
                pixel(list.boxX + list.boxWidth - 20, list.boxY + 36 + 40 * 5 - UiConstants.scrollY));
        key(SOFT_RIGHT);
        waitFor("home", () -> Dialogs.currentScreen == home());
        for (int round = 0; round < 2; ++round) {
            playDice();
        }
    }

    /** One Bầu cua table from the yard to its result and back. */
    static void playDice() {
        enterTable("B\u1ea7u cua");
        PetFeedScreen table = PetFeedScreen.getInstance();
        waitFor("the table", () -> Dialogs.currentScreen == table);
        // The ground has one row per 24 px, rounded up. A 320 px screen gives (320 + 23) / 24 = 14
        // rows.
        assertEquals("the table's own ground", (Dialogs.screenHeight + 23) / 24, BackgroundRenderer.instance.map.rows);
        waitFor("betting", () -> "\u0110\u1eb7t".equals(label(table.centerButton)));
        // The square index is row-major, three wide: gridY 1 and gridX 2 give 5.
        int square = table.gridY * 3 + table.gridX;
        key(FIRE);
        key(DOWN);
        key(DOWN);
        key(FIRE);
        // The keys before this put three units on the starting square.
        assertEquals(3, table.cards[table.playerUnit][square]);
        key(RIGHT);
        // A bet on the next square is refused, since three units are the most allowed.
        key(FIRE);
        expectMessage("B\u1ea1n ch\u1ec9 \u0111\u01b0\u1ee3c \u0111\u1eb7t t\u1ed1i \u0111a 3 \u0111\u01a1n v\u1ecb");
        assertEquals("Xong", label(table.rightButton));
        key(SOFT_RIGHT);
        // The result is either the win or loss prefix or the draw text.
        waitFor("the result", () -> dialogText().startsWith("B\u1ea1n th") || dialogText().equals("H\u00f2a v\u1ed1n"));
        key(FIRE);
        key(SOFT_LEFT);
        waitFor("home", () -> Dialogs.currentScreen == home());
    }

    @Test
    public void duelIsRolledToItsEndTwice() throws Exception {
        for (int round = 0; round < 2; ++round) {
            playDuel();
        }
        // A third duel that the opponent leaves: only its own result is added to the score.
        enterTable("Song \u0110\u1ea5u");
        BattleScreen duel = BattleScreen.getInstance();
        waitFor("my turn", () -> Dialogs.currentScreen == duel && "\u0110\u1ed5 x\u00fac x\u1eafc".equals(label(duel.centerButton)));
        // The score before this duel, so the gain can be checked against this result alone.
        int score = NuoiThuMidlet.player.stats[0];
        game.pet.PlainClient tu = new game.pet.PlainClient("T\u00fa");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Message 23 carries: player id as an int, the player's pet id as a short, the second
        // client's id as an int, then the byte 4.
        out.writeInt(NuoiThuMidlet.player.id);
        out.writeShort(duel.findPlayer(NuoiThuMidlet.player.id).pet.id);
        out.writeInt(tu.id);
        out.writeByte(4);
        tu.send(23, bytes.toByteArray());
        tu.send(28, new byte[] { 1, 1, 0, 0 });
        waitFor("T\u00fa in the stand-in's seat", () -> duel.findPlayer(tu.id) != null);
        tu.send(40, new byte[] { 1, 1 });
        waitFor("the win", () -> dialogText().startsWith("B\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng!"));
        // The win adds exactly 40 to stats[0].
        assertEquals("this duel's result alone", score + 40, NuoiThuMidlet.player.stats[0]);
        key(FIRE);
        waitFor("home", () -> Dialogs.currentScreen == home());
        tu.close();
    }

    /** One Song Đấu from the yard, rolled to its result, and back. */
    static void playDuel() {
        enterTable("Song \u0110\u1ea5u");
        BattleScreen duel = BattleScreen.getInstance();
        waitFor("the arena", () -> Dialogs.currentScreen == duel);
        // isAuto is private and read by reflection. The loop starts only once it is true and the
        // roll command shows.
        waitFor("the die turning on my first turn", () -> (Boolean) field(duel, "isAuto") && "\u0110\u1ed5 x\u00fac x\u1eafc".equals(label(duel.centerButton)));
        // The rolling is capped at 60 s, longer than waitFor's 20 s, because a duel takes many
        // turns.
        long end = System.currentTimeMillis() + 60000;
        while (dialogText().indexOf("B\u1ea1n \u0111\u00e3 ") < 0 && System.currentTimeMillis() < end) {
            // FIRE is sent only while the centre shows the roll command. At other times the loop
            // just waits.
            if ("\u0110\u1ed5 x\u00fac x\u1eafc".equals(label(duel.centerButton))) {
                key(FIRE);
            }
            pause(200);
        }
        String result = dialogText();
        assertTrue(result, result.startsWith("B\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng!") || result.startsWith("B\u1ea1n \u0111\u00e3 thua!"));
        // Waits until both shake offsets are back at 0 before expecting the return home.
        waitFor("the scene still after the last hit's shake", () -> (int) field(duel, "shakeX") == 0 && (int) field(duel, "shakeY") == 0);
        waitFor("home", () -> Dialogs.currentScreen == home());
    }
}
