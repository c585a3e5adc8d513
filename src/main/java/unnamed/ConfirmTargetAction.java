/*
 * Callback behind a pet picker. It closes the menu, shows loading, then sends the fixed amount
 * from the current player to the selected pet and its owner. The screen argument is unused.
 */
package unnamed;

import main.NuoiThuMidlet;
import main.Dialogs;

public final class ConfirmTargetAction
implements Callback {
    private final int amount;

    ConfirmTargetAction(PetHomeScreen screen, int amount) {
        this.amount = amount;
    }

    public final void execute() {
        ItemSelectMenu.getInstance().close();
        Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
        Pet pet = (Pet)ItemSelectMenu.getInstance().getSelectedItem();
        ServerApi.getInstance().startPetGame(pet.owner.id, pet.id, NuoiThuMidlet.player.id, this.amount);
    }
}
