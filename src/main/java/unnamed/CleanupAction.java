/*
 * Callback that destroys the home screen singleton and clears the inventory. It then asks the VM
 * to run garbage collection so the released objects can be reclaimed.
 */
package unnamed;

public final class CleanupAction
implements Callback {
    private InviteFriendsAction inviteAction;

    CleanupAction(InviteFriendsAction inviteAction) {
        this.inviteAction = inviteAction;
    }

    public final void execute() {
        PetHomeScreen screen = this.inviteAction.host.screen;
        PetHomeScreen.resetMenus();
        Inventory.getInstance().clear();
        System.gc();
    }
}
