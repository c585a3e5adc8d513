/*
 * Callback behind the pet picker's choose button. It closes the menu, shows loading, then asks the
 * server to use the reward's item on the selected pet.
 */
package unnamed;

import main.Dialogs;

public final class ChooseFriendAction
implements Callback {
    private ShowChoiceAction choiceAction;
    private final RewardItem reward;

    ChooseFriendAction(ShowChoiceAction choiceAction, RewardItem reward) {
        this.choiceAction = choiceAction;
        this.reward = reward;
    }

    public final void execute() {
        ItemSelectMenu.getInstance().close();
        Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
        // The selection is read after close(). The cast relies on the picker holding the Pet
        // entries that ShowChoiceAction put there.
        Pet pet = (Pet)ItemSelectMenu.getInstance().getSelectedItem();
        ServerApi.getInstance().useItemOnPet(this.choiceAction.screen.screenMode, pet.owner.id, pet.id, this.reward.id);
    }
}
