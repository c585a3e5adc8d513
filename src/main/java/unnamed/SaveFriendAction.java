/*
 * Callback that asks the server to use the reward's item id, closes the current dialog and
 * re-enables key input.
 */
package unnamed;

import main.Dialogs;

public final class SaveFriendAction
implements Callback {
    private final RewardItem reward;

    SaveFriendAction(PetHomeScreen screen, RewardItem reward) {
        this.reward = reward;
    }

    public final void execute() {
        ServerApi.getInstance().wearAvatar(this.reward.id);
        Dialogs.close();
        KeyInput.getInstance().enabled = true;
    }
}
