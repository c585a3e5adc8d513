package game.pet.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import game.pet.BaseScreen;
import game.pet.Camera;
import game.pet.Command;
import game.pet.DialogCloseAction;
import game.pet.InfoPopup;
import game.pet.Layout;
import game.pet.PetHomeScreen;
import game.pet.PetSlot;
import game.pet.PopupScreen;

/**
 * Global state of the game: screen metrics, the key flags, the current screen, the open popup,
 * menu and effects, and the dialog helpers that every screen calls.
 */
public final class Config {
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   public static int rightThirdX;
   public static int bottomBarHeight = 30;
   public static int menuX = 25;
   public static int wheelSize = 200;
   /**
    * Key flags: 2 up, 8 down, 4 left, 6 right, 5 fire, 12 left soft key, 13 right soft key. A
    * handler clears the flag it consumes.
    */
   public static boolean[] keys = new boolean[20];
   public static boolean pointerPressed;
   public static int pointerX;
   public static int pointerY;
   public static Canvas canvas;
   public static BaseScreen currentScreen;
   public static BaseScreen startScreen;
   public static PetHomeScreen menuScreen;
   public static PopupScreen popup;
   public static Vector effects = new Vector();
   public static Camera popupMenu;
   public static InfoPopup inputDialog;
   public static Layout navigator;

   /**
    * Takes the screen size from the canvas and sets up the shared widgets.
    */
   public static void init(Canvas c, int width, int height) {
      canvas = c;
      screenWidth = width;
      screenHeight = height;
      centerX = width / 2;
      centerY = height / 2;
      rightThirdX = width * 2 / 3;
      effects = new Vector();
      popup = null;
      currentScreen = null;
      popupMenu = Camera.getInstance();
      navigator = new Layout();
      inputDialog = new InfoPopup();
      resetKeys();
   }

   public static void resetKeys() {
      for (int i = 0; i < keys.length; ++i) {
         keys[i] = false;
      }
      pointerPressed = false;
   }

   public static boolean isPointerIn(int x, int y, int w, int h) {
      return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
   }

   /**
    * The rows of a list that show when it is scrolled by scroll: x is the first and y one past the
    * last, within count.
    */
   public static PetSlot pageRange(int scroll, int rowHeight, int count, int columns, int viewHeight) {
      if (rowHeight <= 0) {
         return new PetSlot(0, count);
      }
      int first = scroll > 0 ? scroll / rowHeight : 0;
      int last = first + (viewHeight / rowHeight + 2) * (columns > 0 ? columns : 1);
      return new PetSlot(first < count ? first : count, last < count ? last : count);
   }

   /**
    * Asks for the whole screen to be painted again.
    */
   public static void invalidate() {
      if (canvas != null) {
         canvas.repaint();
      }
   }

   private static void open(PopupScreen dialog) {
      popup = dialog;
      resetKeys();
   }

   private static Command okCommand() {
      return new Command("OK", new DialogCloseAction());
   }

   /**
    * A message closed by OK.
    */
   public static void showMessage(String text) {
      open(new PopupScreen(text, okCommand(), null));
   }

   /**
    * A message whose OK runs action; the action closes it.
    */
   public static void showMessage(String text, game.pet.Action action, byte style) {
      open(new PopupScreen(text, new Command("OK", action), null));
   }

   public static void showAlert(String text) {
      showMessage(text);
   }

   /**
    * A question: "Có" runs action, "Không" closes it.
    */
   public static void showAlert(String text, game.pet.Action action) {
      showConfirm(text, action);
   }

   public static void showConfirm(String text, game.pet.Action yes) {
      open(new PopupScreen(text, new Command("Có", yes), new Command("Không", new DialogCloseAction())));
   }

   public static void showDialog(String text) {
      showMessage(text);
   }

   public static void showDialog(String text, game.pet.Action action) {
      showMessage(text, action, (byte) 0);
   }

   public static void showInfo(String text) {
      showMessage(text);
   }

   public static void showInfo(String text, game.pet.Action action) {
      showMessage(text, action, (byte) 0);
   }

   /**
    * A waiting box with no keys; the answer that follows closes it.
    */
   public static void showLoading(String text) {
      open(new PopupScreen(text, null, null));
   }

   public static void showBanner(String text) {
      showLoading(text);
   }

   /**
    * The reward of a finished quest; OK runs the given command.
    */
   public static void showReward(short quest, short gold, short dina, short exp, Vector items, Command ok) {
      StringBuffer text = new StringBuffer("Hoàn thành nhiệm vụ ").append(quest).append("\n");
      text.append("Gold: ").append(gold).append(" Dina: ").append(dina).append("\nKinh nghiệm: ").append(exp);
      for (int i = 0; i < items.size(); ++i) {
         text.append("\n").append(((game.pet.Item) items.elementAt(i)).name);
      }
      open(new PopupScreen(text.toString(), ok, null));
   }

   public static void closeDialog() {
      popup = null;
   }

   public static void closeDialogs() {
      popup = null;
      popupMenu.close();
   }

   /**
    * A titled menu of commands over the current screen.
    */
   public static void showMenu(String title, Vector commands) {
      popupMenu.show(commands, 0);
      popupMenu.title = title;
   }

   public static void closeMenu() {
      popupMenu.close();
   }
}
