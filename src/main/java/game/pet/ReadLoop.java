/*
 * Reader thread that turns the input stream into packets. Each frame is a type byte, a two-byte
 * big-endian length, then that many payload bytes. Once the key has arrived, every byte, header
 * included, goes through decryptByte in arrival order. Packet -27 installs the key; every other
 * packet goes to the listener. When reading ends, a manager that is still connected reports the
 * loss and disconnects.
 */
package game.pet;

import java.io.IOException;

public final class ReadLoop implements Runnable {

   private SocketManager manager;

   ReadLoop(SocketManager manager) {
      this.manager = manager;
   }

   public void run() {
      while(true) {
         try {
            if (!this.manager.isConnected()) {
               break;
            }

            byte typeByte = this.manager.input.readByte();
            if (this.manager.encrypted) {
               typeByte = SocketManager.decryptByte(this.manager, typeByte);
            }

            int payloadLength;
            if (this.manager.encrypted) {
               byte hb = this.manager.input.readByte();
               byte lb = this.manager.input.readByte();
               hb = SocketManager.decryptByte(this.manager, hb);
               lb = SocketManager.decryptByte(this.manager, lb);
               // High byte first; for example, bytes 0x01 and 0x2C give 300.
               payloadLength = (hb & 255) << 8;
               payloadLength |= lb & 255;
            } else {
               payloadLength = this.manager.input.readUnsignedShort();
            }

            byte[] payloadBytes = new byte[payloadLength];

            int n = 0;
            int offset = 0;
            // read may return fewer bytes than asked, so the loop continues until the payload is
            // full or the stream returns -1.
            while(n != -1 && offset < payloadLength) {
               n = this.manager.input.read(payloadBytes, offset, payloadLength - offset);
               if (n > 0) {
                  offset += n;
               }
            }

            // Adds 5 bytes per packet on top of the payload.
            this.manager.bytesReceived += offset + 5;
            int totalTraffic = SocketManager.getInstance().bytesReceived + SocketManager.getInstance().bytesSent;
            // Formats the total in kilobytes with one decimal: 1536 bytes give 1 and 512*10/1024 =
            // 5, so "1.5Kb".
            this.manager.trafficInfo = new StringBuffer(String.valueOf(totalTraffic / 1024)).append(".").append(totalTraffic % 1024 * 10 / 1024).append("Kb").toString();
            if (this.manager.encrypted) {
               int count = payloadBytes.length;

               for(int i = 0; i < count; ++i) {
                  payloadBytes[i] = SocketManager.decryptByte(this.manager, payloadBytes[i]);
               }
            }

            Packet receivedPacket = new Packet(typeByte, payloadBytes);
            System.out.println(new StringBuffer("read ").append(typeByte).toString());
            if (receivedPacket == null) {
               break;
            }

            try {
               // Packet -27 carries the key for the XOR stream
               if (receivedPacket.type == -27) {
                  this.readHandshake(receivedPacket);
               } else {
                  this.manager.listener.onPacket(receivedPacket);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } catch (Exception e) {
            break;
         }
      }

      if (this.manager.connected) {
         if (this.manager.listener != null) {
            // The time since lastActivity picks the callback: more than 500 ms gives onFail,
            // otherwise onLost.
            if (System.currentTimeMillis() - this.manager.lastActivity > 500L) {
               this.manager.listener.onFail();
            } else {
               this.manager.listener.onLost();
            }
         }

         if (SocketManager.getSocket(this.manager) != null) {
            SocketManager.disconnectFrom(this.manager);
         }
      }

   }

   /**
    * Reads a signed length byte and that many key bytes, then XORs each byte with the already
    * chained byte before it; raw 1, 2, 4 becomes 1, 3, 7.
    */
   private void readHandshake(Packet packet) throws IOException {
      int keyLen = packet.getInput().readByte();

      this.manager.xorKey = new byte[keyLen];

      for(int i = 0; i < keyLen; ++i) {
         this.manager.xorKey[i] = packet.getInput().readByte();
      }

      // Each key byte is chained with the one before it
      int last = this.manager.xorKey.length - 1;

      for(int i = 0; i < last; ++i) {
         this.manager.xorKey[i + 1] ^= this.manager.xorKey[i];
      }

      // Set only after the key is complete, so the next frame is the first one decrypted and the
      // send loop starts flushing.
      this.manager.encrypted = true;
   }
}
