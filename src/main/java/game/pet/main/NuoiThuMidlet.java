package game.pet.main;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.OutputConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import game.pet.Action;
import game.pet.Fighter;
import game.pet.LoginScreen;
import game.pet.PetHomeScreen;
import game.pet.Static;

/**
 * The MIDlet. It opens the game canvas on the start screen, where the player logs in; the logged
 * in player is kept in player (and myPlayer, the same record). The server address comes from the
 * application properties or system properties server.host and server.port, by default this
 * machine.
 */
public final class NuoiThuMidlet extends MIDlet {
   public static NuoiThuMidlet instance;
   public static Fighter player;
   public static Fighter myPlayer;
   public static String host;
   public static int port;
   private MainCanvas canvas;

   protected void startApp() {
      if (this.canvas != null) {
         return;
      }
      instance = this;
      host = setting("server.host", "127.0.0.1");
      port = Integer.parseInt(setting("server.port", "19128"));
      this.canvas = new MainCanvas();
      Display.getDisplay(this).setCurrent(this.canvas);
      Config.init(this.canvas, this.canvas.getWidth(), this.canvas.getHeight());
      Config.startScreen = new LoginScreen();
      Config.menuScreen = PetHomeScreen.getInstance();
      Config.startScreen.onEnter();
      this.canvas.start();
   }

   private String setting(String name, String fallback) {
      String value = this.getAppProperty(name);
      if (value == null) {
         value = System.getProperty(name);
      }
      return value != null && value.length() > 0 ? value : fallback;
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
      if (this.canvas != null) {
         this.canvas.stop();
      }
      game.pet.SocketManager.getInstance().close();
      Static.clears();
      player = null;
      myPlayer = null;
      instance = null;
   }

   /**
    * Sends an SMS with text to number in the background, then runs ok or, when the platform
    * cannot send it, fail.
    */
   public static void sendMessage(final String text, final String number, final Action ok, final Action fail) {
      new Thread(new Runnable() {
         public void run() {
            try {
               Connection c = Connector.open("sms://" + number);
               java.io.OutputStream out = ((OutputConnection) c).openOutputStream();
               out.write(text.getBytes("UTF-8"));
               out.close();
               c.close();
               ok.invoke();
            } catch (Throwable e) {
               fail.invoke();
            }
         }
      }).start();
   }
}
