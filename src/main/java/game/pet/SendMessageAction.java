/*
 * Sends the selected message's text and reports the outcome through the success and failure
 * actions. The first argument joins the sender id and the player's name, so id 42 gives "42"
 * followed by the name. With no selection nothing happens.
 */
package game.pet;

import game.pet.main.NuoiThuMidlet;

public final class SendMessageAction implements Action {
    SendMessageAction(PetHomeScreen screen) {
    }

    public final void invoke() {
        Message msg;
        if ((msg = ((Message)ItemListPopup.getInstance().getSelectedItem())) != null) {
            NuoiThuMidlet.sendMessage((new StringBuffer(String.valueOf(msg.senderId))).append(NuoiThuMidlet.player.name)
                    .toString(), msg.text, new MessageSentOkAction(this), new MessageSentFailAction(this));
        }
    }
}
