package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

/**
 * "Yes" to the sale price: sends the sale with a leading 1 (0 only asked the price). The server
 * answers with sellPet(1, ...), which removes the pet and adds the gold. The species is not sent.
 */
public final class ConfirmSellAction implements Action {
   private PetHomeScreen screen;
   private final short petId;

   ConfirmSellAction(PetHomeScreen screen, short species, short petId) {
      this.screen = screen;
      this.petId = petId;
   }

   public final void invoke() {
      Config.closeDialog();
      ServerSender.getInstance().sellPet(1, NuoiThuMidlet.player.id, this.screen.mode, this.petId);
   }
}
