package unnamed;

import static org.junit.Assert.*;
import static unnamed.UnnamedDriver.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import main.Dialogs;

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

    /** Game menu entry, then the first area and the first room of its lobby. */
    static void enterTable(String game) {
        room("Game");
        pick(game);
        if (game.equals("Song \u0110\u1ea5u")) {
            waitFor("pet chooser", () -> Dialogs.currentScreen == ItemSelectMenu.getInstance());
            key(FIRE);
        }
        ItemListScreen list = ItemListScreen.getInstance();
        waitFor("areas", () -> Dialogs.currentScreen == list && Dialogs.popup == null);
        key(FIRE);
        waitFor("rooms", () -> Dialogs.currentScreen == list && Dialogs.popup == null && list.getSelected() instanceof RoomItem);
        key(FIRE);
    }

    @Test
    public void diceTableTakesAtMostThreeUnitsAndShowsTheResult() {
        enterTable("B\u1ea7u cua");
        PetFeedScreen table = PetFeedScreen.getInstance();
        waitFor("the table", () -> Dialogs.currentScreen == table);
        waitFor("betting", () -> "\u0110\u1eb7t".equals(label(table.centerButton)));
        key(FIRE);
        key(DOWN);
        key(DOWN);
        key(FIRE);
        assertEquals(3, table.cards[table.playerUnit][0]);
        key(RIGHT);
        key(FIRE);
        expectMessage("B\u1ea1n ch\u1ec9 \u0111\u01b0\u1ee3c \u0111\u1eb7t t\u1ed1i \u0111a 3 \u0111\u01a1n v\u1ecb");
        assertEquals("Xong", label(table.rightButton));
        key(SOFT_RIGHT);
        waitFor("the result", () -> dialogText().startsWith("B\u1ea1n th") || dialogText().equals("H\u00f2a v\u1ed1n"));
        key(FIRE);
        key(SOFT_LEFT);
        waitFor("home", () -> Dialogs.currentScreen == home());
    }

    @Test
    public void duelIsRolledToItsEnd() {
        enterTable("Song \u0110\u1ea5u");
        BattleScreen duel = BattleScreen.getInstance();
        waitFor("the arena", () -> Dialogs.currentScreen == duel);
        long end = System.currentTimeMillis() + 60000;
        while (dialogText().indexOf("B\u1ea1n \u0111\u00e3 ") < 0 && System.currentTimeMillis() < end) {
            if ("\u0110\u1ed5 x\u00fac x\u1eafc".equals(label(duel.centerButton))) {
                key(FIRE);
            }
            pause(200);
        }
        String result = dialogText();
        assertTrue(result, result.startsWith("B\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng!") || result.startsWith("B\u1ea1n \u0111\u00e3 thua!"));
        waitFor("home", () -> Dialogs.currentScreen == home());
    }
}
