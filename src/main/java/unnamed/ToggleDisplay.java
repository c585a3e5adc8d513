/*
 * Callback that calls the owner's paused or running handler, depending on the shared GameState
 * paused flag when it runs.
 */
package unnamed;

public final class ToggleDisplay implements Callback {
    private PetHomeScreen owner;

    ToggleDisplay(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (GameState.getInstance().paused) {
            owner.handlePaused();
        } else {
            owner.handleRunning();
        }
    }
}
