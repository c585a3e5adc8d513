/*
 * Drives one shared dice-board round for four seats: a 3×2 board of six squares and three dice
 * under a cover, with each seat's stake kept in cards[seat][square]. The room owner shakes, which
 * runs a jitter for 51 ticks. The other seats then stake up to three units in total through
 * PlaceAction and send them with DoneAction, while applyRemoteGrid records grids that arrive from
 * the server. rollDice sets the dice faces and slides the cover off; a countdown from 10 then ends
 * the round unless ContinueAction ends it first. startRound must run at the start of each round to
 * clear the stakes and the flags that the action callbacks share.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * Dice table: players place up to three units on six squares before the dice are revealed.
 */
public final class PetFeedScreen extends BaseScene {
    private static PetFeedScreen instance;
    /**
     * Drops by one every 20 logic ticks and is shown at the top centre while visiableTime is set.
     */
    private int countdownTime;
    /**
     * Units this player has already committed to the board; PlaceAction keeps this at 3 or less.
     */
    byte usedUnits = 0;
    /**
     * Units being placed on the cursor square while placing is true, cycled between 0 and 3 -
     * usedUnits.
     */
    byte unitValue = 0;
    /**
     * Board cursor: gridY is a row (0 or 1) and gridX a column (0 to 2), so the square index is
     * gridY * 3 + gridX.
     */
    int gridY = 0;
    int gridX = 0;
    /**
     * This player's seat, used as the first index into cards.
     */
    int playerUnit = 0;
    private int shakeX = 0;
    private int shakeY = 0;
    /**
     * How far the dice cover has slid down: it grows by 2 each tick up to 60 after the dice are
     * revealed.
     */
    private int coverOffset = 0;
    private boolean animating = false;
    boolean placing = false;
    /**
     * True while the cover slides off after rollDice; animating is true during the shake jitter.
     */
    private boolean animating2 = false;
    private boolean showResult = false;
    boolean isEnd = false;
    private boolean timerMode = false;
    private int tick = 0;
    private int blinkMode = 2;
    /**
     * Counts ticks during the shake, which ends on the 51st tick.
     */
    private int countdsizeTime = 0;
    private boolean visiableTime = true;
    /**
     * Set by startRound and cleared when rollDice ends the round at once.
     */
    private boolean roundActive = false;

    private Button btnShake;
    Button btnEnd;
    private Button btnContinue;
    private Button btnOpen;
    private Button btnFirst;

    /**
     * The face and the screen position of each of the three dice.
     */
    private byte[] diceRand;
    private short[] diceX;
    private short[] diceY;

    /**
     * cards[seat][square] holds the units each of the four seats placed on each of the six
     * squares; 0 means none.
     */
    byte[][] cards;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static PetFeedScreen getInstance() {
        if (instance == null) {
            instance = new PetFeedScreen(4);
        }
        return instance;
    }

    /**
     * Drops the arrays held by the shared instance before forgetting the instance itself.
     */
    public static void clearInstance() {
        if (instance != null) {
            PetFeedScreen t = instance;
            t.diceRand = null;
            t.diceX = null;
            t.diceY = null;
            t.cards = null;
            t.VS = null;
            PetFeedScreen screen2 = instance;
            screen2.players = null;
            screen2.positions = null;
        }
        instance = null;
    }

    private PetFeedScreen(int id) {
        super(4);
        fullScreen = false;
        // Seat anchors: seats 0 and 2 are on the left at x 10, seats 1 and 3 at screenWidth - 70,
        // with rows at screenHeight - 200 and - 100, as paint places them.
        positions[0] = new Player(10, Dialogs.screenHeight - 200);
        positions[0].direction = 0;
        positions[1] = new Player(Dialogs.screenWidth - 70, positions[0].y);
        positions[1].direction = 1;
        positions[2] = new Player(positions[0].x, Dialogs.screenHeight - 100);
        positions[2].direction = 0;
        positions[3] = new Player(positions[1].x, positions[2].y);
        positions[3].direction = 1;
        diceRand = new byte[3];
        diceX = new short[3];
        diceY = new short[3];
        cards = new byte[4][6];
        btnShake = new Button("L\u1eafc", new ShakeAction(this));
        btnFirst = new Button("\u0110\u1eb7t", new PlaceAction(this));
        btnEnd = new Button("Xong", new DoneAction(this));
        btnContinue = new Button("Ti\u1ebfp t\u1ee5c", new ContinueAction(this));
        btnOpen = new Button("M\u1edf", new OpenAction(this));
    }

    public final void setup(byte id, byte id2, Vector pets, int stake, int size) {
        super.setup(id, id2, pets, stake, size);
        BackgroundRenderer.instance.prepare(2);
        // playerUnit is looked up once per entry and then indexes cards for every placement.
        playerUnit = indexOfPlayer(NuoiThuMidlet.player.id);
    }

