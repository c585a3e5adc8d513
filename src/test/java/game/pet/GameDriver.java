package game.pet;

import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import game.pet.main.Config;

/**
 * Runs the stand-in server and the MIDlet headless in MicroEmulator (large device), and drives
 * the game with key presses as a player would.
 */
public final class GameDriver {
   public static final int UP = -1;
   public static final int DOWN = -2;
   public static final int LEFT = -3;
   public static final int RIGHT = -4;
   public static final int FIRE = -5;
   public static final int SOFT_LEFT = -6;
   public static final int SOFT_RIGHT = -7;

   private GameDriver() {
   }

   /**
    * Starts the server on a free port and the game pointed at it; returns once the start screen
    * shows.
    */
   public static void start() throws Exception {
      stubs.GameServer.start(0);
      System.setProperty("server.host", "127.0.0.1");
      System.setProperty("server.port", String.valueOf(stubs.GameServer.port()));
      Headless.main(new String[] { "--rms", "memory", "--device", "org/microemu/device/large/device.xml",
            "--appclassloader", "system", "game.pet.main.NuoiThuMidlet" });
      waitFor("start screen", () -> Config.currentScreen instanceof LoginScreen);
   }

   public static void stop() {
      stubs.GameServer.stop();
   }

   /**
    * Types the name into the open field, confirms it and waits for the yard.
    */
   public static void login(String name) {
      waitFor("name field", () -> Config.popup == Config.inputDialog);
      type(name);
      key(FIRE);
      waitFor("yard", () -> Config.currentScreen == PetHomeScreen.getInstance() && Config.popup == null);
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

   /**
    * The text of the open dialog, or "" when none is open.
    */
   public static String dialogText() {
      PopupScreen popup = Config.popup;
      if (popup == null || popup.message == null) {
         return "";
      }
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < popup.message.length; ++i) {
         text.append(i > 0 ? " " : "").append(popup.message[i]);
      }
      return text.toString();
   }

   public static String label(Command command) {
      return command == null ? null : command.label;
   }

   public static void waitFor(String what, BooleanSupplier condition) {
      long end = System.currentTimeMillis() + 20000;
      while (!condition.getAsBoolean()) {
         if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out waiting for " + what + "; screen " + Config.currentScreen
                  + ", dialog \"" + dialogText() + "\"");
         }
         pause(50);
      }
   }

   /**
    * The colour of pixel x, y of the current screen, painted afresh.
    */
   public static int pixel(int x, int y) {
      javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(Config.screenWidth, Config.screenHeight);
      Config.currentScreen.paint(image.getGraphics());
      int[] rgb = new int[1];
      image.getRGB(rgb, 0, 1, x, y, 1, 1);
      return rgb[0] & 0xFFFFFF;
   }

   /**
    * A private field of owner, read for a state the screen does not show in a pixel.
    */
   @SuppressWarnings("unchecked")
   public static <T> T field(Object owner, String name) {
      try {
         java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
         f.setAccessible(true);
         return (T) f.get(owner);
      } catch (ReflectiveOperationException e) {
         throw new AssertionError(e);
      }
   }

   public static void pause(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
   }

   /**
    * A tap on the screen at x, y.
    */
   public static void tap(int x, int y) {
      DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
      display.pointerPressed(x, y);
      display.pointerReleased(x, y);
      pause(150);
   }
}
