package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * Base of the table games (Song Đấu, Bầu cua, Đoán Thú). It keeps the seats (positions) and the
 * players in them, the table owner, the stake and the room and table ids every request carries.
 * setup() takes the table the server has seated us at and close() leaves it; the left soft key
 * "Thoát" closes. Server notices show for a while in a box at the top.
 */
public abstract class BaseScene extends BaseScreen implements Callback {
    /** Seat positions, filled in by the subclass. */
    public Player[] positions;
    /**
     * The player in each seat, in the server's order; entries below playerCount are set, and a
     * seat whose player left holds id -1.
     */
    public BattlePlayer[] players;
    public int playerCount;
    public int roomOwnerId;
    public int stake;
    public byte roomId;
    public byte tableId;
    /** The player whose turn it is, and the frames since the turn began. */
    public int turnPlayerId;
    public int turnTick;
    /** The scene covers the whole screen (the duel arena). */
    public boolean fullScreen;
    /** The server notice shown at the top, for noticeTimer more frames. */
    public String VS;
    private int noticeTimer;
    private boolean playing;

    protected BaseScene(int seats) {
        this.positions = new Player[seats];
        this.players = new BattlePlayer[seats];
        this.leftButton = new Button("Tho\u00e1t", this);
    }

    /**
     * Takes the table: room and table ids, the seated players, the owner and the stake. Players
     * beyond the seats are dropped; the caller switches to the screen.
     */
    public void setup(byte roomId, byte tableId, Vector players, int ownerId, int stake) {
        this.roomId = roomId;
        this.tableId = tableId;
        this.roomOwnerId = ownerId;
        this.stake = stake;
        this.playerCount = Math.min(players.size(), this.players.length);
        for (int i = 0; i < this.players.length; ++i) {
            this.players[i] = i < this.playerCount ? (BattlePlayer) players.elementAt(i) : null;
        }
        this.playing = true;
        this.resetBoard();
    }

    /**
     * True from setup() until close(): the player sits at this table.
     */
    public final boolean isPlaying() {
        return this.playing;
    }

    /**
     * Starts a round: every seated player takes part again and the old notice goes.
     */
    public void resetBoard() {
        for (int i = 0; i < this.playerCount; ++i) {
            this.players[i].active = true;
        }
        this.VS = null;
    }

    /**
     * The round is over on screen: its soft keys go until the next round starts.
     */
    public void clearPets() {
        this.centerButton = null;
        this.rightButton = null;
    }

    /**
     * Leaves the table; the server answers with the player's home. The result dialog and the
     * closing countdown may both call it; only the first call counts.
     */
    public void close() {
        if (!this.playing) {
            return;
        }
        this.playing = false;
        this.centerButton = null;
        this.rightButton = null;
        Engine.getInstance().leaveTable(this.roomId, this.tableId);
    }

    /**
     * "Thoát".
     */
    public void execute() {
        this.close();
    }

    /**
     * The seat of the player with this id, or -1.
     */
    public final int indexOfPlayer(int id) {
        for (int i = 0; i < this.playerCount; ++i) {
            if (this.players[i].id == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The seated player with this id, or null.
     */
    public final BattlePlayer findPlayer(int id) {
        int seat = this.indexOfPlayer(id);
        return seat == -1 ? null : this.players[seat];
    }

    /**
     * A server notice, shown at the top for 100 frames.
     */
    public void showMessage(String message) {
        this.VS = message;
        this.noticeTimer = 100;
    }

    /**
     * A reward for player id: amount is added to its stats[0] (and to the logged-in player's
     * record when the seat holds a copy of it), and text and amount rise over its seat.
     */
    public void setPendingResult(int id, int amount, String text) {
        int seat = this.indexOfPlayer(id);
        if (seat != -1) {
            this.players[seat].stats[0] += amount;
            FloatingText floatingText = new FloatingText();
            floatingText.show(new StringBuffer(text).append(" ").append(amount).toString(), this.positions[seat].x, 100, 16776960, 0);
        }
        if (id == NuoiThuMidlet.player.id && (seat == -1 || this.players[seat] != NuoiThuMidlet.player)) {
            NuoiThuMidlet.player.stats[0] += amount;
        }
    }

    /**
     * Someone left the table: the seat empties. If it was us, we leave too.
     */
    public void onUnitLost(int id) {
        if (id == NuoiThuMidlet.player.id) {
            this.close();
            return;
        }
        int seat = this.indexOfPlayer(id);
        if (seat != -1) {
            this.players[seat].id = -1;
        }
    }

    public void updateLogic() {
        if (this.noticeTimer > 0 && --this.noticeTimer == 0) {
            this.VS = null;
        }
    }

    public void paint(Graphics g) {
        if (this.VS != null) {
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
            HudRenderer.drawPanel(g, 10, 60, Dialogs.screenWidth - 20, 24, 1, 0, 0);
            TextDraw.drawText(g, this.VS, Dialogs.halfWidth, 66, 16777215, 3);
        }
        super.paint(g);
    }
}
