/*
 * Callback that does nothing when no pet is selected. Otherwise it sends a gift of kind 0 from the
 * current player to that pet and its owner, then runs the back button's callback.
 */
package unnamed;

import main.NuoiThuMidlet;

public final class SendGiftAction
implements Callback {
    private PetHomeScreen screen;

    SendGiftAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.selectedPet == null) {
            return;
        }
        ServerApi.getInstance().sellPet(0, NuoiThuMidlet.player.id, this.screen.selectedPet.owner.id, this.screen.selectedPet.id);
        PetHomeScreen.getBackButton(this.screen).action.execute();
    }
}
