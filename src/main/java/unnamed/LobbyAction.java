package unnamed;

import main.Dialogs;

/**
 * "Chọn" in the lobby lists: in the area list it opens the rooms of the chosen area; in the room
 * list (area set) it joins the chosen room, asking first for the password of a locked one, whose
 * OK runs it again with the typed password. The server answers with the room list or the table.
 */
public final class LobbyAction implements Callback {
    private final int area;
    private final SelectableItem room;

    LobbyAction(int area, SelectableItem room) {
        this.area = area;
        this.room = room;
    }

    public final void execute() {
        if (this.room != null) {
            String password = Dialogs.inputDialog.textPanel.getText();
            Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
            Engine.getInstance().enterRoom(this.area, this.room.id, password);
            return;
        }
        SelectableItem chosen = ItemListScreen.getInstance().getSelected();
        if (chosen == null) {
            return;
        }
        ItemListScreen.getInstance().close();
        if (this.area == -1) {
            Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
            Engine.getInstance().selectArea(chosen.id);
        } else if (((RoomItem) chosen).locked) {
            Dialogs.showInput("M\u1eadt kh\u1ea9u", new LobbyAction(this.area, chosen), 0);
        } else {
            Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
            Engine.getInstance().enterRoom(this.area, chosen.id, "");
        }
    }
}
