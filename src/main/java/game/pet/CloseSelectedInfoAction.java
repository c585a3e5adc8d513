/*
 * Hides the message popup that ViewSelectedFriendAction's info view opened.
 */
package game.pet;

public final class CloseSelectedInfoAction implements Action {
    CloseSelectedInfoAction(ViewSelectedFriendAction action) {
    }

    public final void invoke() {
        MessagePopup.getInstance().hide();
    }
}
