/*
 * Callback that calls the owner's paused handler only when GameState is paused, and otherwise does
 * nothing.
 */
package unnamed;

public final class ShowIfEnabled implements Callback {
    private PetHomeScreen owner;

    ShowIfEnabled(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (GameState.getInstance().paused) {
            owner.handlePaused();
        }
    }
}
