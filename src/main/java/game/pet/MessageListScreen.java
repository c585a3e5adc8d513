/*
 * Implements the lobby list as a singleton screen. setMessages installs a Vector of MessageItem
 * rows and sizes the scroll bar and navigator at 40 px per row. paint draws a header with the
 * notice, the player's avatar and name, then only the rows inside the visible range, then the
 * unread badge and soft keys. Choosing the selected row again acts as "Chọn", which opens the area
 * through SelectMessageAction; "Thoát" leaves the lobby. Its toast scrolls 1 px per frame and
 * expires by frame count instead of by passes.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Scrollable list of a lobby's areas in 40 px rows.
 */
public final class MessageListScreen extends BaseScreen {
   public static String notice;
   public static byte noticeTimer = 0;
   /**
    * Null until setMessages; paint draws nothing while it is null.
    */
   private Vector messages = null;
   private static MessageListScreen instance = null;

   static {
      Static.regClass(22);
      cinitclone();
   }

   public static MessageListScreen getInstance() {
      if (instance == null) {
         instance = new MessageListScreen();
      }

      return instance;
   }

   public MessageListScreen() {
      this.leftCommand = new Command("Menu", new OptionsAction(this));
      this.centerCommand = new Command("Chọn", new SelectMessageAction(this));
      this.rightCommand = new Command("Thoát", new LeaveLobbyAction(this));
   }

   public final void clearMessages() {
      Util.clear(this.messages);
   }

   /**
    * Clears the old list first; the scroll content height is 40 px per row, so 12 rows give 480
    * px.
    */
   public final void setMessages(Vector list) {
      Util.clear(this.messages);
      this.messages = list;
      ScrollBar.getInstance().setup(Config.screenHeight - 50, this.messages.size() * 40, Layout.scrollY);
      Config.navigator.setupScroll(20, BaseScreen.softKeyHeight + 50, Config.screenWidth - 40, 40, Config.screenWidth - 40, this.messages.size() * 40, Config.screenWidth - 40, Config.screenHeight - BaseScreen.softKeyHeight * 3 - 40, this.messages.size());
   }

   /**
    * A first choice selects a row, a second choice of the same row invokes the center command.
    */
   public final void setSelectedIndex(int index) {
      if (index != this.selectedIndex) {
         super.setSelectedIndex(index);
      } else {
         this.centerCommand.action.invoke();
      }
   }

   /**
    * Each entry returns the selection to the first row and asks for a garbage collection.
    */
   public final void onEnter() {
      super.onEnter();
      this.selectedIndex = 0;
      Config.invalidate();
      System.gc();
   }

   /**
    * Shows an info popup, asks the server for lobby 0 and clears the current rows.
    */
   public final void leaveLobby() {
      Config.showInfo("Cập nhật nhiều hack crack games mới tại www.game-updates.example");
      ServerSender.getInstance().enterLobby(0);
      Util.clear(this.messages);
   }

   /**
    * Replaces BaseScreen.updateLogic, so update is not called on this screen.
    */
   public final void updateLogic() {
      ScrollBar.getInstance().update(Layout.scrollY, Layout.scrollTarget);
   }

   /**
    * Draws a 20 px strip behind the text, moves 1 px per frame and wraps endlessly; the toast ends
    * only after 1000 frames, at frame 1001.
    */
   public final void drawToast(Graphics g) {
      Hud.drawPanel(g, 0, 0, Config.screenWidth, 20, 1, 0, 0);
      Text.drawString(g, BaseScreen.toastText, BaseScreen.toastX, 10, 16777215, 6);
      ++BaseScreen.toastAge;
      --BaseScreen.toastX;
      if (BaseScreen.toastX <= -BaseScreen.toastWidth) {
         BaseScreen.toastX = Config.screenWidth;
      }

      if (BaseScreen.toastAge > 1000) {
         BaseScreen.toastAge = 0;
         BaseScreen.toastText = null;
      }

   }

   public final void paint(Graphics g) {
      if (this.messages != null) {
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
         g.setColor(3968448);
         g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
         Hud.drawPanel(g, 10, 10, 126, 30, 10, 5334430);
         Text.drawString(g, notice, 73, 25, 16777215, 3);
         int avatarX = Config.screenWidth - 40;
         Hud.drawPanel(g, avatarX, 10, 32, 32, 1, 5334430, 2844041);
         NuoiThuMidlet.player.avatar.draw(g, avatarX, 10);
         Hud.drawLabel(g, 50, 45, NuoiThuMidlet.player.name);
         // The list starts below the header, softKeyHeight + 50 px from the top.
         g.translate(0, BaseScreen.softKeyHeight + 50);
         g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
         ScrollBar.getInstance().draw(g, Config.screenWidth - 10, 20);
         // x and y hold the first and the end index of the visible rows
         PetSlot range = Config.pageRange(Layout.scrollY, 40, this.messages.size(), 1, Config.screenHeight - 60);
         // y of the first visible row inside the scrolled list.
         int itemY = 0 + 40 * range.x;
         // Keeps rows off the soft-key area; screens narrower than 150 px get 10 px more height.
         g.setClip(0, 0, Config.screenWidth, Config.screenHeight - 70 - BaseScreen.softKeyHeight + (Config.screenWidth < 150 ? 10 : 0));
         g.translate(0, -Layout.scrollY);

         for(int i = range.x; i < range.y; ++i) {
            MessageItem item;
            (item = (MessageItem)this.messages.elementAt(i)).focused = i == this.selectedIndex;
            item.paintRow(g, 10, itemY, Config.screenWidth - 20, 32, i == this.selectedIndex);
            itemY += 40;
         }

         // Back to screen coordinates for the badge and the soft keys.
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
         if (BaseScreen.unreadCount > 0) {
            Text.drawOutlined(g, BaseScreen.unreadCount + " ", Config.screenWidth - 20, 15, 16776960, 0, 10);
            g.drawImage(Assets.instance.mailIcon, Config.screenWidth - 20, 10, 0);
         }

         super.paint(g);
      }
   }

   public final void updateInput() {
      super.updateInput();
   }

   static Vector getMessages(MessageListScreen screen) {
      return screen.messages;
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
      notice = null;
      noticeTimer = 0;
   }
}
