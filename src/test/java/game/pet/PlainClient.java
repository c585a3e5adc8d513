/*
 * Acts as a second player with no screen, talking to stubs.GameServer over its own socket. After
 * the handshake, the XOR key is shared by two sides. send encodes frames on the caller's thread
 * and advances writePos, while a daemon reader thread decodes incoming frames with readPos and
 * queues them by type. next hands a test the oldest queued packet of a given type, waiting up to
 * 10 s. The constructor uses it to read its own id from the login reply.
 */
package game.pet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A second player without a screen: a plain socket client speaking the packet table of
 * stubs.GameServer (hello -27, chained XOR key, frames of type, length, payload). It keeps every
 * packet the server sends.
 */
public final class PlainClient {
   public final int id;
   private final Socket socket;
   private final DataInputStream in;
   private final OutputStream out;
   private final byte[] key;
   private int readPos;
   private int writePos;
   private final List<byte[]> received = new ArrayList<>();
   private final List<Integer> types = new ArrayList<>();

   /**
    * Connects to the running stand-in server and logs in (or creates) the player name.
    */
   public PlainClient(String name) throws IOException {
      this.socket = new Socket("127.0.0.1", stubs.GameServer.port());
      this.in = new DataInputStream(this.socket.getInputStream());
      this.out = this.socket.getOutputStream();
      // The hello is type -27 with a zero length and no payload.
      this.out.write(new byte[] { -27, 0, 0 });
      // Skips the reply's type and length, then reads the key length and the key bytes.
      this.in.readByte();
      this.in.readShort();
      this.key = new byte[this.in.readByte()];
      this.in.readFully(this.key);
      // Turns the key into running XORs, where each byte absorbs the byte before it: raw bytes 1,
      // 2, 4 become 1, 3, 7.
      for (int i = 0; i < this.key.length - 1; ++i) {
         this.key[i + 1] ^= this.key[i];
      }
      // The reader must be running before the login is sent, because next only sees packets the
      // reader has queued.
      Thread reader = new Thread(this::readLoop, "plain-client");
      reader.setDaemon(true);
      reader.start();
      ByteArrayOutputStream name2 = new ByteArrayOutputStream();
      new DataOutputStream(name2).writeUTF(name);
      this.send(1, name2.toByteArray());
      // The player id is the first int of the type-1 reply.
      this.id = this.next(1).readInt();
   }

   public synchronized void send(int type, byte[] payload) throws IOException {
      // A frame is the type byte, a big-endian 16-bit length and the payload; a length of 300 is
      // sent as 1, 44. Lengths above 65535 keep only their low 16 bits.
      byte[] frame = new byte[3 + payload.length];
      frame[0] = (byte) type;
      frame[1] = (byte) (payload.length >> 8);
      frame[2] = (byte) payload.length;
      System.arraycopy(payload, 0, frame, 3, payload.length);
      // The whole frame, header included, is XORed. The key position carries over from frame to
      // frame, so frames must reach the server in the order they were encoded; the method is
      // synchronized for that reason.
      for (int i = 0; i < frame.length; ++i) {
         frame[i] ^= this.key[this.writePos];
         this.writePos = (this.writePos + 1) % this.key.length;
      }
      this.out.write(frame);
      this.out.flush();
   }

   /**
    * 47: one chat line to player to.
    */
   public void chat(int to, String text) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream data = new DataOutputStream(bytes);
      data.writeInt(to);
      data.writeUTF(text);
      this.send(47, bytes.toByteArray());
   }

   /**
    * The payload of the first packet of this type not taken yet, waiting for it up to 10 s.
    */
   public DataInputStream next(int type) {
      long end = System.currentTimeMillis() + 10000;
      synchronized (this.received) {
         while (true) {
            // types and received are parallel lists and are always changed together under this
            // lock. indexOf finds the oldest matching packet.
            int i = this.types.indexOf(type);
            if (i >= 0) {
               this.types.remove(i);
               return new DataInputStream(new ByteArrayInputStream(this.received.remove(i)));
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
               throw new AssertionError("no packet " + type + " for the plain client");
            }
            try {
               // wait releases the lock so the reader can add packets; the time left is recomputed
               // after each wake-up.
               this.received.wait(left);
            } catch (InterruptedException e) {
               throw new AssertionError(e);
            }
         }
      }
   }

   public void close() throws IOException {
      this.socket.close();
   }

   private int readByte() throws IOException {
      // Only the reader thread advances readPos, so no lock is needed here.
      int b = (this.in.readUnsignedByte() ^ this.key[this.readPos]) & 255;
      this.readPos = (this.readPos + 1) % this.key.length;
      return b;
   }

   private void readLoop() {
      try {
         while (true) {
            // The byte cast makes types above 127 negative, so a -27 frame is stored as -27 and
            // next(-27) finds it.
            int type = (byte) this.readByte();
            // The length is read high byte first, then low byte.
            byte[] payload = new byte[this.readByte() << 8 | this.readByte()];
            for (int i = 0; i < payload.length; ++i) {
               payload[i] = (byte) this.readByte();
            }
            synchronized (this.received) {
               this.types.add(type);
               this.received.add(payload);
               this.received.notifyAll();
            }
         }
      } catch (IOException e) {
         // closed
      }
   }
}
