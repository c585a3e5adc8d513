/*
 * Hides the message popup that ViewFriendInfoAction opened for its close command.
 */
package game.pet;

public final class CloseInfoAction implements Action {
    CloseInfoAction(ViewFriendInfoAction action) {
    }

    public final void invoke() {
        MessagePopup.getInstance().hide();
    }
}
