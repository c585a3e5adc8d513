/*
 * Starts a pet game with the pet chosen in the choice menu. It hides the menu, shows a banner,
 * then sends the pet owner's id, the pet id, the player's id and this action's index.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

public final class VisitFriendAction implements Action {
    private final int index;

    VisitFriendAction(PetHomeScreen screen, int index) {
        this.index = index;
    }

    public final void invoke() {
        ChoiceMenu.getInstance().hide();
        Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");

        Pet pet = (Pet) ChoiceMenu.getInstance().getSelected();
        ServerSender.getInstance().startPetGame(pet.owner.id, pet.id, NuoiThuMidlet.player.id, this.index);
    }
}
