/*
 * Sends a stage 0 sell request for the focused pet, which asks for its price, then runs the action
 * of the screen's close button.
 */
package game.pet;

import game.pet.main.NuoiThuMidlet;

public final class SellPetAction implements Action {
    private PetHomeScreen screen;

    SellPetAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void invoke() {
        // With no focused pet, nothing is sent and nothing is closed.
        if (this.screen.focusedPet == null) {
            return;
        }
        ServerSender.getInstance().sellPet(0, NuoiThuMidlet.player.id, this.screen.focusedPet.owner.id, this.screen.focusedPet.id);
        PetHomeScreen.getCloseButton(this.screen).action.invoke();
    }
}
