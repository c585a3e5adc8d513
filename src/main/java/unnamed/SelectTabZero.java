/*
 * Callback that opens the owner's storage with argument 0, whereas OpenItemTabPrompt passes 3.
 */
package unnamed;

public final class SelectTabZero implements Callback {
    private PetHomeScreen owner;

    SelectTabZero(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.openItemChooser(0);
    }
}
