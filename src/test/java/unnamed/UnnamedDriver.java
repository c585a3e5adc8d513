package unnamed;

import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import main.Dialogs;

/**
 * Runs the stand-in server and the unnamed rendition (main.NuoiThuMidlet) headless in
 * MicroEmulator, and drives it with key presses as a player would.
 */
public final class UnnamedDriver {
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int FIRE = -5;
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;

    private UnnamedDriver() {
    }

    /** Starts the server on a free port and the game pointed at it, then logs name in. */
    public static void start(String name) throws Exception {
        stubs.GameServer.start(0);
        System.setProperty("server.host", "127.0.0.1");
        System.setProperty("server.port", String.valueOf(stubs.GameServer.port()));
        Headless.main(new String[] { "--rms", "memory", "--device", "org/microemu/device/large/device.xml",
                "--appclassloader", "system", "main.NuoiThuMidlet" });
        login(name);
    }

    /** Types the name into the start screen's open name field, confirms it and waits for the yard. */
    public static void login(String name) {
        waitFor("name field", () -> Dialogs.currentScreen instanceof LoginScreen && Dialogs.popup == Dialogs.inputDialog);
        type(name);
        key(FIRE);
        waitFor("yard", () -> Dialogs.currentScreen == home() && Dialogs.popup == null);
    }

    public static void stop() {
        stubs.GameServer.stop();
    }

    public static PetHomeScreen home() {
        return PetHomeScreen.getInstance();
    }

    public static void key(int code) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(code);
        display.keyReleased(code);
        pause(150);
    }

    public static void type(String text) {
        for (int i = 0; i < text.length(); ++i) {
            key(text.charAt(i));
        }
    }

    /** The text of the open message box, or "" when none is open. */
    public static String dialogText() {
        if (!(Dialogs.popup instanceof MessagePanel)) {
            return "";
        }
        String[] lines = ((MessagePanel) Dialogs.popup).lines;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.length; ++i) {
            text.append(i > 0 ? " " : "").append(lines[i]);
        }
        return text.toString();
    }

    /** Waits for a message box holding text and closes it with its centre key. */
    public static void expectMessage(String text) {
        waitFor(text, () -> dialogText().indexOf(text) >= 0);
        key(FIRE);
    }

    public static String label(Button button) {
        return button == null ? null : button.label;
    }

    /** Picks the entry with this label in the open menu, moving down to it. */
    public static void pick(String entry) {
        waitFor("menu with " + entry, () -> Dialogs.actionMenu.showing);
        for (int i = 0; i < 10 && !entry.equals(label(selectedEntry())); ++i) {
            key(DOWN);
        }
        if (!entry.equals(label(selectedEntry()))) {
            throw new AssertionError("no menu entry " + entry);
        }
        key(FIRE);
    }

    private static Button selectedEntry() {
        ActionMenu menu = Dialogs.actionMenu;
        return (Button) menu.items.elementAt(menu.selected);
    }

    /** From the yard, picks an entry of the room menu. */
    public static void room(String entry) {
        waitFor("yard", () -> Dialogs.currentScreen == home() && Dialogs.popup == null && !Dialogs.actionMenu.showing);
        key(FIRE);
        pick(entry);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen " + Dialogs.currentScreen + ", dialog \"" + dialogText() + "\"");
            }
            pause(50);
        }
    }

    /** The colour of pixel x, y of the current screen, painted afresh. */
    public static int pixel(int x, int y) {
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(Dialogs.screenWidth, Dialogs.screenHeight);
        Dialogs.currentScreen.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
