/*
 * Harvest on the focused pet sends the screen's mode with the pet's owner and id, clears the pet's
 * focus, then runs the close button's action.
 */
package game.pet;

public final class HarvestAction implements Action {
    private PetHomeScreen screen;

    HarvestAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void invoke() {
        // Without a focused pet nothing is sent.
        if (this.screen.focusedPet == null) {
            return;
        }
        ServerSender.getInstance().harvestPet(this.screen.mode, this.screen.focusedPet.owner.id, this.screen.focusedPet.id);
        this.screen.focusedPet.focused = false;
        PetHomeScreen.getCloseButton(this.screen).action.invoke();
    }
}
