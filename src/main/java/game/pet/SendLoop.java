/*
 * Send thread that holds queued packets until the key is installed, then writes them in queue
 * order, checking every 10 ms while connected.
 */
package game.pet;

import java.util.Vector;

public final class SendLoop implements Runnable {

   /**
    * Vector methods are synchronized, so send can enqueue from other threads while run drains the
    * queue.
    */
   private final Vector queue;
   private SocketManager manager;

   public SendLoop(SocketManager manager) {
      this.manager = manager;
      this.queue = new Vector();
   }

   public void enqueue(Packet packet) {
      this.queue.addElement(packet);
   }

   public void run() {
      while(this.manager.connected) {
         // Packets wait until the key handshake has completed
         if (this.manager.encrypted) {
            while(this.queue.size() > 0) {
               Packet firstPacket = (Packet)this.queue.elementAt(0);
               this.queue.removeElementAt(0);
               SocketManager.writePacketTo(this.manager, firstPacket);
            }
         }

         try {
            Thread.sleep(10L);
         } catch (InterruptedException e) {
         }
      }

   }
}