    /**
     * Resets the screen for a new round. The 160 by 204 board is centred on the screen, all 24
     * stakes are cleared and the three dice are stacked at one spot. Only the room owner gets the
     * shake button.
     */
    public final void startRound(short time) {
        Dialogs.closeDialog();
        resetBoard();
        x = Dialogs.halfWidth - 80;
        y = Dialogs.halfHeight - 102;
        shakeX = 0;
        shakeY = 0;
        usedUnits = 0;
        unitValue = 0;
        coverOffset = 0;
        countdownTime = time;
        placing = false;
        animating2 = false;
        showResult = false;
        isEnd = false;
        visiableTime = true;
        timerMode = false;
        roundActive = true;
        int row = 0;
        while (row < 6) {
            int col = 0;
            while (col < 4) {
                cards[col][row] = (byte) 0;
                ++col;
            }
            ++row;
        }
        int length = diceX.length;
        int i = 0;
        while (i < length) {
            diceX[i] = (short) (x + 80);
            diceY[i] = (short) (y + 160);
            ++i;
        }
        centerButton = null;
        if (roomOwnerId == NuoiThuMidlet.player.id) {
            centerButton = btnShake;
        }
    }

    /**
     * Ends the round: the base class clears the pets, pending input is dropped and the cover slide
     * stops.
     */
    public final void finishRound() {
        clearPets();
        Dialogs.closeDialog();
        animating2 = false;
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        BackgroundRenderer.instance.draw(g, 0, 0);
        if (isPlaying()) {
            HudRenderer.drawPanel(g, x, y, 160, 204, 2, 0xFCEDC4, 0xF24C4C);
            int i = 0;
            while (i < 3) {
                // Board squares are 40 pixels wide at a 50-pixel pitch, and square j sits at
                // column j % 3 and row j / 3. Square 4, for example, is at x + 60, y + 70.
                HudRenderer.drawBox(g, x + 10 + i * 50, y + 20, 40, 40, 0xF9A235, 0xFAFEBE);
                ++i;
            }
            int i2 = 0;
            while (i2 < 3) {
                HudRenderer.drawBox(g, x + 10 + i2 * 50, y + 70, 40, 40, 0x5EA0F1, 0xDFECFD);
                ++i2;
            }
            if (showResult) {
                // The outline colour cycles: the tick values 1 and 2 draw in blue, and the third
                // frame resets tick to 0 and draws in green.
                tick++;
                g.setColor(0x0000FF);
                if (tick > 2) {
                    tick = 0;
                    g.setColor(0x00FF00);
                }
                int j = 0;
                while (j < 6) {
                    // A square is outlined when its index equals any die face, so the faces are
                    // used as square indices 0 to 5.
                    if (j == diceRand[0] || j == diceRand[1] || j == diceRand[2]) {
                        int cardX = x + 10 + 50 * (j % 3);
                        int cardY = y + 20 + 50 * (j / 3);
                        g.drawRect(cardX, cardY, 40, 40);
                        g.drawRect(cardX + 1, cardY + 1, 38, 38);
                    }
                    ++j;
                }
            }
            int selX = x + 10 + 50 * gridX;
            int selY = y + 20 + 50 * gridY;
            // The red cursor box is drawn only for seats other than the owner that have not yet
            // pressed done.
            if (roomOwnerId != NuoiThuMidlet.player.id && !isEnd) {
                HudRenderer.drawBox(g, selX, selY, 40, 40, 0xFF0000, 0xFFFFFF);
            }
            Image boardImage = Resources.ImageBank.boardImage;
            g.drawRegion(boardImage, 91, 23, 22, 26, 0, x + 18, y + 27, Graphics.TOP | Graphics.LEFT);
            g.drawRegion(boardImage, 65, 0, 23, 23, 0, x + 68, y + 30, Graphics.TOP | Graphics.LEFT);
            g.drawRegion(boardImage, 115, 0, 26, 24, 0, x + 117, y + 30, Graphics.TOP | Graphics.LEFT);
            g.drawRegion(boardImage, 113, 24, 27, 16, 0, x + 17, y + 82, Graphics.TOP | Graphics.LEFT);
            g.drawRegion(boardImage, 87, 0, 27, 23, 0, x + 66, y + 80, Graphics.TOP | Graphics.LEFT);
            g.drawRegion(boardImage, 67, 23, 24, 26, 0, x + 117, y + 77, Graphics.TOP | Graphics.LEFT);
            int k = 0;
            while (k < 4) {
                int l = 0;
                while (l < 6) {
                    if (cards[k][l] != 0) {
                        int cellX = x + 10 + 50 * (l % 3);
                        int cellY = y + 20 + 50 * (l / 3);
                        // Each seat's stake sits in its own quarter of the square: even seats on
                        // the left, odd seats on the right, seats 0 and 1 on top and 2 and 3
                        // below. Seat 3, for example, draws at cellX + 25, cellY + 25.
                        HudRenderer.drawIcon(g, k % 3, cellX + (k % 2 == 0 ? 0 : 25), cellY + (k / 2 == 0 ? 0 : 25));
                        if (k == 2) {
                            cellX += 7;
                        }
                        // Odd seats put the count 30 pixels to the right, and seat 2's count is
                        // moved 7 pixels by the shift above.
                        TextDraw.drawText(g, "" + cards[k][l], cellX + (k % 2 == 0 ? 0 : 30), cellY + (k / 2 == 0 ? 0 : 25), 0xFFFF00, 0, 4);
                    }
                    ++l;
                }
                ++k;
            }
            if (placing) {
                int placeX = x + 10 + 50 * gridX;
                int placeY = y + 20 + 50 * gridY;
                HudRenderer.drawMarker(g, placeX + 10, placeY, 30, blinkMode);
                // Switches blinkMode between 2 and 0 every frame, so the marker blinks.
                blinkMode = 2 - blinkMode;
                HudRenderer.drawIcon(g, playerUnit % 3, placeX + 10, placeY + 10);
                TextDraw.drawText(g, unitValue + "", placeX + 30, placeY + 10, 0x00FF00, 0, 4);
            }
            HudRenderer.drawPanel(g, x + 40, y + 120, 80, 80, 2, 0xFCEDC4, 0xF24C4C);
            HudRenderer.drawFrame(g, x + 47 + shakeX, y + 127 + shakeY, 65, 65, 100, 100);
            int m = 0;
            while (m < 3) {
                HudRenderer.drawDie(g, diceX[m], diceY[m], diceRand[m]);
                ++m;
            }
            // The frame is drawn again after the dice, lowered by coverOffset, so it hides them
            // until it has slid away.
            HudRenderer.drawFrame(g, x + 47 + shakeX, y + 127 + shakeY + coverOffset, 65, 65, 100, 100);
            int n2 = 0;
            while (n2 < players.length) {
                if (players[n2] != null && players[n2].id != -1) {
                    // Pets sit in the screen corners by seat: even seats at x 2 and odd seats at
                    // screenWidth - 67, seats 0 and 1 at the top and seats 2 and 3 lower down.
                    int put = n2 % 2 == 0 ? 2 : Dialogs.screenWidth - 67;
                    int putY = n2 / 2 == 0 ? 2 : y + 150;
                    players[n2].drawAvatar(g, put, putY, 75);
                    if (players[n2].id == roomOwnerId) {
                        Resources.ImageBank.effects.drawFrame(21, n2 % 2 == 0 ? 42 : Dialogs.screenWidth - 67, n2 / 2 == 0 ? 45 : y + 120, 0, g);
                    } else {
                        HudRenderer.drawIcon(g, n2 % 3, n2 % 2 == 0 ? 42 : Dialogs.screenWidth - 67, n2 / 2 == 0 ? 45 : y + 120);
                    }
                }
                ++n2;
            }
            if (visiableTime) {
                HudRenderer.drawLabel(g, Dialogs.halfWidth - 10, 10, "" + countdownTime);
            }
        }
        super.paint(g);
    }

