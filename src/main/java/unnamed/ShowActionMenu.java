/*
 * Builds the pet home screen's context menu and opens it as a tooltip list above the dialog
 * anchor. During item placement or item selection, no menu opens and the left command's action
 * runs instead. With a pet touched, the list holds pet actions. Otherwise it holds room actions,
 * and some entries appear only when screenMode equals the game's petScreen.
 */
package unnamed;

import java.util.Vector;

import main.Dialogs;
import main.NuoiThuMidlet;

public final class ShowActionMenu implements Callback {
    private PetHomeScreen owner;

    ShowActionMenu(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // In placement and selection modes the menu key acts like the centre soft command, so
        // centerButton must be non-null here.
        if (this.owner.placeMode || this.owner.itemMode) {
            this.owner.centerButton.action.execute();
            return;
        }

        Vector actions = new Vector();
        if (this.owner.touchPetsMode) {
            actions.addElement(PetHomeScreen.touchMenuFirst(this.owner));
            actions.addElement(PetHomeScreen.touchMenuSecond(this.owner));
            actions.addElement(PetHomeScreen.touchMenuThird(this.owner));
            actions.addElement(PetHomeScreen.touchMenuFourth(this.owner));
            // The active-pet entry needs a selected pet, and the null check keeps touch mode
            // without a selection from failing.
            if (this.owner.selectedPet != null && this.owner.selectedPet.active) {
                actions.addElement(PetHomeScreen.activePetCommand(this.owner));
            }

            if (this.owner.screenMode == NuoiThuMidlet.player.id) {
                actions.addElement(PetHomeScreen.ownPetCommand(this.owner));
            }
        } else {
            // Entries appear in the order they are added. For example, on the pet screen the order
            // is shop, storage, ownRoomCommand, roomMenuFirst, ownRoomExtraCommand,
            // roomMenuSecond, roomMenuThird. Elsewhere only the three room entries remain.
            if (this.owner.screenMode == NuoiThuMidlet.player.id) {
                actions.addElement(this.owner.shopCommand);
                actions.addElement(this.owner.storageCommand);
                actions.addElement(PetHomeScreen.ownRoomCommand(this.owner));
            }

            actions.addElement(PetHomeScreen.roomMenuFirst(this.owner));
            if (this.owner.screenMode == NuoiThuMidlet.player.id) {
                actions.addElement(PetHomeScreen.ownRoomExtraCommand(this.owner));
            }

            actions.addElement(PetHomeScreen.roomMenuSecond(this.owner));
            actions.addElement(PetHomeScreen.roomMenuThird(this.owner));
        }

        // The list opens 65 pixels above the dialog anchor, the same offset ShowPetMenu uses.
        Dialogs.actionMenu.open(actions, Dialogs.anchorX, Dialogs.anchorY - 65, 32);
    }
}
