package unnamed;

import main.Dialogs;

/**
 * "Cho ăn" on the selected pet: asks the server to feed it the first food in storage (the answer
 * is onPetDamaged) and ends pet selection. Without food it says so.
 */
public final class FeedAction implements Callback {
    private PetHomeScreen screen;

    FeedAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Pet pet = this.screen.selectedPet;
        if (pet == null) {
            return;
        }
        if (Inventory.getInstance().foods.size() == 0) {
            Dialogs.showMessage("B\u1ea1n ch\u01b0a c\u00f3 th\u1ee9c \u0103n, vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng");
            return;
        }
        RewardItem food = (RewardItem) Inventory.getInstance().foods.elementAt(0);
        Engine.getInstance().sendPetEvent(this.screen.screenMode, pet.species.id, pet.id, food.id);
        PetHomeScreen.getBackButton(this.screen).action.execute();
    }
}
