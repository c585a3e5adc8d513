/*
 * Callback for "Chọn" in the storage: the owner's item menu, only while GameState is in storage
 * mode, and otherwise nothing.
 */
package unnamed;

public final class ShowIfEnabled implements Callback {
    private PetHomeScreen owner;

    ShowIfEnabled(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (GameState.getInstance().storageMode) {
            owner.openItemActions();
        }
    }
}
