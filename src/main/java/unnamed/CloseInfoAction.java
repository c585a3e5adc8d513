/*
 * Callback that only closes the shared popup screen showing player info.
 */
package unnamed;

public final class CloseInfoAction
implements Callback {
    CloseInfoAction(ViewFriendInfoAction viewFriendInfoAction) {
    }

    public final void execute() {
        PopupScreen.getInstance().close();
    }
}
