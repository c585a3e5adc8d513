/*
 * Callback that clears the home screen's tabType back to -1 when set, then closes the friend list.
 */
package unnamed;

public final class ResetSelectionAction
implements Callback {
    ResetSelectionAction(PetHomeScreen screen) {
    }

    public final void execute() {
        if (PetHomeScreen.getInstance().tabType != -1) {
            PetHomeScreen.getInstance().tabType = -1;
        }
        ItemListScreen.getInstance().close();
    }
}
