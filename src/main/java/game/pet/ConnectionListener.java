/*
 * Callbacks the read loop uses for each received packet and for a dropped connection.
 */
package game.pet;

public interface ConnectionListener {

   void onPacket(Packet packet);

   void onLost();

   void onFail();
}
