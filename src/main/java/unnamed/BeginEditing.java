/*
 * Callback that switches from item selection to placement. It saves the item's cell for a later
 * cancel, installs the placement commands and sets a placing movement handler.
 */
package unnamed;

public final class BeginEditing implements Callback {
    private PetHomeScreen owner;

    BeginEditing(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.itemMode = false;
        owner.placeMode = true;
        // Remember the current position so it can be restored on cancel
        PetHomeScreen.setSavedColumn(this.owner, owner.selectedItem.column);
        PetHomeScreen.setSavedRow(this.owner, owner.selectedItem.row);
        // EndEditing restores the saved cell only while placeMode is true, so the flags must be
        // set as above before the user can cancel.
        owner.centerButton = PetHomeScreen.placeLeftCommand(this.owner);
        owner.rightButton = PetHomeScreen.editRightCommand(this.owner);
        owner.leftButton = PetHomeScreen.placingMoving(this.owner);
    }
}
