package unnamed;

import game.pet.ServerSender;
import main.Dialogs;

/**
 * The keys of the Đoán Thú board: 0 "Đặt" hides a pet in the cursor cell, 1 "Bỏ" takes it away,
 * 2 "Xong" sends the board, 3 "Đoán" guesses the cursor cell of the opponent's board (the key
 * comes back with the server's next turn), 4 the OK of the result dialog leaves the table.
 */
public final class GuessAction implements Callback {
    private final GuessBoardScreen screen;
    private final int kind;

    GuessAction(GuessBoardScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    public final void execute() {
        GuessBoardScreen s = this.screen;
        switch (this.kind) {
            case 0:
                s.playerGrid[s.cursorRow][s.cursorCol] = 1;
                ++s.placedCount;
                break;
            case 1:
                s.playerGrid[s.cursorRow][s.cursorCol] = 0;
                --s.placedCount;
                break;
            case 2:
                ServerSender.getInstance().sendGrid(s.roomId, s.tableId, s.playerGrid, s.boardSize);
                s.setupPhase = false;
                s.centerButton = null;
                break;
            case 3:
                ServerSender.getInstance().guessCell(s.roomId, s.tableId, s.cursorRow, s.cursorCol);
                s.centerButton = null;
                break;
            default:
                s.close();
                Dialogs.closeDialog();
                break;
        }
    }
}
