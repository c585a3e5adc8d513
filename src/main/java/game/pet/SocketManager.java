/*
 * Singleton client connection. connect starts a ConnectTask thread that opens the socket and
 * starts SendLoop and ReadLoop; close, or a read loop that ends while connected, runs disconnect
 * to reset it. send only queues, and writePacket frames a packet as a type byte, a two-byte length
 * and the payload. After the key handshake both directions XOR every byte with xorKey, each with
 * its own position that keeps running across packets. Both ends must therefore process bytes in
 * the same order.
 */
package game.pet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketManager implements Transport {

   private static SocketManager instance;
   private SocketConnection socket;
   private DataOutputStream output;
   public DataInputStream input;
   public ConnectionListener listener;
   private final SendLoop sender;
   private Thread connectThread;
   public Thread readThread;
   public int bytesSent;
   public int bytesReceived;
   boolean encrypted;
   public byte[] xorKey;
   /**
    * Position of the next key byte for reading and for writing; disconnect resets both to 0.
    */
   private byte readKeyPos;
   private byte writeKeyPos;
   public boolean connected;
   public boolean connecting;
   long lastActivity;
   public String trafficInfo;
   /**
    * Cleared when a connect attempt starts and by clears.
    */
   public static boolean ready;

   static {
      Static.regClass(0);
      cinitclone();
   }

   public SocketManager() {
      this.sender = new SendLoop(this);
      this.xorKey = null;
   }

   public static void cinitclone() {
      // Runs from the static initializer, so getInstance returns this object until clears.
      instance = new SocketManager();
   }

   public static SocketManager getInstance() {
      return instance;
   }

   public boolean isConnected() {
      return this.connected;
   }

   public void setListener(ConnectionListener l) {
      this.listener = l;
   }

   public void send(Packet packet) {
      this.sender.enqueue(packet);
   }

   /**
    * synchronized so the connect thread's first write and the send loop cannot interleave frames.
    */
   private synchronized void writePacket(Packet packet) {
      byte[] data = packet.toBytes();

      try {
         if (this.encrypted) {
            byte first = this.encrypt(packet.type);
            this.output.writeByte(first);
         } else {
            this.output.writeByte(packet.type);
         }

         if (data != null) {
            int len = data.length;
            if (this.encrypted) {
               // Length goes out high byte first to match ReadLoop; 300 gives 0x01 then 0x2C, each
               // encrypted in turn.
               byte hb = this.encrypt((byte)(len >> 8));
               this.output.writeByte(hb);
               byte lb = this.encrypt((byte)len);
               this.output.writeByte(lb);
            } else {
               this.output.writeShort(len);
            }

            if (this.encrypted) {
               int count = data.length;

               for(int i = 0; i < count; ++i) {
                  data[i] = this.encrypt(data[i]);
               }
            }

            this.output.write(data);
            // Counts 5 bytes per packet plus the payload, matching the receive count.
            this.bytesSent += 5 + data.length;
         } else {
            this.output.writeShort(0);
            this.bytesSent += 5;
         }

         System.out.println(new StringBuffer("send ").append(packet.type).toString());
         this.output.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   // XOR with the rolling key used for outgoing bytes
   private byte encrypt(byte data) {
      // The position advances once per byte and wraps at the key length; with a 3-byte key
      // successive bytes use positions 0, 1, 2, 0, 1.
      byte result = (byte)(this.xorKey[this.writeKeyPos++] & 255 ^ data & 255);
      if (this.writeKeyPos >= this.xorKey.length) {
         this.writeKeyPos = (byte)(this.writeKeyPos % this.xorKey.length);
      }

      return result;
   }

   public void close() {
      this.disconnect();
   }

   private void disconnect() {
      // Together with connect clearing encrypted, this makes the next session start unencrypted
      // from key position 0.
      this.xorKey = null;
      this.readKeyPos = 0;
      this.writeKeyPos = 0;

      try {
         // connected goes false first so both loops stop at their next check.
         this.connected = false;
         this.connecting = false;
         if (this.socket != null) {
            this.socket.close();
            this.socket = null;
         }

         if (this.output != null) {
            this.output.close();
            this.output = null;
         }

         if (this.input != null) {
            this.input.close();
            this.input = null;
         }

         this.readThread = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public void connect(String host, int port) {
      String socketUrl = new StringBuffer("socket://").append(host).append(":").append(port).toString();
      if (!this.connected) {
         this.connecting = true;
         this.encrypted = false;
         this.socket = null;
         this.connectThread = new Thread(new ConnectTask(this, socketUrl));
         this.connectThread.start();
      }

   }

   /**
    * Static helpers give the connect task and the loops access to private fields and methods.
    */
   static void setSocket(SocketManager instance, SocketConnection socket) {
      instance.socket = socket;
   }

   static SocketConnection getSocket(SocketManager instance) {
      return instance.socket;
   }

   static void setOutput(SocketManager instance, DataOutputStream output) {
      instance.output = output;
   }

   static SendLoop getSender(SocketManager instance) {
      return instance.sender;
   }

   static void writePacketTo(SocketManager instance, Packet packet) {
      instance.writePacket(packet);
   }

   static void disconnectFrom(SocketManager instance) {
      instance.disconnect();
   }

   // XOR with the rolling key used for incoming bytes
   static byte decryptByte(SocketManager instance, byte data) {
      // Mirrors encrypt with the separate read position, so it must run once per received byte in
      // stream order.
      byte result = (byte)(instance.xorKey[instance.readKeyPos++] & 255 ^ data & 255);
      if (instance.readKeyPos >= instance.xorKey.length) {
         instance.readKeyPos = (byte)(instance.readKeyPos % instance.xorKey.length);
      }

      return result;
   }

   public static void clears() {
      // Drops the singleton; getInstance returns null after this.
      instance = null;
      ready = false;
   }
}
