package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Chat and inbox in one screen. messages keeps the conversation as "name: text" lines, received
 * ones through addMessage and sent ones through send. Opened for a friend or a ranking row
 * (showFriend(id, name), showFriend(screen)) it talks to that player; opened from "Tin nhắn"
 * (open) it talks to whoever wrote last. "Chat" asks for a line and sends it; "Đóng" returns to
 * the screen it was opened over.
 */
public final class ChatScreen extends BaseScreen implements Action {
   private static ChatScreen instance;
   public Vector messages = new Vector();
   /**
    * True while the partner was chosen by showFriend; otherwise each incoming message makes its
    * sender the partner.
    */
   public boolean active;
   private int partnerId = -1;
   private String partnerName = "";
   /**
    * Who wrote last; the inbox answers him.
    */
   private int lastId = -1;
   private String lastName = "";
   private BaseScreen parent;

   static {
      Static.regClass(13);
      cinitclone();
   }

   public static void cinitclone() {
      instance = null;
   }

   public static void clears() {
      instance = null;
   }

   public static ChatScreen getInstance() {
      if (instance == null) {
         instance = new ChatScreen();
      }
      return instance;
   }

   private ChatScreen() {
      this.leftCommand = new Command("Chat", new ChatInputAction(this));
      this.rightCommand = new Command("Đóng", this);
   }

   /**
    * Talks to this player from now on.
    */
   public final void showFriend(int id, String name) {
      this.partnerId = id;
      this.partnerName = name;
      this.active = true;
   }

   /**
    * Shows the chat over parent, which "Đóng" returns to.
    */
   public final void showFriend(BaseScreen parent) {
      this.parent = parent;
      BaseScreen.unreadCount = 0;
      this.onEnter();
   }

   /**
    * The inbox: answers whoever wrote last.
    */
   public final void open(BaseScreen parent) {
      this.showFriend(this.lastId, this.lastName);
      this.active = false;
      this.showFriend(parent);
   }

   public final void addMessage(int senderId, String name, String text) {
      this.messages.addElement(new StringBuffer(name).append(": ").append(text).toString());
      this.lastId = senderId;
      this.lastName = name;
      if (!this.active) {
         this.partnerId = senderId;
         this.partnerName = name;
      }
   }

   public final String getPartnerName() {
      return this.partnerName;
   }

   /**
    * Sends a line to the partner and adds it to the conversation.
    */
   public final void send(String text) {
      if (this.partnerId == -1 || text.length() == 0) {
         return;
      }
      ServerSender.getInstance().sendChat(this.partnerId, text);
      this.messages.addElement(new StringBuffer(NuoiThuMidlet.player.name).append(": ").append(text).toString());
   }

   /**
    * "Đóng".
    */
   public final void invoke() {
      this.parent.onEnter();
   }

   /**
    * The partner's name on top and the newest lines above the soft keys, older ones going up.
    */
   public final void paint(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      g.setColor(3968448);
      g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
      Hud.drawPanel(g, 0, 0, Config.screenWidth, 28, 1, 10216959, 10216959);
      Text.drawString(g, new StringBuffer("Chat: ").append(this.partnerName).toString(), Config.centerX, 14, 3801118, 3);
      int lineHeight = Text.font.lineHeight();
      int y = Config.screenHeight - BaseScreen.softKeyHeight - 10;
      g.setClip(0, 30, Config.screenWidth, y - 30);
      for (int i = this.messages.size() - 1; i >= 0 && y > 30; --i) {
         String[] lines = Text.font.wrap((String) this.messages.elementAt(i), Config.screenWidth - 20);
         for (int j = lines.length - 1; j >= 0; --j) {
            y -= lineHeight;
            Text.drawString(g, lines[j], 10, y, 16777215, 0);
         }
      }
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      super.paint(g);
   }
}
