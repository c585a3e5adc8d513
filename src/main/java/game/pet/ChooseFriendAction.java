/*
 * Uses the listing as medicine on the pet chosen in the choice menu, sending the screen mode, the
 * owner's id, the pet id and the listing id.
 */
package game.pet;

import game.pet.main.Config;

public final class ChooseFriendAction implements Action {
    private FriendMenuAction parent;
    private final Listing item;

    ChooseFriendAction(FriendMenuAction parent, Listing item) {
        this.parent = parent;
        this.item = item;
    }

    public final void invoke() {
        ChoiceMenu.getInstance().hide();
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
        // The selection is read after hide(); the menu's items are the screen pets that
        // FriendMenuAction put there.
        Pet selectedPet = (Pet) ChoiceMenu.getInstance().getSelected();
        FriendMenuAction action = this.parent;
        ServerSender.getInstance().useMedicine(action.screen.mode, selectedPet.owner.id, selectedPet.id, this.item.id);
    }
}
