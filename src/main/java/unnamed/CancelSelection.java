/*
 * Callback that leaves pet touch mode: it hides and unlocks the tooltip, clears the selected pet
 * and resets the right command to suit the screen.
 */
package unnamed;

import main.Dialogs;
import main.NuoiThuMidlet;

public final class CancelSelection implements Callback {
    private PetHomeScreen owner;

    CancelSelection(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.touchPetsMode = false;
        Dialogs.actionMenu.showing = false;
        Dialogs.actionMenu.locked = false;
        // Requires selectedPet to be non-null; the tooltip flags above are already cleared when
        // this line runs.
        owner.selectedPet.selected = false;
        owner.selectedPet = null;
        // Outside the pet screen a visitor right command stays available; on the pet screen there
        // is none.
        if (owner.screenMode != NuoiThuMidlet.player.id) {
            owner.rightButton = PetHomeScreen.visitorRightCommand(this.owner);
        } else {
            owner.rightButton = null;
        }
    }
}
