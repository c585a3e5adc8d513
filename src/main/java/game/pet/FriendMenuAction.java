/*
 * Handles a friend-menu listing by its id. Id 4 copies the screen's pets into the choice menu and
 * shows a picker, whose choose command is ChooseFriendAction and whose close command is
 * CloseMenuAction. Id 5 opens the breed dialog. Input is disabled while this runs and enabled at
 * the end for every id, including ids that match neither branch.
 */
package game.pet;

import java.util.Vector;

public final class FriendMenuAction implements Action {
    final PetHomeScreen screen;
    private final Listing item;

    FriendMenuAction(PetHomeScreen screen, Listing item) {
        this.screen = screen;
        this.item = item;
    }

    public final void invoke() {
        GameState.getInstance().disableInput();

        if (this.item.id == 4) {
            Command closeCommand = new Command("Đóng", new CloseMenuAction(this));
            Command chooseCommand = new Command("Chọn", new ChooseFriendAction(this, this.item));
            Vector vector = new Vector();

            for (int i = 0; i < this.screen.pets.size(); i++) {
                vector.addElement(this.screen.pets.elementAt(i));
            }

            ChoiceMenu.getInstance().setItems(vector);
            ChoiceMenu.getInstance().show("Chọn thú", 160, 160, null, chooseCommand, closeCommand);
        } else if (this.item.id == 5) {
            this.screen.openBreedDialog();
        }

        GameState.getInstance().inputEnabled = true;
    }
}
