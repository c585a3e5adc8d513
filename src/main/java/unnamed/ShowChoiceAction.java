/*
 * Callback that acts on a reward by its id. Id 4 opens a pet picker, id 5 opens the reward menu,
 * and any other id only resets key input. Input is re-enabled at the end in every case.
 */
package unnamed;

import java.util.Vector;

public final class ShowChoiceAction
implements Callback {
    final PetHomeScreen screen;
    private final RewardItem reward;

    ShowChoiceAction(PetHomeScreen screen, RewardItem reward) {
        this.screen = screen;
        this.reward = reward;
    }

    public final void execute() {
        KeyInput.getInstance().reset();
        if (this.reward.id == 4) {
            Button button = new Button("\u0110\u00f3ng", new CloseChoiceAction(this));
            Button button2 = new Button("Ch\u1ecdn", new ChooseFriendAction(this, this.reward));
            Vector vector = new Vector();
            // Copies the screen's pets into a new Vector for the menu. ChooseFriendAction later
            // reads the chosen entry back as a Pet.
            for (int i = 0; i < this.screen.pets.size(); ++i) {
                vector.addElement(this.screen.pets.elementAt(i));
            }
            ItemSelectMenu.getInstance().setItems(vector);
            ItemSelectMenu.getInstance().open("Ch\u1ecdn th\u00fa", 160, 160, null, button2, button);
        } else if (this.reward.id == 5) {
            this.screen.openBreedDialog();
        }
        KeyInput.getInstance().enabled = true;
    }
}
