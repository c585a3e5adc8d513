/*
 * Singleton packet handler that, once activated, takes over network dispatch. It routes four
 * command codes to the PetFeedScreen singleton and passes every other code to the base handler.
 * Each routed packet's fields are read from its reader in a fixed order that must match the
 * sender's layout. Any exception during reading or handling is caught and printed, so a bad packet
 * is dropped rather than thrown to the caller.
 */
package unnamed;

import game.pet.Packet;

public final class ExtendedPacketHandler
extends PacketHandler {
    private static ExtendedPacketHandler instance;

        static {
            Static.regClass(16);
            ExtendedPacketHandler.cinitclone();
        }

    public static void cinitclone() {
        instance = null;
    }

    /**
     * Creates the instance on first use and installs it as the network manager's handler. Repeat
     * calls reuse it; after clears() or cinitclone() the next call builds a new one.
     */
    public static void activate() {
        NetworkManager networkManager = NetworkManager.getInstance();
        if (instance == null) {
            instance = new ExtendedPacketHandler();
        }
        networkManager.handler = instance;
    }

    public final void handlePacket(Packet packet) {
        try {
            // each handled command starts with two bytes that are read and ignored
            switch (packet.type) {
                case 7: {
                    packet.reader().readByte();
                    packet.reader().readByte();
                    byte unit = packet.reader().readByte();
                    PetFeedScreen.getInstance().startRound(unit);
                    break;
                }
                case 18: {
                    packet.reader().readByte();
                    packet.reader().readByte();
                    int gridId = packet.reader().readInt();
                    boolean flag = packet.reader().readBoolean();
                    // Up to three byte pairs follow the fixed fields, and slots without a pair
                    // stay -1. For example, four remaining bytes fill indices 0 and 1 and leave
                    // index 2 at -1.
                    byte[] firstValues = new byte[3];
                    byte[] secondValues = new byte[3];
                    for (int i = 0; i < 3; ++i) {
                        firstValues[i] = -1;
                        secondValues[i] = -1;
                    }
                    int count = 0;
                    while (packet.reader().available() > 0) {
                        firstValues[count] = packet.reader().readByte();
                        secondValues[count] = packet.reader().readByte();
                        ++count;
                        // Stopping at three pairs keeps the loop within the arrays; any further
                        // bytes are left unread.
                        if (count == 3) break;
                    }
                    PetFeedScreen.getInstance().applyRemoteGrid(gridId, firstValues, secondValues, flag);
                    break;
                }
                case 19: {
                    packet.reader().readByte();
                    packet.reader().readByte();
                    PetFeedScreen.getInstance().startShake();
                    break;
                }
                case 21: {
                    packet.reader().readByte();
                    packet.reader().readByte();
                    boolean flag = packet.reader().readBoolean();
                    byte first = 0;
                    byte second = 0;
                    byte third = 0;
                    String text = "";
                    // The three bytes and the text are present only when the flag is false. When
                    // it is true, zeros and an empty string are passed on.
                    if (!flag) {
                        first = packet.reader().readByte();
                        second = packet.reader().readByte();
                        third = packet.reader().readByte();
                        text = packet.reader().readUTF();
                    }
                    PetFeedScreen.getInstance().rollDice(flag, first, second, third, text);
                    break;
                }
                default: {
                    // Stays inside the try, so exceptions from the base handler are also printed
                    // and swallowed.
                    super.handlePacket(packet);
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only the static reference is dropped; the handler already installed in the network manager
     * is left in place.
     */
    public static void clears() {
        instance = null;
    }
}
