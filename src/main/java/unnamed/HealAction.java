package unnamed;

import java.util.Vector;

import main.Dialogs;

/**
 * "Chữa bệnh" on the selected pet: a popup names its disease and how many of the medicine for it
 * the player holds, with "Chữa" (only with the medicine in stock) and "Đóng".
 */
public final class HealAction extends TreatmentMenu implements Callback {
    HealAction(PetHomeScreen screen) {
        super(screen);
    }

    public final void execute() {
        Pet pet = this.screen.selectedPet;
        if (pet == null) {
            return;
        }
        if (pet.health <= 0) {
            Dialogs.showMessage("V\u1eadt nu\u00f4i kh\u00f4ng b\u1ecb b\u1ec7nh");
            return;
        }
        Disease disease = (Disease) Inventory.getInstance().findMedicine(pet.health);
        int count = 0;
        Vector medicines = Inventory.getInstance().medicines;
        for (int i = 0; i < medicines.size(); ++i) {
            RewardItem item = (RewardItem) medicines.elementAt(i);
            if (item.id == disease.id) {
                count = item.quantity;
            }
        }
        Button cureButton = null;
        if (count > 0) {
            cureButton = new Button("Ch\u1eefa", new ConfirmForumVisitAction(this, pet, disease));
        }
        Button closeButton = new Button("\u0110\u00f3ng", new CloseMenuAction(this));
        PopupScreen.getInstance().show("Ch\u1eefa b\u1ec7nh", 160, 160, new MedicineInfoView(this, pet.species.id, disease, count), null, cureButton, closeButton);
    }
}
