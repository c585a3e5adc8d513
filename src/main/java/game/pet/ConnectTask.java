/*
 * Runs on its own thread to open the socket URL, retrying up to 15 times with a two-second pause
 * after each failure. On success it stores the socket and data streams in the SocketManager and
 * marks it connected. It then starts the send loop and a new ReadLoop thread, and writes an empty
 * packet of type -27 while encryption is still off. If every attempt fails and a listener is set,
 * the manager is closed and onLost is called.
 */
package game.pet;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

public final class ConnectTask implements Runnable {

   private final String address;
   private SocketManager manager;

   ConnectTask(SocketManager manager, String url) {
      this.manager = manager;
      this.address = url;
   }

   public void run() {
      SocketManager.ready = false;

      for(int attempt = 0; attempt < 15 && !this.manager.connected; ++attempt) {
         try {
            SocketManager.setSocket(this.manager, (SocketConnection)Connector.open(this.address));
            SocketManager.setOutput(this.manager, ((OutputConnection)SocketManager.getSocket(this.manager)).openDataOutputStream());
            this.manager.input = ((InputConnection)SocketManager.getSocket(this.manager)).openDataInputStream();
            // connected must be true before the threads start, because both loops stop as soon as
            // it is false.
            this.manager.connected = true;
            (new Thread(SocketManager.getSender(this.manager))).start();
            this.manager.readThread = new Thread(new ReadLoop(this.manager));
            this.manager.readThread.start();
            this.manager.lastActivity = System.currentTimeMillis();
            Packet helloPacket = new Packet((byte)-27);
            SocketManager.writePacketTo(this.manager, helloPacket);
            this.manager.connecting = false;
            break;
         } catch (Exception e) {
            e.printStackTrace();
            System.out.println(new StringBuffer("Retry connection ").append(attempt).toString());

            try {
               Thread.sleep(2000L);
            } catch (InterruptedException ie) {
               ie.printStackTrace();
            }
         }
      }

      if (!this.manager.connected && this.manager.listener != null) {
         this.manager.close();
         this.manager.listener.onLost();
      }

   }
}
