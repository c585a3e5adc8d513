/*
 * Callback that switches the home screen into placement mode for the reward. It flags the slot as
 * placing with a step of 1 on each axis, resets scroll and selected slot to -1, and swaps in the
 * placement soft buttons.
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
        this.screen.selectedItem.placing = true;
        this.screen.selectedItem.stepX = 1;
        this.screen.selectedItem.stepY = 1;
        PetHomeScreen.setScrollOffset(this.screen, -1);
        PetHomeScreen.setSelectedSlot(this.screen, -1);
        this.screen.rightButton = PetHomeScreen.getPlaceRightButton(this.screen);
        this.screen.leftButton = PetHomeScreen.getPlaceLeftButton(this.screen);
        KeyInput.getInstance().enabled = true;
    }
}
