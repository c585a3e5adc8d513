/*
 * Callback that asks for confirmation before storing the selected toy. Accepting runs
 * StoreItemConfirm, which reaches owner through this object.
 */
package unnamed;

import main.Dialogs;

public final class StoreItemPrompt implements Callback {
    final PetHomeScreen owner;

    StoreItemPrompt(PetHomeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        Dialogs.showConfirm("Bạn có muốn cất đồ chơi này vào trong kho không?", new StoreItemConfirm(this));
    }
}
