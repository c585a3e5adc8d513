/*
 * Callback run after the forum confirmation. With no cached forum target it requests one from the
 * server and stops. Otherwise it opens that target on the host's screen.
 */
package unnamed;

public final class ConfirmMoveAction
implements Callback {
    private ForumInviteAction inviteAction;

    ConfirmMoveAction(ForumInviteAction inviteAction) {
        this.inviteAction = inviteAction;
    }

    public final void execute() {
        if (Inventory.getInstance().forumTarget == null) {
            ServerApi.getInstance().requestForum();
            return;
        }
        this.inviteAction.host.screen.openUrl(Inventory.getInstance().forumTarget);
    }
}
