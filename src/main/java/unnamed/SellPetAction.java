/*
 * Callback that does nothing when no pet is selected. Otherwise it asks the price of that pet
 * (stage 0) for the current player, then runs the back button's callback.
 */
package unnamed;

import main.NuoiThuMidlet;

public final class SellPetAction
implements Callback {
    private PetHomeScreen screen;

    SellPetAction(PetHomeScreen screen) {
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
