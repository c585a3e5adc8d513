package game.pet;

import game.pet.main.Config;

/**
 * Receives the socket's events. Server packets go to the current handler, a plain PacketHandler
 * until MidletStateHandler.activate installs the Bầu cua extension. The MIDlet registers the
 * single instance with SocketManager.setListener.
 */
public final class Dispatcher implements ConnectionListener {

   private static Dispatcher instance;

   public PacketHandler handler;

   static {
      Static.regClass(15);
      cinitclone();
   }

   public static void cinitclone() {
      instance = null;
   }

   public static void clears() {
      instance = null;
   }

   public static Dispatcher getInstance() {
      if (instance == null) {
         instance = new Dispatcher();
      }
      return instance;
   }

   public Dispatcher() {
      this.handler = new PacketHandler();
   }

   public void onPacket(Packet packet) {
      this.handler.handleMessage(packet);
   }

   /**
    * The server could not be reached (or dropped the connection at once).
    */
   public void onLost() {
      backToStart("Không thể kết nối tới máy chủ");
   }

   /**
    * The connection broke while playing.
    */
   public void onFail() {
      backToStart("Mất kết nối với máy chủ");
   }

   private static void backToStart(String text) {
      Config.startScreen.onEnter();
      Config.showMessage(text);
   }
}
