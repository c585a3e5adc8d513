package main;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.OutputConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.BattlePlayer;
import unnamed.Callback;
import unnamed.Engine;
import unnamed.LoginScreen;
import unnamed.PetHomeScreen;
import unnamed.Static;

/**
 * The MIDlet of the unnamed rendition. It opens the game canvas on the start screen, where the
 * player logs in; the logged-in player is kept in player. The server address comes from the
 * application properties or system properties server.host and server.port, by default this
 * machine.
 */
public final class NuoiThuMidlet extends MIDlet {
    public static NuoiThuMidlet midlet;
    public static BattlePlayer player;
    public static String host;
    public static int port;
    private MainCanvas canvas;

    protected void startApp() {
        if (this.canvas != null) {
            return;
        }
        midlet = this;
        host = this.setting("server.host", "127.0.0.1");
        port = Integer.parseInt(this.setting("server.port", "19128"));
        this.canvas = new MainCanvas();
        Display.getDisplay(this).setCurrent(this.canvas);
        Dialogs.init(this.canvas.getWidth(), this.canvas.getHeight());
        Dialogs.startScreen = new LoginScreen();
        Dialogs.homeScreen = PetHomeScreen.getInstance();
        Dialogs.startScreen.onEnter();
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
        Engine.getInstance().disconnect();
        Static.clears();
        player = null;
        midlet = null;
    }

    /**
     * Sends an SMS with text to number in the background, then runs ok or, when the platform
     * cannot send it, fail.
     */
    public static void sendSms(final String text, final String number, final Callback ok, final Callback fail) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Connection c = Connector.open("sms://" + number);
                    java.io.OutputStream out = ((OutputConnection) c).openOutputStream();
                    out.write(text.getBytes("UTF-8"));
                    out.close();
                    c.close();
                    ok.execute();
                } catch (Throwable e) {
                    fail.execute();
                }
            }
        }).start();
    }
}
