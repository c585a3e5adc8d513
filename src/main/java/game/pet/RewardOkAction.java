package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

/**
 * "OK" on a quest reward: the gold, dina and exp of the reward go to the player (the items were
 * already stored by confirmPetList), the server is told, and the dialog closes.
 */
public final class RewardOkAction implements Action {
   private final short gold;
   private final short dina;
   private final short exp;

   RewardOkAction(PetHomeScreen screen, short gold, short dina, short exp) {
      this.gold = gold;
      this.dina = dina;
      this.exp = exp;
   }

   public final void invoke() {
      NuoiThuMidlet.player.addMoney(this.gold, 0);
      NuoiThuMidlet.player.addMoney(this.dina, 1);
      NuoiThuMidlet.player.exp += this.exp;
      ServerSender.getInstance().confirmReward();
      Config.closeDialog();
   }
}
