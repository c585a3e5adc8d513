/*
 * Runs one dice round at a table of up to four seats. The host's Shake command calls the server,
 * and startShaking jiggles the bowl until update stops it; non-hosts then choose cells on a 2x3
 * board and amounts, up to 3 units in all. setResult places three dice, after which update lifts
 * the cover, offers Continue and starts a countdown of 10 that ends the round through finishFeed.
 * The per-frame paint, update and handleInput calls and the Command action classes share the
 * fields amountMode, feeding, shaking, showSlots and fed, and reset must run before each round.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PetFeedScreen
  extends BaseScene
{
  /**
   * Single shared screen, created lazily by getInstance and dropped by release or clears.
   */
  private static PetFeedScreen instance;
  /**
   * Decreases by one every 20 frames in update and is drawn at the top while showCount is set.
   */
  private int countdown;
  /**
   * Top-left corner of the 160x204 board, centred; set again on every reset.
   */
  private int boardX = Config.centerX - 80;
  private int boardY = Config.centerY - 102;
  /**
   * Frames counted while active; each multiple of 20 steps the countdown.
   */
  private int frameCount;
  private boolean autoSeat;
  /**
   * Frames spent shaking; the shake stops once this passes 50.
   */
  private int tickCount;
  /**
   * Random bowl offset taken from Util.random(-3, 3) each frame while shaking, and 0 otherwise.
   */
  private int shakeX;
  private int shakeY;
  /**
   * Flips between 2 and 0 on each amountMode paint (2 - 2 = 0, 2 - 0 = 2), which blinks the arrow.
   */
  private int blinkState = 2;
  /**
   * Units this player has committed across all cells; FeedAction refuses a commit that would take
   * it past 3.
   */
  byte foodUsed;
  /**
   * Amount being chosen in amountMode; the keys cycle it from 0 to 3 - foodUsed.
   */
  byte selectedAmount;
  /**
   * Cursor cell: the row is 0 or 1 and the column runs 0 to 2, both wrapping in handleInput.
   */
  int cursorRow;
  int cursorCol;
  /**
   * This player's seat and the foodGrid row they edit; it is set in enter.
   */
  int petIndex;
  /**
   * How far the cover has lifted, from 0 up to 60 pixels.
   */
  private int bounceOffset;
  private boolean shaking;
  /**
   * While true, keys 8 and 2 change selectedAmount instead of the row, and keys 4 and 6 do
   * nothing.
   */
  boolean amountMode = false;
  /**
   * Set by setResult; while it is true and the bowl is not shaking, update lifts the cover.
   */
  private boolean feeding = false;
  /**
   * Makes paint blink the frames of the cells the dice show.
   */
  private boolean showSlots = false;
  boolean fed = false;
  private boolean showCount = true;
  /**
   * Armed when the cover is fully lifted, so that a countdown reaching 0 ends the round once.
   */
  private boolean timeoutPending = false;
  private Command shakeCmd;
  private Command placeCmd;
  Command doneCmd;
  private Command continueCmd;
  private Command openCmd;
  /**
   * True from reset until the first setResult; only that call animates the lift, and only if it is
   * not immediate.
   */
  private boolean firstEntry = false;
  /**
   * Cell indices, 0 to 5, shown by the three dice, and also the cells that paint frames.
   */
  private byte[] slotItems;
  /**
   * Screen positions of the three dice, set at the bowl centre by reset and scattered by
   * setResult.
   */
  private short[] slotX;
  private short[] slotY;
  /**
   * Read and written by FeedAction, DoneAction and FeedConfirmAction as well as applyFeed.
   */
  byte[][] foodGrid;
  /**
   * Counts paints; every third paint draws the result frames in 65280 instead of 255, which makes
   * them blink.
   */
  private int flashCounter = 0;

  static {
    Static.regClass(2);
    cinitclone();
  }

  /**
   * Creates the screen on first use; later calls return the same object until release or clears.
   */
  public static PetFeedScreen getInstance()
  {
    if (instance == null) {
      instance = new PetFeedScreen(4);
    }
    return instance;
  }

  /**
   * Drops the arrays and the shared instance so the next getInstance builds a new screen.
   */
  public static void release() {
    if (instance != null) {
      instance.slotItems = null;
      instance.slotX = null;
      instance.slotY = null;
      instance.foodGrid = null;
      instance.chatBox = null;
      instance.fighters = null;
      instance.slots = null;
    }
    instance = null;
  }

  /**
   * Places two seats on each side, allocates the bet and dice arrays, and builds the five
   * commands, each of whose actions holds this screen.
   */
  private PetFeedScreen(int mode)
  {
    super(4);
    Backdrop.instance.setCurrentMap(2);
    this.autoSeat = false;
    // four seats: two on the left, two on the right
    this.slots[0] = new PetSlot(10, Config.screenHeight - 200);
    this.slots[0].direction = 0;
    this.slots[1] = new PetSlot(Config.screenWidth - 70, this.slots[0].y);
    this.slots[1].direction = 1;
    this.slots[2] = new PetSlot(this.slots[0].x, Config.screenHeight - 100);
    this.slots[2].direction = 0;
    this.slots[3] = new PetSlot(this.slots[1].x, this.slots[2].y);
    this.slots[3].direction = 1;

    this.slotItems = new byte[3];
    this.slotX = new short[3];
    this.slotY = new short[3];
    // amount placed per seat on each of the six cells
    this.foodGrid = new byte[4][6];
    this.shakeCmd = new Command("Lắc", new SaveAction(this));
    this.placeCmd = new Command("Đặt", new FeedAction(this));
    this.doneCmd = new Command("Xong", new DoneAction(this));
    this.continueCmd = new Command("Tiếp tục", new ContinueAction(this));
    this.openCmd = new Command("Mở", new OpenAction(this));
  }

  /**
   * petIndex must be set here before FeedAction or DoneAction index foodGrid with it.
   */
  public final void enter(byte first, byte second, Vector vector, int x, int y) {
    super.enter(first, second, vector, x, y);
    this.petIndex = indexOf(NuoiThuMidlet.myPlayer.id);
  }

  /**
   * Starts a round with the given countdown: closes any dialog, clears every bet and flag, stacks
   * the dice under the cover, and gives Shake to the host only.
   */
  public final void reset(short seconds) {
    Config.closeDialog();
    clearState();

    this.boardX = (Config.centerX - 80);
    this.boardY = (Config.centerY - 102);
    this.shakeX = 0;
    this.shakeY = 0;
    this.foodUsed = 0;
    this.selectedAmount = 0;
    this.bounceOffset = 0;
    this.countdown = seconds;
    this.amountMode = false;
    this.feeding = false;
    this.showSlots = false;
    this.fed = false;
    this.showCount = true;
    this.timeoutPending = false;
    this.firstEntry = true;
    // Clears all 4x6 cells, not only this player's row.
    for (int i = 0; i < 6; i++) {
      for (int j = 0; j < 4; j++) {
        this.foodGrid[j][i] = 0;
      }
    }
    for (int i = 0; i < this.slotX.length; i++) {
      // The dice start together at the bowl centre, 80 right of and 160 below the board corner,
      // hidden by the cover until setResult moves them.
      this.slotX[i] = ((short)(this.boardX + 80));
      this.slotY[i] = ((short)(this.boardY + 160));
    }

    // Only the host can shake; other players have no center command until the shake ends.
    this.centerCommand = null;
    if (this.hostId == NuoiThuMidlet.myPlayer.id) {
      this.centerCommand = this.shakeCmd;
    }
  }

  /**
   * The round is over on screen: the dice stop flashing and the commands and countdown go until the
   * next reset.
   */
  private void endRound() {
    this.showSlots = false;
    this.showCount = false;
    this.centerCommand = null;
    this.rightCommand = null;
  }

  /**
   * Ends the round from Continue, the result message or the countdown timeout, and also stops any
   * running cover lift.
   */
  public final void finishFeed() {
    endRound();
    Config.closeDialog();
    this.feeding = false;
  }

  /**
   * The drawing order matters: the dice are drawn between the bowl and the cover, so the cover
   * hides them until bounceOffset lifts it.
   */
  public final void paint(Graphics graphics) {
    // Clears any translation left by earlier drawing so that board coordinates are absolute.
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.setClip(0, 0, Config.screenWidth, Config.screenHeight);
    Backdrop.instance.draw(graphics, 0, 0);
    if (isActive()) {
      Hud.drawPanel(graphics, this.boardX, this.boardY, 160, 204, 2, 16575940, 15879244);

      // Cells are 40 pixels wide, every 50 pixels, so cell i sits at boardX+10+50*(i%3),
      // boardY+20+50*(i/3); cell 4 lands at boardX+60, boardY+70.
      for (int i = 0; i < 3; i++) {
        Hud.drawBox(graphics, this.boardX + 10 + i * 50, this.boardY + 20, 40, 40, 16359989, 16449214);
      }
      for (int i = 0; i < 3; i++) {
        Hud.drawBox(graphics, this.boardX + 10 + i * 50, this.boardY + 70, 40, 40, 6201585, 14675197);
      }

      // blink the frames of the cells that came up
      if (this.showSlots) {
        this.flashCounter++;
        graphics.setColor(255);
        if (this.flashCounter > 2) {
          this.flashCounter = 0;
          graphics.setColor(65280);
        }
        for (int i = 0; i < 6; i++) {
          if ((i == this.slotItems[0]) || (i == this.slotItems[1]) || (i == this.slotItems[2])) {
            int cellX = this.boardX + 10 + 50 * (i % 3);
            int cellY = this.boardY + 20 + 50 * (i / 3);
            graphics.drawRect(cellX, cellY, 40, 40);
            graphics.drawRect(cellX + 1, cellY + 1, 38, 38);
          }
        }
      }

      int cursorX = this.boardX + 10 + 50 * this.cursorCol;
      int cursorY = this.boardY + 20 + 50 * this.cursorRow;
      // Only a non-host player who has not yet sent bets sees the cursor.
      if ((this.hostId != NuoiThuMidlet.myPlayer.id) && (!this.fed)) {
        Hud.drawBox(graphics, cursorX, cursorY, 40, 40, 16711680, 16777215);
      }
      // Six fixed regions of the symbols image, one picture per cell.
      Image image = Assets.instance.symbolsImage;
      graphics.drawRegion(image, 91, 23, 22, 26, 0, this.boardX + 18, this.boardY + 27, Graphics.TOP | Graphics.LEFT);
      graphics.drawRegion(image, 65, 0, 23, 23, 0, this.boardX + 68, this.boardY + 30, Graphics.TOP | Graphics.LEFT);
      graphics.drawRegion(image, 115, 0, 26, 24, 0, this.boardX + 117, this.boardY + 30, Graphics.TOP | Graphics.LEFT);
      graphics.drawRegion(image, 113, 24, 27, 16, 0, this.boardX + 17, this.boardY + 82, Graphics.TOP | Graphics.LEFT);
      graphics.drawRegion(image, 87, 0, 27, 23, 0, this.boardX + 66, this.boardY + 80, Graphics.TOP | Graphics.LEFT);
      graphics.drawRegion(image, 67, 23, 24, 26, 0, this.boardX + 117, this.boardY + 77, Graphics.TOP | Graphics.LEFT);

      // Each seat's bets go in their own corner of a cell: odd seats shift 25 right and seats 2
      // and 3 shift 25 down, so seat 3 on cell 0 is drawn at boardX+35, boardY+45.
      for (int seat = 0; seat < 4; seat++) {
        for (int cell = 0; cell < 6; cell++) {
          if (this.foodGrid[seat][cell] != 0) {
            int cellX = this.boardX + 10 + 50 * (cell % 3);
            int cellY = this.boardY + 20 + 50 * (cell / 3);
            Hud.drawIcon(graphics, seat % 3, cellX + (seat % 2 == 0 ? 0 : 25), cellY + (seat / 2 == 0 ? 0 : 25));
            // Seat 2's number is drawn 7 pixels further right than its icon.
            if (seat == 2) {
              cellX += 7;
            }
            Text.drawOutlined(graphics, new StringBuffer().append(this.foodGrid[seat][cell]).toString(), cellX + (seat % 2 == 0 ? 0 : 30), cellY + (seat / 2 == 0 ? 0 : 25), 16776960, 0, 4);
          }
        }
      }

      // The amount picker shows an arrow over the cursor cell, this seat's icon and the amount
      // being chosen in green.
      if (this.amountMode) {
        int boxX = this.boardX + 10 + 50 * this.cursorCol;
        int boxY = this.boardY + 20 + 50 * this.cursorRow;
        Hud.drawArrow(graphics, boxX + 10, boxY, 30, this.blinkState);
        this.blinkState = (2 - this.blinkState);
        Hud.drawIcon(graphics, this.petIndex % 3, boxX + 10, boxY + 10);
        Text.drawOutlined(graphics, new StringBuffer().append(this.selectedAmount).toString(), boxX + 30, boxY + 10, 65280, 0, 4);
      }

      Hud.drawPanel(graphics, this.boardX + 40, this.boardY + 120, 80, 80, 2, 16575940, 15879244);
      Hud.drawOval(graphics, this.boardX + 47 + this.shakeX, this.boardY + 127 + this.shakeY, 65, 65, 100, 100);

      for (int i = 0; i < 3; i++) {
        Hud.drawDie(graphics, this.slotX[i], this.slotY[i], this.slotItems[i]);
      }

      // the cover, lifted by bounceOffset when opened
      Hud.drawOval(graphics, this.boardX + 47 + this.shakeX, this.boardY + 127 + this.shakeY + this.bounceOffset, 65, 65, 100, 100);

      // Seats with a player are drawn left for even seats and at the top for seats 0 and 1; the
      // host gets icon 21, the others the same seat % 3 icon that marks their bets.
      for (int i = 0; i < this.fighters.length; i++) {
        if ((this.fighters[i] != null) && (this.fighters[i].id != -1)) {
          this.fighters[i].drawInfo(graphics, i % 2 == 0 ? 2 : Config.screenWidth - 67, i / 2 == 0 ? 2 : this.boardY + 150, 75);

          if (this.fighters[i].id == this.hostId) {
            Assets.instance.icons.draw(21, i % 2 == 0 ? 42 : Config.screenWidth - 67, i / 2 == 0 ? 45 : this.boardY + 120, 0, graphics);
          } else {
            Hud.drawIcon(graphics, i % 3, i % 2 == 0 ? 42 : Config.screenWidth - 67, i / 2 == 0 ? 45 : this.boardY + 120);
          }
        }
      }

      if (this.showCount) {
        Hud.drawLabel(graphics, Config.centerX - 10, 10, new StringBuffer().append(this.countdown).toString());
      }
    }
    super.paint(graphics);
  }

  /**
   * Called each frame; while active it steps the countdown, ends the round on timeout, runs the
   * shake and then lifts the cover.
   */
  public final void update() {
    if (isActive()) {
      this.frameCount++;
      // The countdown stops at 0 instead of going negative.
      if ((this.frameCount % 20 == 0) && (this.countdown > 0)) {
        this.countdown--;
      }
      // This can fire only after the cover is fully lifted, because that is where timeoutPending
      // is armed; clearing the flag makes finishFeed run once.
      if ((this.countdown <= 0) && (this.timeoutPending)) {
        this.showCount = false;
        this.timeoutPending = false;
        finishFeed();
      }
      if (this.shaking) {
        this.shakeX = Util.random(-3, 3);
        this.shakeY = Util.random(-3, 3);
        this.tickCount++;
        // The shake ends on its 51st frame; non-hosts then get Place and the countdown is hidden.
        if (this.tickCount > 50) {
          this.shaking = false;
          this.tickCount = 0;
          this.centerCommand = null;
          this.showCount = false;
          if (this.hostId != NuoiThuMidlet.myPlayer.id) {
            this.centerCommand = this.placeCmd;
          }
        }
      } else {
        this.shakeX = 0;
        this.shakeY = 0;

        // The cover rises 2 pixels a frame, taking 30 frames to go from 0 to 60, then Continue
        // appears with a new countdown of 10.
        if (this.feeding) {
          if (this.bounceOffset < 60) {
            this.bounceOffset += 2;
          } else {
            this.centerCommand = this.continueCmd;
            this.feeding = false;
            this.timeoutPending = true;
            this.showCount = true;
            this.countdown = 10;
          }
        }
      }
    }
    super.update();
  }

  /**
   * Only the first pressed key in the order 8, 2, 4, 6 acts on each call, and its flag is cleared
   * so one press acts once.
   */
  public final void handleInput() {
    if (isActive()) {
      if (Config.keys[8]) {
        if (this.amountMode) {
          this.selectedAmount++;
          // The amount wraps to 0 past what is left: with foodUsed 1 it goes 1, 2, 0, 1.
          if (this.selectedAmount > 3 - this.foodUsed) {
            this.selectedAmount = 0;
          }
        } else {
          this.cursorRow++;
          if (this.cursorRow >= 2) {
            this.cursorRow = 0;
          }
        }
        Config.keys[8] = false;
      } else if (Config.keys[2]) {
        if (this.amountMode) {
          this.selectedAmount--;
          if (this.selectedAmount < 0) {
            // Going below 0 wraps to the largest amount still free, 3 - foodUsed.
            this.selectedAmount = ((byte)(3 - this.foodUsed));
          }
        } else {
          this.cursorRow--;
          if (this.cursorRow < 0) {
            this.cursorRow = 1;
          }
        }
        Config.keys[2] = false;
      } else if (Config.keys[4]) {
        if (!this.amountMode) {
          this.cursorCol--;
          if (this.cursorCol < 0) {
            this.cursorCol = 2;
          }
        }
        Config.keys[4] = false;
      } else if (Config.keys[6]) {
        if (!this.amountMode) {
          this.cursorCol++;
          if (this.cursorCol >= 3) {
            this.cursorCol = 0;
          }
        }
        Config.keys[6] = false;
      }
    }
    super.handleInput();
  }

  /**
   * Places the three dice on the given cells, shows the message, turns off every non-host fighter,
   * and then either animates the cover lift or offers Continue at once.
   */
  public final void setResult(boolean immediate, byte first, byte second, byte third, String message)
  {
    // random landing spots of the three dice under the cover
    this.slotX[0] = ((short)Util.random(this.boardX + 60, this.boardX + 75));
    this.slotY[0] = ((short)Util.random(this.boardY + 140, this.boardY + 155));
    this.slotX[1] = ((short)Util.random(this.boardX + 85, this.boardX + 100));
    this.slotY[1] = ((short)Util.random(this.boardY + 140, this.boardY + 155));
    // The third die lands below the first two and may fall anywhere across their width.
    this.slotX[2] = ((short)Util.random(this.boardX + 60, this.boardX + 100));
    this.slotY[2] = ((short)Util.random(this.boardY + 165, this.boardY + 175));

    this.slotItems[0] = first;
    this.slotItems[1] = second;
    this.slotItems[2] = third;

    this.feeding = true;
    this.showSlots = true;

    // The message dialog's action also ends the round through finishFeed.
    if ((this.fighterCount > 0) && (message.length() > 0)) {
      Config.showMessage(message, new RedrawAction(this), (byte)1);
    }

    for (int i = 0; i < this.fighters.length; i++) {
      if ((this.fighters[i] != null) && (this.fighters[i].id != this.hostId)) {
        this.fighters[i].active = false;
      }
    }
    // A later result, or any immediate one, skips the lift and the blinking and offers Continue
    // straight away.
    if (!this.firstEntry || immediate) {
      this.centerCommand = this.continueCmd;
      this.feeding = false;
      this.showSlots = false;
      this.shaking = false;
      this.firstEntry = false;
    }
    this.firstEntry = false;
  }

  /**
   * update counts tickCount up from 0 while shaking and ends the shake itself.
   */
  public final void startShaking()
  {
    this.centerCommand = null;
    this.shaking = true;
    this.tickCount = 0;
  }

  /**
   * Floats the name with "đã rời sàn" 50 pixels below the leaving player's seat, then hands over
   * to the base class.
   */
  public final void showLeaveMessage(int playerId)
  {
    Player player = fighterById(playerId);
    int seat = indexOf(playerId);

    if ((player != null) && (seat != -1))
    {
      FloatingText floatingText = new FloatingText();

      floatingText.show(new StringBuffer(String.valueOf(player.name)).append(" đã rời sàn").toString(), this.slots[seat].x, this.slots[seat].y + 50, 16776960, 0);
    }

    super.showLeaveMessage(playerId);
  }

  /**
   * cells and amounts are parallel arrays, and a cell of -1 skips its entry. playerId's seat
   * selects the foodGrid row; a player no longer seated is skipped.
   */
  public final void applyFeed(int playerId, byte[] cells, byte[] amounts, boolean canOpen)
  {
    // Only the host gets Open, and only when canOpen is set, even if playerId has no seat.
    if ((canOpen) && (this.hostId == NuoiThuMidlet.myPlayer.id)) {
      this.centerCommand = this.openCmd;
    }

    int seat = indexOf(playerId);
    if (seat == -1) {
      return;
    }

    for (int i = 0; i < cells.length; i++) {
      if (cells[i] != -1)
      {
        // The seat's amount for that cell is overwritten, not added to.
        this.foodGrid[seat][cells[i]] = amounts[i];
      }
    }
  }

  public static void cinitclone() {}

  /**
   * Unlike release, this drops the shared instance without clearing its arrays.
   */
  public static void clears() {
    instance = null;
  }
}
