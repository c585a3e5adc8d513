/*
 * Callback that switches the home screen into placement mode for the reward. It selects the slot
 * at column 1, row 1, resets scroll and selected slot to -1, swaps in the placement soft buttons
 * and shows the yard, where it is placed.
 */
package unnamed;

public final class SelectPetAction
implements Callback {
    private PetHomeScreen screen;
    private final RewardItem reward;

    SelectPetAction(PetHomeScreen screen, RewardItem reward) {
        this.screen = screen;
        this.reward = reward;
    }

    public final void execute() {
        KeyInput.getInstance().reset();
        this.screen.placeMode = true;
        // The cast requires the reward to be a PetSlot; any other RewardItem throws
        // ClassCastException.
        this.screen.selectedItem = (PetSlot)this.reward;
        this.screen.selectedItem.selected = true;
        this.screen.selectedItem.column = 1;
        this.screen.selectedItem.row = 1;
        PetHomeScreen.setSavedColumn(this.screen, -1);
        PetHomeScreen.setSavedRow(this.screen, -1);
        this.screen.rightButton = PetHomeScreen.getPlaceRightButton(this.screen);
        this.screen.centerButton = PetHomeScreen.getPlaceLeftButton(this.screen);
        this.screen.onEnter();
        KeyInput.getInstance().enabled = true;
    }
}
