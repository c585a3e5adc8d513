/*
 * Sends the listing's id through the server's wear-avatar request, closes the menu and turns input
 * back on.
 */
package game.pet;

import game.pet.main.Config;

public final class DeletePetAction implements Action {
    private final Listing listing;

    DeletePetAction(PetHomeScreen screen, Listing listing) {
        this.listing = listing;
    }

    public final void invoke() {
        ServerSender.getInstance().wearAvatar(this.listing.id);
        Config.closeMenu();
        GameState.getInstance().inputEnabled = true;
    }
}
