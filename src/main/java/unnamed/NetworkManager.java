package unnamed;

import game.pet.ConnectionListener;
import game.pet.Packet;
import main.Dialogs;

/**
 * Receives the socket's events. Server packets go to the current handler, a plain PacketHandler
 * until ExtendedPacketHandler.activate installs the Bầu cua extension. Engine registers the
 * single instance with the socket when it connects.
 */
public final class NetworkManager implements ConnectionListener {
    private static NetworkManager instance;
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

    public static NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    private NetworkManager() {
        this.handler = new PacketHandler();
    }

    public void onPacket(Packet packet) {
        this.handler.handlePacket(packet);
    }

    /**
     * The server could not be reached (or dropped the connection at once).
     */
    public void onLost() {
        backToStart("Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i t\u1edbi m\u00e1y ch\u1ee7");
    }

    /**
     * The connection broke while playing.
     */
    public void onFail() {
        backToStart("M\u1ea5t k\u1ebft n\u1ed1i v\u1edbi m\u00e1y ch\u1ee7");
    }

    private static void backToStart(String text) {
        Dialogs.startScreen.onEnter();
        Dialogs.showMessage(text);
    }
}
