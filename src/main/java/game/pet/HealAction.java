package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

/**
 * "Chữa bệnh" on the selected pet: a popup names its disease and how many of the medicine for it
 * the player holds, with "Chữa" (ForumEnterAction, only with medicine in stock) and "Đóng". The
 * popup's parts keep this action as their treatment menu; hub is the owner of the home shown.
 */
public final class HealAction implements Action {
   private PetHomeScreen screen;
   Fighter hub;

   HealAction(PetHomeScreen screen) {
      this.screen = screen;
   }

   public final void invoke() {
      Pet pet = this.screen.focusedPet;
      if (pet == null) {
         return;
      }
      if (pet.sickness <= 0) {
         Config.showMessage("Vật nuôi không bị bệnh");
         return;
      }
      this.hub = this.screen.selectedPet != null ? this.screen.selectedPet : NuoiThuMidlet.player;
      Medicine medicine = DataStore.getInstance().findMedicine((short) pet.sickness);
      int count = 0;
      Vector medicines = DataStore.getInstance().medicines;
      for (int i = 0; i < medicines.size(); ++i) {
         InventoryItem item = (InventoryItem) medicines.elementAt(i);
         if (item.id == medicine.id) {
            count = item.count;
         }
      }
      Command cureCommand = null;
      if (count > 0) {
         cureCommand = new Command("Chữa", new ForumEnterAction(this, pet, medicine));
      }
      Command closeCommand = new Command("Đóng", new CloseDialogAction(this));
      MessagePopup.getInstance().show("Chữa bệnh", 160, 160, new SickInfoPanel(this, pet.species.id, medicine, count), null, cureCommand, closeCommand);
   }
}
