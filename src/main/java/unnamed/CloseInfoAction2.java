/*
 * Callback that only closes the shared popup screen opened by ViewInfoAction.
 */
package unnamed;

public final class CloseInfoAction2
implements Callback {
    CloseInfoAction2(ViewInfoAction viewInfoAction) {
    }

    public final void execute() {
        PopupScreen.getInstance().close();
    }
}
