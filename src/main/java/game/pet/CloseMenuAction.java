/*
 * Hides the choice menu; it is the pet picker's close command.
 */
package game.pet;

public final class CloseMenuAction implements Action {
    CloseMenuAction(FriendMenuAction action) {
    }

    public final void invoke() {
        ChoiceMenu.getInstance().hide();
    }
}
