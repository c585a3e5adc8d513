/*
 * Callback that calls the owner's openShop with arguments 0 and 0.
 */
package unnamed;

public final class OpenFirstTab implements Callback {
    private PetHomeScreen owner;

    OpenFirstTab(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.openFocusMenu(0, 0);
    }
}
