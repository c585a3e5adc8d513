/*
 * Handles feeding packets for PetFeedScreen and passes every other packet type to the base
 * handler. activate() installs one shared instance as the dispatcher's handler and creates it on
 * first use; clears() and cinitclone() drop it, so the next activate() builds a new one. Each
 * handled case first skips two leading bytes and then reads its fields in a fixed order, so the
 * reads must match the packet layout. Any exception while reading is printed and the packet is
 * dropped.
 */
package game.pet;

public final class MidletStateHandler extends PacketHandler {
    private static MidletStateHandler instance;

    public static void activate() {
        Dispatcher dispatcher = Dispatcher.getInstance();
        if (instance == null) {
            instance = new MidletStateHandler();
        }

        dispatcher.handler = instance;
    }

    public final void handleMessage(Packet packet) {
        try {
            switch (packet.type) {
                case 7: {
                    // Type 7: after the two skipped bytes, one byte goes to reset().
                    packet.getInput().readByte();
                    packet.getInput().readByte();
                    byte petBody = packet.getInput().readByte();
                    PetFeedScreen.getInstance().reset(petBody);
                    return;
                }
                case 18: {
                    packet.getInput().readByte();
                    packet.getInput().readByte();

                    int expGain = packet.getInput().readInt();
                    boolean died = packet.getInput().readBoolean();

                    // A slot left at -1 means no entry; a packet with two pairs leaves the third
                    // slot of each array at -1.
                    byte[] updatedStats = new byte[3];
                    byte[] updatedLimbs = new byte[3];

                    for (int i = 0; i < 3; i++) {
                        updatedStats[i] = -1;
                        updatedLimbs[i] = -1;
                    }

                    int index = 0;
                    // Reads stat and limb byte pairs until the input runs out, taking at most
                    // three pairs; any further pairs stay unread.
                    while (packet.getInput().available() > 0) {
                        updatedStats[index] = packet.getInput().readByte();
                        updatedLimbs[index] = packet.getInput().readByte();
                        index++;

                        if (index == 3) {
                            break;
                        }
                    }

                    PetFeedScreen.getInstance().applyFeed(expGain, updatedStats, updatedLimbs, died);
                    return;
                }
                case 19: {
                    packet.getInput().readByte();
                    packet.getInput().readByte();
                    PetFeedScreen.getInstance().startShaking();
                    return;
                }
                case 21: {
                    packet.getInput().readByte();
                    packet.getInput().readByte();
                    boolean isDead = packet.getInput().readBoolean();

                    byte expGain = 0;
                    byte targetLimb = 0;
                    byte partCondition = 0;

                    String petName = "";

                    // When the pet is dead no more fields follow, so zeros and an empty name are
                    // passed on.
                    if (!isDead) {
                        expGain = packet.getInput().readByte();
                        targetLimb = packet.getInput().readByte();
                        partCondition = packet.getInput().readByte();
                        petName = packet.getInput().readUTF();
                    }

                    PetFeedScreen.getInstance().setResult(isDead, expGain, targetLimb, partCondition, petName);
                    return;
                }
                default: {
                    super.handleMessage(packet);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clears() {
        instance = null;
    }

    static {
        Static.regClass(16);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }
}
