package unnamed;

import main.Dialogs;

/**
 * Key input of the shop and storage screen: enabled is off while a menu over it takes the keys,
 * and locked turns its quantity input on.
 */
public final class KeyInput {
    private static KeyInput instance;
    public boolean enabled = true;

    public static KeyInput getInstance() {
        if (instance == null) {
            instance = new KeyInput();
        }
        return instance;
    }

    /**
     * Turns the quantity input on or off; the buy actions turn it off once the purchase menu
     * closes, so the next "Chọn" asks for a quantity again.
     */
    public void setLocked(boolean locked) {
        GameState.getInstance().setQuantityMode(locked);
    }

    /**
     * Stops key handling and drops keys already pressed; set enabled to resume.
     */
    public void reset() {
        this.enabled = false;
        Dialogs.resetKeys();
    }
}
