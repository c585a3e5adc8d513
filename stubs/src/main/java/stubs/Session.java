// Stand-in game server: one client connection, with the client's handshake (-27 + key) and XOR framing.
package stubs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Random;

/**
 * Frame = type byte, 2-byte length, payload. The first frame from the client is the hello -27,
 * sent in clear; the answer -27 is also in clear and carries the key as a length byte and the raw
 * bytes. The client chains the key (key[i+1] ^= key[i]) and from then on both directions XOR every
 * byte (type, length and payload) with the chained key, each direction with its own position.
 */
final class Session implements Runnable {
    private final World world;
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private byte[] key;
    private int readPos;
    private int writePos;

    /** Logged-in player, null before login. */
    PlayerData player;
    /** Game of the lobby the player is in: 4 Song Đấu, 6 Bầu cua, 7 Đoán Thú; 0 none. */
    int lobbyGame;
    /** Area opened in the lobby. */
    int area;
    /** Pet brought to Song Đấu. */
    PlayerData.Pet duelPet;
    /** Table the player sits at, or null. */
    Room room;

    Session(World world, Socket socket) throws IOException {
        this.world = world;
        this.socket = socket;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    public void run() {
        try {
            while (true) {
                int type = (byte) readByte();
                int len = (readByte() & 255) << 8 | (readByte() & 255);
                byte[] payload = new byte[len];
                for (int i = 0; i < len; i++) {
                    payload[i] = (byte) readByte();
                }
                if (type == -27 && key == null) {
                    sendKey();
                } else if (key != null) {
                    world.handle(this, type, payload);
                }
            }
        } catch (EOFException e) {
            // client closed
        } catch (IOException e) {
            // socket closed
        } finally {
            close();
            world.disconnected(this);
        }
    }

    private int readByte() throws IOException {
        int b = in.readUnsignedByte();
        if (key != null) {
            b = (b ^ key[readPos]) & 255;
            readPos = (readPos + 1) % key.length;
        }
        return b;
    }

    private synchronized void sendKey() throws IOException {
        Random random = new Random();
        byte[] raw = new byte[8];
        random.nextBytes(raw);
        out.writeByte(-27);
        out.writeShort(raw.length + 1);
        out.writeByte(raw.length);
        out.write(raw);
        out.flush();
        byte[] chained = raw.clone();
        for (int i = 0; i < chained.length - 1; i++) {
            chained[i + 1] ^= chained[i];
        }
        key = chained;
    }

    private int enc(int b) {
        int r = (b ^ key[writePos]) & 255;
        writePos = (writePos + 1) % key.length;
        return r;
    }

    /** Sends one packet; errors close the connection. */
    synchronized void send(Msg m) {
        if (key == null || socket.isClosed()) {
            return;
        }
        byte[] data = m.bytes();
        byte[] frame = new byte[3 + data.length];
        frame[0] = (byte) enc(m.type);
        frame[1] = (byte) enc(data.length >> 8);
        frame[2] = (byte) enc(data.length);
        for (int i = 0; i < data.length; i++) {
            frame[3 + i] = (byte) enc(data[i]);
        }
        try {
            out.write(frame);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
