/*
 * Callback that buys an item with the first currency. It checks money[0] against unit price times
 * quantity and shows a message when short. Otherwise it buys with currency 0, closes the dialog
 * and unlocks keys.
 */
package unnamed;

import main.NuoiThuMidlet;
import main.Dialogs;

public final class BuyItemAction
implements Callback {
    private final PlayerData item;
    private final int quantity;

    BuyItemAction(PetHomeScreen screen, PlayerData item, int quantity) {
        this.item = item;
        this.quantity = quantity;
    }

    public final void execute() {
        // For example, a price of 50 and a quantity of 3 need at least 150.
        if (NuoiThuMidlet.player.money[0] < this.item.money[0] * this.quantity) {
            Dialogs.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
            return;
        }
        ServerApi.getInstance().buyItem(this.item.itemType, this.item.id, this.quantity, 0);
        Dialogs.close();
        KeyInput.getInstance().setLocked(false);
    }
}
