/*
 * Callback that shows a confirmation dialog. Confirming runs a CleanupAction, which reaches the
 * host through this object.
 */
package unnamed;

import main.Dialogs;

public final class InviteFriendsAction
implements Callback {
    final Host host;

    InviteFriendsAction(Host host) {
        this.host = host;
    }

    public final void execute() {
        Dialogs.showConfirm("M\u1eddi b\u1ea1n v\u00e0o th\u1ebf gi\u1edbi games www.mobilegames.example", new CleanupAction(this));
    }
}
