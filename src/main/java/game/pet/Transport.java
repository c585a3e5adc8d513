/*
 * Minimal send and close contract, implemented by SocketManager.
 */
package game.pet;

public interface Transport {

   void send(Packet packet);

   void close();
}
