/*
 * Callback for "Chọn" in the shop: the owner's item menu in storage mode, its buy menu otherwise,
 * depending on the shared GameState storage flag when it runs.
 */
package unnamed;

public final class ToggleDisplay implements Callback {
    private PetHomeScreen owner;

    ToggleDisplay(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (GameState.getInstance().storageMode) {
            owner.openItemActions();
        } else {
            owner.openShopMenu();
        }
    }
}