    public final void updateLogic() {
        if (isPlaying()) {
            ++turnTick;
            // Starting from 10, the count reaches 0 after 200 ticks.
            if (turnTick % 20 == 0 && countdownTime > 0) {
                --countdownTime;
            }
            // Only the countdown after the reveal, when timerMode is set, ends the round by
            // itself; the count set by startRound just stops at 0.
            if (countdownTime <= 0 && timerMode) {
                visiableTime = false;
                timerMode = false;
                finishRound();
            }
            if (animating) {
                shakeX = CollectionUtil.random(-3, 3);
                shakeY = CollectionUtil.random(-3, 3);
                ++countdsizeTime;
                // When the shake ends, the timer is hidden and every seat except the owner gets
                // the place button.
                if (countdsizeTime > 50) {
                    animating = false;
                    countdsizeTime = 0;
                    centerButton = null;
                    visiableTime = false;
                    if (roomOwnerId != NuoiThuMidlet.player.id) {
                        centerButton = btnFirst;
                    }
                }
            } else {
                shakeX = 0;
                shakeY = 0;
                if (animating2) {
                    // Slide the cover off the dice, then start the short countdown
                    if (coverOffset < 60) {
                        coverOffset += 2;
                    } else {
                        centerButton = btnContinue;
                        animating2 = false;
                        timerMode = true;
                        visiableTime = true;
                        countdownTime = 10;
                    }
                }
            }
        }
        super.updateLogic();
    }

