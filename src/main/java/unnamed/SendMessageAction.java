/*
 * Callback that, when an SMS entry is selected, sends its prefix followed by the player's name to
 * its number. It passes callbacks for both success and failure.
 */
package unnamed;

import main.NuoiThuMidlet;

public final class SendMessageAction
implements Callback {
    SendMessageAction(PetHomeScreen screen) {
    }

    public final void execute() {
        SmsInfo info;
        if ((info = (SmsInfo)ItemListScreen.getInstance().getSelected()) != null) {
            NuoiThuMidlet.sendSms(new StringBuffer().append(info.prefix).append(NuoiThuMidlet.player.name).toString(), info.number, new MessageSentAction(this), new MessageFailedAction(this));
        }
    }
}
