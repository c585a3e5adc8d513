/*
 * Same purchase flow as BuyItemAction, but it uses the second currency. It checks money[1] against
 * unit price times quantity and sends currency 1.
 */
package unnamed;

import main.NuoiThuMidlet;
import main.Dialogs;

public final class BuyItemAltAction
implements Callback {
    private final PlayerData item;
    private final int quantity;

    BuyItemAltAction(PetHomeScreen screen, PlayerData item, int quantity) {
        this.item = item;
        this.quantity = quantity;
    }

    public final void execute() {
        // For example, a price of 20 and a quantity of 4 need at least 80; with 79 the dialog
        // stays open.
        if (NuoiThuMidlet.player.money[1] < this.item.money[1] * this.quantity) {
            Dialogs.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
            return;
        }
        ServerApi.getInstance().buyItem(this.item.itemType, this.item.id, this.quantity, 1);
        Dialogs.close();
        KeyInput.getInstance().setLocked(false);
    }
}
