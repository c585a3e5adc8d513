package unnamed;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * "Có" to the sale price: sends the sale with a leading 1 (0 only asked the price). The server
 * answers with onPetSold(1, ...), which removes the pet and adds the gold.
 */
public final class ConfirmSellAction implements Callback {
    private PetHomeScreen screen;
    private final short petId;

    ConfirmSellAction(PetHomeScreen screen, short speciesId, short petId) {
        this.screen = screen;
        this.petId = petId;
    }

    public final void execute() {
        Dialogs.closeDialog();
        ServerApi.getInstance().sellPet(1, NuoiThuMidlet.player.id, this.screen.screenMode, this.petId);
    }
}
