/*
 * Leaves the home screen, clears the data store, then asks the VM to run garbage collection.
 */
package game.pet;

public final class GarbageCollectAction implements Action {
    private InviteFriendAction action;

    GarbageCollectAction(InviteFriendAction action) {
        this.action = action;
    }

    public final void invoke() {
        PetHomeScreen.leaveHome();
        DataStore.getInstance().clear();
        System.gc();
    }
}
