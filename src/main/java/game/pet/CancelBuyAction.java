/*
 * Closes the purchase menu and disables input, the same teardown the buy actions run after
 * sending.
 */
package game.pet;

import game.pet.main.Config;

public final class CancelBuyAction implements Action {
    CancelBuyAction(PetHomeScreen screen) {
    }

    public final void invoke() {
        Config.closeMenu();
        GameState.getInstance().setInputEnabled(false);
    }
}
