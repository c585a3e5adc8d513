package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * Đoán Thú: each of the two seats hides boardSize pets on its own board, then they guess cells of
 * the other's board in turn. The own board is drawn at x, y and the opponent's one screen width to
 * the right; while it is our turn to guess the view shows the opponent's. Cell values: 0 empty,
 * 1 pet, 2 pet found, 3 guessed empty. A turn handed over by the server shows 100 frames later.
 */
public final class GuessBoardScreen extends BaseScene {
    private static GuessBoardScreen instance;
    /** The cell art is missing: each cell value is a flat box of its colour. */
    private static final int[] CELL_COLORS = new int[] { 0xFCEDC4, 0x66CC33, 0xF24C4C, 0x999999 };
    /** While set, the centre key places and removes pets on the own board. */
    boolean setupPhase;
    private boolean gameOver;
    int cursorRow;
    int cursorCol;
    /** 0 shows the own board, -screenWidth the opponent's. */
    private int scrollX;
    /** The countdown shown at the top; it drops every 20 frames. */
    private int turnsLeft;
    /** The turn length restart gives; turnsLeft starts from it at every turn. */
    private short turnSeconds;
    int boardSize = 5;
    /** Pets placed on playerGrid; "Xong" is offered once it equals boardSize. */
    int placedCount;
    byte[][] playerGrid;
    private byte[][] enemyGrid;
    private Button placeButton;
    private Button removeButton;
    private Button doneButton;
    private Button guessButton;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }

    public static GuessBoardScreen getInstance() {
        if (instance == null) {
            instance = new GuessBoardScreen();
        }
        return instance;
    }

    private GuessBoardScreen() {
        super(2);
        this.placeButton = new Button("\u0110\u1eb7t", new GuessAction(this, 0));
        this.removeButton = new Button("B\u1ecf", new GuessAction(this, 1));
        this.doneButton = new Button("Xong", new GuessAction(this, 2));
        this.guessButton = new Button("\u0110o\u00e1n", new GuessAction(this, 3));
    }

    public final void setup(byte roomId, byte tableId, Vector players, int ownerId, int stake) {
        this.setupPhase = false;
        super.setup(roomId, tableId, players, ownerId, stake);
        BackgroundRenderer.instance.prepare(2);
    }

    /**
     * 35: a new game; both boards are empty and the centre key places pets. Cells are 32 px at a
     * 37 px pitch, the board centred on the screen.
     */
    public final void startGame(int time, int size) {
        this.gameOver = false;
        this.turnsLeft = time;
        this.turnTick = 101;
        this.cursorRow = this.cursorCol = 0;
        this.scrollX = 0;
        this.placedCount = 0;
        this.boardSize = size;
        this.x = Dialogs.screenWidth - 37 * size >> 1;
        this.y = Dialogs.screenHeight - 37 * size >> 1;
        this.playerGrid = new byte[size][size];
        this.enemyGrid = new byte[size][size];
        this.rightButton = null;
        this.centerButton = this.placeButton;
        this.setupPhase = true;
    }

    /**
     * 36: both boards are set; first guesses first, each turn lasting seconds.
     */
    public final void restart(int first, short seconds) {
        this.setupPhase = false;
        this.turnsLeft = this.turnSeconds = seconds;
        this.aimAt(first);
    }

    /**
     * Our turn offers "Đoán" over the opponent's board; another's shows our own board.
     */
    private void aimAt(int target) {
        this.turnPlayerId = target;
        if (target == NuoiThuMidlet.player.id) {
            this.centerButton = this.guessButton;
            this.scrollX = -Dialogs.screenWidth;
        } else {
            this.centerButton = null;
            this.scrollX = 0;
        }
    }

    /**
     * 39: the turn ran out; next guesses, 100 frames from now.
     */
    public final void resetAim(int next) {
        this.turnTick = 0;
        this.turnPlayerId = next;
    }

    /**
     * 37: guesser tried cell row, col of the other board; next guesses, 100 frames from now.
     */
    public final void showResult(int guesser, int row, int col, byte hit, int next) {
        byte[][] board = guesser == NuoiThuMidlet.player.id ? this.enemyGrid : this.playerGrid;
        String text = "H\u1ee5t";
        if (hit == 1) {
            board[row][col] = 2;
            text = "Tr\u00fang";
        } else if (board[row][col] == 2) {
            text = "Th\u00fa n\u00e0y \u0111\u00e3 \u0111\u01b0\u1ee3c \u0111o\u00e1n";
        } else {
            board[row][col] = 3;
        }
        FloatingText floatingText = new FloatingText();
        floatingText.show(text, this.x + col * 37 + 10, this.y + row * 37 + 10, 0x00FF00, 0);
        this.turnTick = 0;
        this.turnPlayerId = next;
    }

    /**
     * 38: the game is over. The winner gets twice the stake minus a fifth of it, the loser loses
     * the stake; the dialog's OK leaves the table.
     */
    public final void finishGame(int winner) {
        this.gameOver = true;
        this.setupPhase = false;
        this.centerButton = null;
        String message;
        if (winner == NuoiThuMidlet.player.id) {
            message = this.stake > 0 ? "B\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng!\nB\u1ea1n \u0111\u01b0\u1ee3c: "
                    + ((this.stake << 1) - this.stake / 5) : "B\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng!";
        } else {
            message = this.stake > 0 ? "B\u1ea1n \u0111\u00e3 thua!\nB\u1ea1n b\u1ecb tr\u1eeb: " + this.stake
                    : "B\u1ea1n \u0111\u00e3 thua!";
        }
        Dialogs.showDialog(message, new GuessAction(this, 4));
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        BackgroundRenderer.instance.draw(g, 0, 0);
        if (this.isPlaying() && this.playerGrid != null) {
            for (int i = 0; i < this.playerCount; ++i) {
                if (this.players[i].id != -1) {
                    this.players[i].drawAvatar(g, this.players[i].id == NuoiThuMidlet.player.id ? 2 : Dialogs.screenWidth - 77, 2, 75);
                }
            }
            for (int r = 0; r < this.boardSize; ++r) {
                for (int c = 0; c < this.boardSize; ++c) {
                    int cellX = this.scrollX + this.x + c * 37;
                    HudRenderer.drawBox(g, cellX, this.y + r * 37, 32, 32, CELL_COLORS[this.playerGrid[r][c]]);
                    HudRenderer.drawBox(g, cellX + Dialogs.screenWidth, this.y + r * 37, 32, 32, CELL_COLORS[this.enemyGrid[r][c]]);
                }
            }
            HudRenderer.drawHighlight(g, this.x + this.cursorCol * 37 - 2, this.y + this.cursorRow * 37 - 2, 36, 36);
            if (!this.gameOver) {
                HudRenderer.drawLabel(g, Dialogs.halfWidth - 10, 10, "" + this.turnsLeft);
            }
        }
        super.paint(g);
    }

    /**
     * In setup the centre key offers "Bỏ" on a pet, "Xong" on an empty cell once all pets are
     * placed, else "Đặt". In play the turn set by the server shows when turnTick reaches 100.
     */
    public final void updateLogic() {
        if (this.isPlaying()) {
            if (this.setupPhase) {
                this.centerButton = this.playerGrid[this.cursorRow][this.cursorCol] == 1 ? this.removeButton
                        : this.placedCount == this.boardSize ? this.doneButton : this.placeButton;
            } else if (!this.gameOver && this.turnTick == 100) {
                this.aimAt(this.turnPlayerId);
                this.turnsLeft = this.turnSeconds;
            }
            if (++this.turnTick % 20 == 0 && this.turnsLeft > 0) {
                --this.turnsLeft;
            }
        }
        super.updateLogic();
    }

    /**
     * The arrows move the cursor one cell a press, wrapping at the edges.
     */
    public final void handleKeys() {
        if (this.isPlaying()) {
            if (Dialogs.keys[8]) {
                this.cursorRow = (this.cursorRow + 1) % this.boardSize;
                Dialogs.keys[8] = false;
            } else if (Dialogs.keys[2]) {
                this.cursorRow = (this.cursorRow + this.boardSize - 1) % this.boardSize;
                Dialogs.keys[2] = false;
            } else if (Dialogs.keys[4]) {
                this.cursorCol = (this.cursorCol + this.boardSize - 1) % this.boardSize;
                Dialogs.keys[4] = false;
            } else if (Dialogs.keys[6]) {
                this.cursorCol = (this.cursorCol + 1) % this.boardSize;
                Dialogs.keys[6] = false;
            }
        }
        super.handleKeys();
    }
}
