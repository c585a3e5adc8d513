/*
 * Callback that checks the first coin balance against a fixed price; if the balance is enough, it
 * sets the owner's phase to 0 and refreshes the screen.
 */
package unnamed;

import main.Dialogs;
import main.NuoiThuMidlet;

public final class BuyFirstPet implements Callback {
    private PetHomeScreen owner;
    private final int amount;

    BuyFirstPet(PetHomeScreen owner, int amount) {
        this.owner = owner;
        this.amount = amount;
    }

    public final void execute() {
        // A balance equal to amount passes, and only a smaller one shows the alert.
        if (NuoiThuMidlet.player.money[0] < this.amount) {
            Dialogs.showAlert("Không đủ tiền");
        } else {
            owner.phase = 0;
            PetHomeScreen.getInstance().startSpin();
        }
    }
}
