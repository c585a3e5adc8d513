package unnamed;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * "OK" on a quest reward: the gold, dina and experience go to the player (the items were already
 * stored by showRewards), the server is told, and the dialog closes.
 */
public final class ConfirmRewardAction implements Callback {
    private final short gold;
    private final short dina;
    private final short experience;

    ConfirmRewardAction(PetHomeScreen screen, short gold, short dina, short experience) {
        this.gold = gold;
        this.dina = dina;
        this.experience = experience;
    }

    public final void execute() {
        NuoiThuMidlet.player.addMoney(this.gold, 0);
        NuoiThuMidlet.player.addMoney(this.dina, 1);
        NuoiThuMidlet.player.experience += this.experience;
        Engine.getInstance().confirmReward();
        Dialogs.closeDialog();
    }
}
