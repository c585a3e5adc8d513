/*
 * Provides the base for the game's screens: each screen keeps its three soft-key commands and
 * content geometry, while static fields hold what all screens share, such as the soft-key tap
 * boxes, scroll-easing accumulators, the unread badge count and a scrolling toast line. Each frame
 * a subclass draws first, then paint overlays the toast and the soft-key bar. updateInput turns
 * taps on the three boxes and keys 5, 12 and 13 into the center, left and right commands. While
 * the Camera singleton is active, its commands replace the screen's own in both steps. cinitclone
 * builds the shared statics and clears empties them, so cinitclone has to run again before the tap
 * loop can index softKeyPositions.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

public abstract class BaseScreen {
   /**
    * Font height plus 6 px of padding; MessageListScreen offsets its list and clip by it.
    */
   public static int softKeyHeight;
   /**
    * Top-left corners of the left, center and right soft-key hit boxes, each 40x22 px as tested in
    * updateInput.
    */
   public static PetSlot[] softKeyPositions;
   /**
    * Size and top-left of the area a subclass lays out; GuessBoardScreen fills them with its
    * square board.
    */
   public int contentWidth;
   protected int contentHeight;
   protected int contentX;
   protected int contentY;
   protected int width;
   protected int height;
   /**
    * Popups keep their box width here.
    */
   protected int itemHeight;
   /**
    * Popups keep their box height here.
    */
   protected int titleBarY;
   public int selectedIndex = 0;
   /**
    * Fixed-point carry shared with GuessBoardScreen.paint: after each easing step only the low 4
    * bits, sixteenths of a pixel, remain here.
    */
   public static int scrollRemainder;
   public static int scrollVelocity;
   public static int animPhase;
   public static int animCount;
   public Command leftCommand;
   public Command centerCommand;
   public Command rightCommand;
   /**
    * Each screen builds its own inbox command; OptionsAction puts it into the popup menu.
    */
   protected Command inboxCommand = new Command("Tin nhắn", new InboxAction(this));
   public boolean visible = false;
   /**
    * Null means no toast; toastX is the left edge of the text and moves left each frame, and
    * toastAge counts completed passes.
    */
   public static String toastText;
   public static int toastAge;
   public static int toastX;
   public static int toastWidth;
   /**
    * Shown as a badge by MessageListScreen and zeroed by InboxAction when the chat opens.
    */
   public static int unreadCount;

   static {
      Static.regClass(23);
      cinitclone();
   }

   public static void cinitclone() {
      softKeyHeight = Text.font.getHeight() + 6;
      softKeyPositions = new PetSlot[3];
      toastText = null;
      toastAge = 0;
      toastX = 0;
      unreadCount = 0;
      // All three boxes sit 24 px above the bottom; the right one starts 40 px from the right edge
      // so it ends exactly at the edge, e.g. 200 to 240 on a 240 px screen.
      softKeyPositions[0] = new PetSlot(0, Config.screenHeight - 24);
      softKeyPositions[1] = new PetSlot(Config.centerX - 20, Config.screenHeight - 24);
      softKeyPositions[2] = new PetSlot(Config.screenWidth - 40, Config.screenHeight - 24);
   }

   /**
    * MessageListScreen overrides this so that choosing the already selected row acts as its center
    * command.
    */
   public void setSelectedIndex(int index) {
      this.selectedIndex = index;
   }

   public void onEnter() {
      // Drops key states held from the previous screen so a press made there does not fire here.
      Config.resetKeys();
      Config.currentScreen = this;
      Config.canvas.setFullScreenMode(true);
   }

   /**
    * Moves the text 2 px per frame; once it is fully past the left edge it restarts at the right
    * edge and counts a pass, and the third pass removes it. With a 240 px screen and 100 px text a
    * pass takes 170 frames, so the toast shows for 510 frames.
    */
   public void drawToast(Graphics g) {
      Text.drawString(g, toastText, toastX, 10, 16777215, 6);
      toastX -= 2;
      if (toastX <= -toastWidth) {
         toastX = Config.screenWidth;
         ++toastAge;
      }

      if (toastAge > 2) {
         toastAge = 0;
         toastText = null;
      }

   }

   public void paint(Graphics g) {
      // Undoes any translation a subclass left behind so the overlay is drawn in screen
      // coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      // While an InfoPopup is showing, neither the toast nor the soft keys are drawn.
      if (Config.popup == null || !(Config.popup instanceof InfoPopup)) {
         if (toastText != null) {
            this.drawToast(g);
            g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
         }

         if (Camera.getInstance().active) {
            Hud.drawSoftKeys(g, Camera.getInstance().leftCommand, Camera.getInstance().centerCommand, Camera.getInstance().rightCommand);
         } else {
            // The bar stays hidden while the popup menu is open.
            if (!Config.popupMenu.isOpen) {
               Hud.drawSoftKeys(g, this.leftCommand, this.centerCommand, this.rightCommand);
            }

         }
      }
   }

   /**
    * The logic step of each frame. Screens write it as updateLogic or as update.
    */
   public void updateLogic() {
      // Subclasses override either step; by default this forwards to update, which does nothing.
      this.update();
   }

   public void update() {
   }

   /**
    * The input step after the soft keys: by default the arrows and taps move the selection of a
    * list screen.
    */
   public void handleInput() {
      Config.navigator.handleInput(this);
   }

   /**
    * Tests the three soft-key boxes on a tap, then the three soft-key codes; every key flag is
    * cleared before its action runs, so one press fires one action.
    */
   public void updateInput() {
      int i;
      if (Config.pointerPressed) {
         for(i = 0; i < 3; ++i) {
            if (Config.isPointerIn(softKeyPositions[i].x, softKeyPositions[i].y, 40, 22)) {
               switch (i) {
                  case 0:
                     if (Camera.getInstance().active) {
                        Camera.getInstance().leftCommand.action.invoke();
                     } else if (this.leftCommand != null && this.leftCommand.action != null) {
                        this.leftCommand.action.invoke();
                     }
                     break;
                  case 1:
                     if (Camera.getInstance().active) {
                        Camera.getInstance().centerCommand.action.invoke();
                     } else if (this.centerCommand != null && this.centerCommand.action != null) {
                        this.centerCommand.action.invoke();
                     }
                     break;
                  case 2:
                     if (Camera.getInstance().active) {
                        Camera.getInstance().rightCommand.action.invoke();
                     } else if (this.rightCommand != null && this.rightCommand.action != null) {
                        this.rightCommand.action.invoke();
                     }
               }
            }
         }
      }

      // Key 5 maps to the center command, 12 to the left and 13 to the right.
      if (Config.keys[5]) {
         Config.keys[5] = false;
         if (Camera.getInstance().active) {
            Camera.getInstance().centerCommand.action.invoke();
         } else if (this.centerCommand != null && this.centerCommand.action != null) {
            this.centerCommand.action.invoke();
         }
      }

      if (Config.keys[12]) {
         Config.keys[12] = false;
         if (Camera.getInstance().active) {
            Camera.getInstance().leftCommand.action.invoke();
         } else if (this.leftCommand != null && this.leftCommand.action != null) {
            this.leftCommand.action.invoke();
         }
      }

      if (Config.keys[13]) {
         Config.keys[13] = false;
         if (Camera.getInstance().active) {
            Camera.getInstance().rightCommand.action.invoke();
         } else if (this.rightCommand != null && this.rightCommand.action != null) {
            this.rightCommand.action.invoke();
         }
      }
   }

   public void handleKey(int key) {
   }

   /**
    * Leaving the screen; nothing to release by default.
    */
   public void onExit() {
   }

   /**
    * Makes this screen current again.
    */
   public void resume() {
      // A subclass's onEnter runs too, so MessageListScreen also returns its selection to the
      // first row on resume.
      this.onEnter();
   }

   /**
    * Replaces any current toast and restarts its pass count from the right edge; the width is
    * measured once here so drawToast can tell when the text has fully left the screen.
    */
   public static void showToast(String text) {
      toastText = text;
      toastAge = 0;
      toastWidth = Text.font.getWidth(text);
      toastX = Config.screenWidth;
   }

   /**
    * After this softKeyPositions is null until cinitclone runs again.
    */
   public static void clears() {
      softKeyHeight = 0;
      softKeyPositions = null;
      scrollRemainder = 0;
      scrollVelocity = 0;
      animPhase = 0;
      animCount = 0;
      toastText = null;
      toastAge = 0;
      toastX = 0;
      toastWidth = 0;
      unreadCount = 0;
   }
}