    public final void handleKeys() {
        if (isPlaying()) {
            // One key is handled per call, and its flag is cleared before the base class runs, so
            // one press moves one step. While placing, keys 8 and 2 change unitValue within 0..3 -
            // usedUnits. With usedUnits 1, for example, key 8 at 2 wraps to 0. Otherwise the keys
            // move the cursor, wrapping at the board's edges.
            if (Dialogs.keys[8]) {
                if (placing) {
                    ++unitValue;
                    if (unitValue > 3 - usedUnits) {
                        unitValue = (byte) 0;
                    }
                } else {
                    ++gridY;
                    if (gridY >= 2) {
                        gridY = 0;
                    }
                }
                Dialogs.keys[8] = false;
            } else if (Dialogs.keys[2]) {
                if (placing) {
                    --unitValue;
                    if (unitValue < 0) {
                        unitValue = (byte) (3 - usedUnits);
                    }
                } else {
                    --gridY;
                    if (gridY < 0) {
                        gridY = 1;
                    }
                }
                Dialogs.keys[2] = false;
            } else if (Dialogs.keys[4]) {
                if (!placing) {
                    --gridX;
                    if (gridX < 0) {
                        gridX = 2;
                    }
                }
                Dialogs.keys[4] = false;
            } else if (Dialogs.keys[6]) {
                if (!placing) {
                    ++gridX;
                    if (gridX >= 3) {
                        gridX = 0;
                    }
                }
                Dialogs.keys[6] = false;
            }
        }
        super.handleKeys();
    }

    public final void rollDice(boolean force, byte die1, byte die2, byte die3, String message) {
        // Scatters the dice inside the dice panel, the first two in an upper band and the third
        // lower down.
        diceX[0] = (short) CollectionUtil.random(x + 60, x + 75);
        diceY[0] = (short) CollectionUtil.random(y + 140, y + 155);
        diceX[1] = (short) CollectionUtil.random(x + 85, x + 100);
        diceY[1] = (short) CollectionUtil.random(y + 140, y + 155);
        diceX[2] = (short) CollectionUtil.random(x + 60, x + 100);
        diceY[2] = (short) CollectionUtil.random(y + 165, y + 175);
        diceRand[0] = die1;
        diceRand[1] = die2;
        diceRand[2] = die3;
        animating2 = true;
        showResult = true;
        // The message is shown only for staked rounds, and its callback calls finishRound.
        if (stake > 0 && message.length() > 0) {
            Dialogs.showDialog(message, new AfterMessageAction(this), (byte) 1);
        }
        int i = 0;
        while (i < players.length) {
            // Every seat except the owner's is made unselectable.
            if (players[i] != null && players[i].id != roomOwnerId) {
                players[i].active = false;
            }
            ++i;
        }
        // When no round is running, or force is set, the reveal animation is skipped and only the
        // continue button is offered.
        if (!roundActive || force) {
            centerButton = btnContinue;
            animating2 = false;
            showResult = false;
            animating = false;
            roundActive = false;
        }
        roundActive = false;
    }

    /**
     * Starts the 51-tick jitter and removes the focused button.
     */
    public final void startShake() {
        centerButton = null;
        animating = true;
        countdsizeTime = 0;
    }

    /**
     * Shows a floating notice 50 pixels below the leaving player's seat anchor, then lets the base
     * class handle the loss.
     */
    public final void onUnitLost(int id) {
        BattlePlayer player = findPlayer(id);
        int slot = indexOfPlayer(id);
        if (player != null && slot != -1) {
            FloatingText t = new FloatingText();
            t.show(player.name + " \u0111\u00e3 r\u1eddi s\u00e0n", positions[slot].x, positions[slot].y + 50, 0xFFFF00, 0);
        }
        super.onUnitLost(id);
    }

    /**
     * squares and values are parallel arrays. Entries with -1 in squares are skipped; the others
     * store their value into the sender's row of cards, unless the sender is no longer seated. With
     * doUpdate set, the owner is offered the open button.
     */
    public final void applyRemoteGrid(int id, byte[] squares, byte[] values, boolean doUpdate) {
        if (doUpdate && this.roomOwnerId == NuoiThuMidlet.player.id) {
            centerButton = btnOpen;
        }
        int slot = indexOfPlayer(id);
        if (slot == -1) {
            return;
        }
        int i = 0;
        while (i < squares.length) {
            if (squares[i] != -1) {
                cards[slot][squares[i]] = values[i];
            }
            ++i;
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
