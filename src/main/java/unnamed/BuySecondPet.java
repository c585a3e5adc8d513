/*
 * Callback that checks the second coin balance against a fixed price; if the balance is enough, it
 * sets the owner's phase to 1 and refreshes the screen.
 */
package unnamed;

import main.Dialogs;
import main.NuoiThuMidlet;

public final class BuySecondPet implements Callback {
    private PetHomeScreen owner;
    private final int amount;

    BuySecondPet(PetHomeScreen owner, int amount) {
        this.owner = owner;
        this.amount = amount;
    }

    public final void execute() {
        // Reads coins[1], not coins[0], so each pet's purchase draws on its own balance.
        if (NuoiThuMidlet.player.money[1] < this.amount) {
            Dialogs.showAlert("Không đủ tiền");
        } else {
            owner.phase = 1;
            PetHomeScreen.getInstance().startSpin();
        }
    }
}
