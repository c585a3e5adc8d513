/*
 * Checks that an avatar kept in storage reports at least 10 owned minutes, both right after
 * switching avatars and after the same player logs out and back in. The server minute is set to
 * 100 ms before start, so 1.5 s of waiting yields about 15 minutes.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.UnnamedDriver.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import main.Dialogs;

/**
 * An avatar's time left in Kho: the stand-in's minute lasts 0.1 s here, and it tells how many
 * minutes each avatar it hands back has been owned.
 */
public class AvatarTimeTest {
    @BeforeClass
    public static void startGame() throws Exception {
        // Set before start, which launches the server this test talks to.
        System.setProperty("stubs.minute", "100");
        start("Ha");
    }

    @AfterClass
    public static void stopGame() {
        stop();
    }

    static ExpiryTooltip stored(String name) {
        for (int i = 0; i < Inventory.getInstance().avatars.size(); ++i) {
            ExpiryTooltip avatar = (ExpiryTooltip) Inventory.getInstance().avatars.elementAt(i);
            if (avatar.name.equals(name)) {
                return avatar;
            }
        }
        // Failing here names the missing avatar, instead of letting a null surface later.
        throw new AssertionError("no avatar " + name);
    }

    @Test
    public void theAvatarTakenOffAndTheStoredOnesCountTheirMinutesOwned() {
        // At 100 ms a minute, 1500 ms gives 15 minutes, above the 10 asserted.
        pause(1500);
        room("Kho");
        HomeJobsTest.select(4, "C\u00f4 b\u00e9");
        key(FIRE);
        pick("S\u1eed d\u1ee5ng");
        expectMessage("B\u1ea1n \u0111\u00e3 \u0111\u1ed5i avatar th\u00e0nh c\u00f4ng");
        // The avatar taken off is now back in storage and carries its own owned time.
        assertTrue("taken off", stored("C\u1eadu b\u00e9").elapsedMinutes >= 10);
        key(SOFT_RIGHT);

        waitFor("yard", () -> Dialogs.currentScreen == home() && Dialogs.popup == null);
        key(SOFT_LEFT);
        // Logging out returns to the start screen, whose FIRE reopens the name field that login
        // needs.
        pick("Tho\u00e1t");
        key(FIRE);
        waitFor("start screen", () -> Dialogs.currentScreen instanceof LoginScreen);
        key(FIRE);
        login("Ha");
        assertTrue("logged in again", stored("C\u1eadu b\u00e9").elapsedMinutes >= 10);
    }
}
