/*
 * Callback that shows a yes/no confirmation. Confirming runs a ConfirmMoveAction, which reaches
 * the screen through this object's host.
 */
package unnamed;

import main.Dialogs;

public final class ForumInviteAction
implements Callback {
    final Host host;

    ForumInviteAction(Host host) {
        this.host = host;
    }

    public final void execute() {
        Dialogs.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n chuy\u1ec3n \u0111\u1ebfn di\u1ec5n \u0111\u00e0n kh\u00f4ng?", new ConfirmMoveAction(this));
    }
}
