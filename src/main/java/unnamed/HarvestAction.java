/*
 * Callback that does nothing without a selected pet. Otherwise it harvests the pet in the home of
 * screenMode, clears the pet's needsCare flag locally without waiting for a reply, then triggers the
 * back button.
 */
package unnamed;

public final class HarvestAction
implements Callback {
    private PetHomeScreen screen;

    HarvestAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.selectedPet == null) {
            return;
        }
        ServerApi.getInstance().harvestPet(this.screen.screenMode, this.screen.selectedPet.owner.id, this.screen.selectedPet.id);
        this.screen.selectedPet.active = false;
        PetHomeScreen.getBackButton(this.screen).action.execute();
    }
}
