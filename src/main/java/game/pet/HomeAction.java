package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

/**
 * "Về nhà" while visiting: forgets the visited friend and asks for the player's own home, which
 * the server sends back through loadPets.
 */
public final class HomeAction implements Action {
   private PetHomeScreen owner;

   HomeAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      this.owner.selectedPet = null;
      Config.showBanner("Cập nhật nhiều hack crack games mới tại www.funzone.example");
      ServerSender.getInstance().goHome(NuoiThuMidlet.player.id);
   }
}
