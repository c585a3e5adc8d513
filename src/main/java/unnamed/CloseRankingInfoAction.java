/*
 * Callback that only closes the shared popup screen opened by ViewInfoAction.
 */
package unnamed;

public final class CloseRankingInfoAction
implements Callback {
    CloseRankingInfoAction(ViewInfoAction viewInfoAction) {
    }

    public final void execute() {
        PopupScreen.getInstance().close();
    }
}
