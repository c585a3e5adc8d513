/*
 * Buys count units of a food product with the player's first currency slot, sends the purchase to
 * the server, then closes the menu.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

public final class BuyFoodAction implements Action {
    private final Product product;
    private final int count;

    BuyFoodAction(PetHomeScreen screen, Product product, int count) {
        this.product = product;
        this.count = count;
    }

    public final void invoke() {
        // Example: a unit price of 50 and a count of 3 need at least 150 in prices[0]; with 149
        // the "not enough money" alert shows and nothing is sent.
        if (NuoiThuMidlet.player.prices[0] < this.product.prices[0] * this.count) {
            Config.showAlert("Không đủ tiền");
            return;
        }

        // The last argument 0 names the currency slot, the same index checked above.
        ServerSender.getInstance().buyItem(this.product.category, this.product.id, this.count, 0);
        Config.closeMenu();
        GameState.getInstance().setInputEnabled(false);
    }
}
