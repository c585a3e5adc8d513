package game.pet;

public final class StartBreedAction implements Action {
    private PetHomeScreen screen;
    private final Listing item;

    StartBreedAction(PetHomeScreen screen, Listing item) {
        this.screen = screen;
        this.item = item;
    }

    /**
     * The listing is cast to TimedItem, so it must be one. It is marked selected at column 1, row
     * 1, both offsets are set to -1, and the exit and set buttons are swapped in; the yard then
     * shows, where it is placed.
     */
    public final void invoke() {
        GameState.getInstance().disableInput();

        this.screen.gridMode = true;
        this.screen.focusedItem = (TimedItem) this.item;

        this.screen.focusedItem.focused = true;
        this.screen.focusedItem.column = 1;
        this.screen.focusedItem.row = 1;

        PetHomeScreen.setOffsetX(this.screen, -1);
        PetHomeScreen.setOffsetY(this.screen, -1);

        this.screen.rightCommand = PetHomeScreen.getExitButton(this.screen);
        this.screen.centerCommand = PetHomeScreen.getSetButton(this.screen);
        this.screen.onEnter();

        GameState.getInstance().inputEnabled = true;
    }
}
