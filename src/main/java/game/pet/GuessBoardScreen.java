/*
 * Runs a two-player hidden-grid guessing match. startGame opens a setup phase where the player
 * moves a cursor and places exactly boardSize marks through PlaceAction and RemoveAction; at that
 * count the center command becomes ConfirmAction, which sends the grid. Turns then come from
 * restart and showResult: on the local player's turn the view scrolls one screen width left to the
 * enemy board and HintAction sends the cursor cell as a guess. showResult records hits and misses
 * on both grids and schedules the next turn, which updateLogic applies 100 frames later. Both
 * boards share one wide coordinate space, the own board at contentX and the enemy board one screen
 * width to its right, and paint eases a translation between them. finishGame shows a result dialog
 * and leaves after a short countdown.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GuessBoardScreen extends BaseScene {
   private static GuessBoardScreen instance = null;
   /**
    * True from startGame until the grid is confirmed; while true updateLogic re-chooses the center
    * command every frame.
    */
   private boolean setupPhase = false;
   private Command placeCommand;
   private Command removeCommand;
   private Command doneCommand;
   private Command guessCommand;
   /**
    * Countdown shown in the HUD; it drops by one every 20 active frames and is refilled from score
    * on each turn change.
    */
   private int turnsLeft;
   /**
    * Rows and columns drawn and hit-tested, fixed at 5 by the constructor.
    */
   private int gridSize;
   private int cursorRow;
   private int cursorCol;
   /**
    * Target view offset: 0 shows the own board, -screenWidth the enemy board; paint eases
    * scrollOffset towards it.
    */
   int scrollX = 0;
   private int cellSize;
   private int cellGap;
   /**
    * Id of the player whose turn comes next, applied by aimAt when frameCounter reaches 100.
    */
   private int pendingTarget;
   /**
    * Counts active updateLogic calls; showResult, resetAim and finishGame restart it.
    */
   private int frameCounter;
   private boolean busy;
   /**
    * Set by finishGame; updateLogic then counts down and leaves.
    */
   private boolean gameOver;
   private int winner;
   /**
    * Leftmost offset allowed in paint, set to -screenWidth by the constructor, exactly where the
    * enemy board lies.
    */
   private static int scrollLimit = 0;
   private static int scrollOffset = 0;
   /**
    * Side of the grid arrays and the number of marks to place before confirming; startGame
    * replaces it.
    */
   public int boardSize = 5;
   /**
    * 0 empty, 1 placed mark, 2 hit and 3 miss by the opponent; value 3 draws neither tile nor
    * sprite.
    */
   public byte[][] playerGrid;
   /**
    * Results of the local player's guesses: 0 unguessed, 2 hit, 3 miss.
    */
   private byte[][] enemyGrid;
   public int placedCount = 0;
   private Image boardBackground;
   /**
    * Full-screen image holding the backdrop and scenery, built once in the constructor and drawn
    * before the translation, so it does not scroll with the boards.
    */
   private Image boardBuffer;
   private SpriteSheet hitSprite;
   private SpriteSheet missSprite;
   /**
    * 0 or 1, flipped on each turn change, choosing the left or right corner for the turn timer.
    */
   private short hudSide = 0;
   /**
    * Per-turn time set by restart, copied back into turnsLeft at every turn change.
    */
   private short score = 0;

   static {
      Static.regClass(21);
      cinitclone();
   }

   public static void cinitclone() {
      scrollOffset = 0;
   }

   public static void clears() {
      instance = null;
      scrollLimit = 0;
      scrollOffset = 0;
   }

   private GuessBoardScreen(int mode) {
      super(2);
      this.hitSprite = DataStore.getInstance().getSprite(1);
      this.missSprite = DataStore.getInstance().getSprite(2);
      this.busy = false;
      Backdrop.instance.setCurrentMap(2);
      this.slots[0] = new PetSlot(10, Config.screenHeight - 100);
      this.slots[0].direction = 0;
      this.slots[1] = new PetSlot(Config.screenWidth - 70, this.slots[0].y);
      this.slots[1].direction = 1;
      this.gridSize = 5;
      this.cellSize = 32;
      this.cellGap = 5;
      // Each cell steps 37 px, so 5 cells span 185 px; on a 240x320 screen the square board starts
      // at contentX 27 and contentY 67.
      this.contentWidth = (this.cellSize + this.cellGap) * this.gridSize;
      this.contentHeight = this.contentWidth;
      this.contentX = Config.screenWidth - this.contentWidth >> 1;
      this.contentY = Config.screenHeight - this.contentHeight >> 1;
      scrollLimit = -Config.screenWidth;
      // Draws the scenery once into an off-screen image so paint needs a single drawImage instead
      // of repainting backdrop and decorations each frame.
      this.boardBuffer = Image.createImage(Config.screenWidth, Config.screenHeight);
      Graphics bufferGraphics = this.boardBuffer.getGraphics();
      Backdrop.instance.draw(bufferGraphics, 0, 0);
      // Each y value is the bottom edge of the image.
      bufferGraphics.drawImage(Assets.instance.topImage, this.contentX + 10, this.contentY - 5, Graphics.BOTTOM | Graphics.HCENTER);
      bufferGraphics.drawImage(Assets.instance.topImage, 600, this.contentY - 10, Graphics.BOTTOM | Graphics.HCENTER);
      bufferGraphics.drawImage(Assets.instance.sceneryImage, this.contentX + this.contentWidth, this.contentY - 15, Graphics.BOTTOM | Graphics.HCENTER);
      bufferGraphics.drawImage(Assets.instance.sceneryImage, this.contentX + this.contentWidth + Assets.instance.sceneryImage.getWidth(), this.contentY - 15, Graphics.BOTTOM | Graphics.HCENTER);
      bufferGraphics.drawImage(Assets.instance.sceneryImage, this.contentX + this.contentWidth + 250, this.contentY - 25, Graphics.BOTTOM | Graphics.HCENTER);
      bufferGraphics.drawImage(Assets.instance.sceneryImage, this.contentX + this.contentWidth + 80, this.contentY - 30, Graphics.BOTTOM | Graphics.HCENTER);
      // Each of the four decorations is optional and skipped when DataStore returns null.
      Player decoration = DataStore.getInstance().getDecoration(4);
      if (decoration != null) {
         decoration.draw(bufferGraphics, this.contentX + this.contentWidth + 35, this.contentY - 35);
      }

      decoration = DataStore.getInstance().getDecoration(1);
      if (decoration != null) {
         decoration.draw(bufferGraphics, this.contentX + this.contentWidth + 150, this.contentY - 25);
      }

      bufferGraphics.drawImage(Assets.instance.sceneryImage, this.contentX + 10, this.contentY + this.contentHeight + 45, Graphics.BOTTOM | Graphics.HCENTER);
      bufferGraphics.drawImage(Assets.instance.sceneryImage, this.contentX + 10 + Assets.instance.sceneryImage.getWidth(), this.contentY + this.contentHeight + 45, Graphics.BOTTOM | Graphics.HCENTER);
      bufferGraphics.drawImage(Assets.instance.sceneryImage, this.contentX + this.contentWidth + 250, this.contentY + this.contentHeight + 50, Graphics.BOTTOM | Graphics.HCENTER);
      bufferGraphics.drawImage(Assets.instance.sceneryImage, this.contentX + this.contentWidth + 80, this.contentY + this.contentHeight + 60, Graphics.BOTTOM | Graphics.HCENTER);
      decoration = DataStore.getInstance().getDecoration(2);
      if (decoration != null) {
         decoration.draw(bufferGraphics, this.contentX + this.contentWidth + 20, this.contentY + this.contentHeight + 10);
      }

      decoration = DataStore.getInstance().getDecoration(3);
      if (decoration != null) {
         decoration.draw(bufferGraphics, this.contentX + this.contentWidth + 50, this.contentY + this.contentHeight + 20);
      }

      this.boardBackground = ImageLoader.load(41);
      // Built once and swapped into centerCommand by updateLogic, startGame and aimAt.
      this.placeCommand = new Command("Đặt", new PlaceAction(this));
      this.removeCommand = new Command("Bỏ", new RemoveAction(this));
      this.doneCommand = new Command("Xong", new ConfirmAction(this));
      this.guessCommand = new Command("Đoán", new HintAction(this));
   }

   /**
    * Lazily builds the singleton; after releaseResources the next call rebuilds the buffer and
    * images.
    */
   public static GuessBoardScreen getInstance() {
      if (instance == null) {
         instance = new GuessBoardScreen(2);
      }

      return instance;
   }

   /**
    * Nulls the images and grids on the old instance as well as the singleton, so their memory can
    * go even if another reference to the screen remains.
    */
   public static void releaseResources() {
      if (instance != null) {
         instance.boardBackground = null;
         instance.boardBuffer = null;
         instance.chatBox = null;
         instance.playerGrid = null;
         instance.enemyGrid = null;
         instance.fighters = null;
         instance.slots = null;
      }

      instance = null;
   }

   /**
    * Clears the setup flag before BaseScene.enter takes the room.
    */
   public final void initRoom(byte kind, byte option, Vector members, int first, int second) {
      this.setupPhase = false;
      super.enter(kind, option, members, first, second);
   }

   /**
    * time is the first turn countdown and size the board side; both parameters are reused as loop
    * counters once their values are stored.
    */
   public final void startGame(int time, int size) {
      this.clearState();
      this.setupPhase = true;
      this.turnsLeft = time;
      this.cursorRow = this.cursorCol = 0;
      this.scrollX = 0;
      this.placedCount = 0;
      this.boardSize = size;
      this.playerGrid = null;
      this.enemyGrid = null;
      this.playerGrid = new byte[this.boardSize][this.boardSize];
      this.enemyGrid = new byte[this.boardSize][this.boardSize];

      for(size = 0; size < this.boardSize; ++size) {
         for(time = 0; time < this.boardSize; ++time) {
            this.playerGrid[size][time] = this.enemyGrid[size][time] = 0;
         }
      }

      // Starts on the place command; updateLogic revises it from the cell under the cursor.
      this.centerCommand = this.placeCommand;
      this.rightCommand = null;
      this.gameOver = false;
      Config.invalidate();
   }

   public final void paint(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      g.drawImage(this.boardBuffer, 0, 0, 0);
      // Ease the view offset towards scrollX, clamped between both boards
      if (scrollOffset != this.scrollX) {
         // Fixed-point easing with 4 fractional bits moves an eighth of the remaining distance per
         // frame. From 0 towards -240: velocity -480, offset -30, carry 0; next -420 gives -27
         // with 12 sixteenths carried, offset -57. The arithmetic shift floors negative steps.
         BaseScreen.scrollVelocity = this.scrollX - scrollOffset << 1;
         BaseScreen.scrollRemainder += BaseScreen.scrollVelocity;
         scrollOffset += BaseScreen.scrollRemainder >> 4;
         BaseScreen.scrollRemainder &= 15;
         // Snaps both target and offset to the limits so an overshoot cannot keep easing past
         // either board.
         if (scrollOffset < scrollLimit) {
            this.scrollX = scrollLimit;
            scrollOffset = this.scrollX;
         }

         if (scrollOffset > 0) {
            this.scrollX = scrollOffset = 0;
         }
      }

      // Everything after this is drawn in board space; HUD items subtract scrollOffset to stay
      // fixed on screen.
      g.translate(scrollOffset, 0);
      if (this.isActive()) {
         int i;
         // Only the first fighter that is not the local player is shown, at the top right; the
         // local player goes top left.
         for(i = 0; i < this.fighterCount; ++i) {
            if (this.fighters[i].id != NuoiThuMidlet.player.id) {
               this.fighters[i].drawInfo(g, Config.screenWidth - 67 - scrollOffset, 5, 75);
               break;
            }
         }

         NuoiThuMidlet.player.drawInfo(g, 2 - scrollOffset, 5, 75);

         // For each cell the own board draws at contentX and the enemy board one screen width to
         // the right; an empty cell gets the tile, a mark a sprite whose y is one 37 px step below
         // the tile's top. Value 2 uses frame 3 and value 1 frame 0, hitSprite on the own board
         // and missSprite on the enemy board.
         for(i = 0; i < this.gridSize; ++i) {
            int rowOffset = i * (this.cellSize + this.cellGap);

            for(int j = 0; j < this.gridSize; ++j) {
               int cellX;
               int cellY;
               if (this.playerGrid[i][j] == 0) {
                  g.drawImage(this.boardBackground, this.contentX + j * (this.cellSize + this.cellGap), this.contentY + rowOffset, 0);
               } else {
                  cellX = this.contentX + j * (this.cellSize + this.cellGap);
                  cellY = this.contentY + rowOffset + (this.cellSize + this.cellGap);
                  if (this.playerGrid[i][j] == 2) {
                     this.hitSprite.drawFrame(g, 1, 3, cellX, cellY, 0);
                  } else if (this.playerGrid[i][j] == 1) {
                     this.hitSprite.drawFrame(g, 1, 0, cellX, cellY, 0);
                  }
               }

               if (this.enemyGrid[i][j] == 0) {
                  g.drawImage(this.boardBackground, Config.screenWidth + this.contentX + j * (this.cellSize + this.cellGap), this.contentY + rowOffset, 0);
               } else {
                  cellX = Config.screenWidth + this.contentX + j * (this.cellSize + this.cellGap);
                  cellY = this.contentY + rowOffset + (this.cellSize + this.cellGap);
                  if (this.enemyGrid[i][j] == 2) {
                     this.missSprite.drawFrame(g, 1, 3, cellX, cellY, 0);
                  } else if (this.enemyGrid[i][j] == 1) {
                     this.missSprite.drawFrame(g, 1, 0, cellX, cellY, 0);
                  }
               }
            }
         }

         // Subtracts scrollX, the target rather than the eased offset, so while aiming at the
         // enemy board the cursor jumps to it at once.
         Assets.instance.icons.draw(19, this.contentX - this.scrollX + this.cursorCol * (this.cellSize + this.cellGap), this.contentY + this.cursorRow * (this.cellSize + this.cellGap), 0, g);
         // During play the timer sits on hudSide's corner; after the game it is centered and
         // counts down to leaving.
         if (!this.gameOver) {
            if (this.hudSide == 0) {
               Hud.drawLabel(g, 5 - scrollOffset, 38, this.turnsLeft + "");
            } else {
               Hud.drawLabel(g, Config.screenWidth - 65 - scrollOffset, 38, this.turnsLeft + "");
            }
         } else {
            Hud.drawLabel(g, Config.centerX - scrollOffset, 38, this.turnsLeft + "");
         }
      }

      super.paint(g);
   }

   public final void updateLogic() {
      if (this.isActive()) {
         if (this.setupPhase) {
            // Rechosen each frame: a marked cell offers remove; once all boardSize marks are
            // placed an empty cell offers done; otherwise place. With 5 of 5 placed, a marked cell
            // shows "Bỏ" and an empty one "Xong".
            this.centerCommand = this.placeCommand;
            if (this.playerGrid[this.cursorRow][this.cursorCol] == 1) {
               this.centerCommand = this.removeCommand;
            }

            if (this.placedCount == this.boardSize && this.playerGrid[this.cursorRow][this.cursorCol] == 0) {
               this.centerCommand = this.doneCommand;
            }
         } else if (this.gameOver) {
            // finishGame sets 5, dropping one every 20 frames, so leaving happens about 100 frames
            // later unless ResultAction leaves first.
            if (this.turnsLeft <= 0) {
               this.scrollX = 0;
               this.leave();
               Config.invalidate();
            }
         } else if (this.frameCounter == 100) {
            this.aimAt(this.pendingTarget);
            this.turnsLeft = this.score;
            this.hudSide = (short)((this.hudSide + 1) % 2);
         }

         ++this.frameCounter;
         if (this.frameCounter % 20 == 0 && this.turnsLeft > 0) {
            --this.turnsLeft;
         }
      }

      super.updateLogic();
   }

   public final void showMessage(String message) {
      super.showMessage(message);
   }

   /**
    * Ends setup, stores the per-turn time in both turnsLeft and score, keeps only the menu command
    * and aims at target at once, without the 100-frame delay.
    */
   public final void restart(int target, short time) {
      this.setupPhase = false;
      this.turnsLeft = time;
      this.score = time;
      this.rightCommand = this.centerCommand = null;
      this.leftCommand = this.menuCommand;
      this.aimAt(target);
   }

   /**
    * Ignored after the game ends. On the local player's turn it scrolls to the enemy board and
    * offers the guess command; otherwise it shows the own board with no center command.
    */
   private void aimAt(int target) {
      if (!this.gameOver) {
         this.pendingTarget = target;
         if (this.pendingTarget == NuoiThuMidlet.player.id) {
            this.centerCommand = this.guessCommand;
            this.scrollX = -Config.screenWidth;
         } else {
            this.centerCommand = null;
            this.scrollX = 0;
         }
      }
   }

   /**
    * Schedules a turn switch to target 100 frames from now.
    */
   public final void resetAim(int target) {
      this.frameCounter = 0;
      this.pendingTarget = target;
   }

   /**
    * result 1 is a hit: a guess by someone else marks the own grid 2, a guess by the local player
    * the enemy grid 2. A miss marks 3 unless the cell already holds 2, in which case the message
    * changes and no effects play. Either way the next turn is scheduled 100 frames later.
    */
   public final void showResult(int userId, int row, int col, byte result, int nextTarget) {
      FloatingText text = new FloatingText();
      boolean showEffects = true;
      String message;
      if (result == 1) {
         if (userId != NuoiThuMidlet.player.id) {
            this.playerGrid[row][col] = 2;
         } else {
            this.enemyGrid[row][col] = 2;
         }

         message = "Trúng";
      } else {
         message = "Hụt";
         if (userId == NuoiThuMidlet.player.id) {
            if (this.enemyGrid[row][col] != 2) {
               this.enemyGrid[row][col] = 3;
            } else {
               message = "Thú này đã được đoán";
               showEffects = false;
            }
         } else if (this.playerGrid[row][col] != 2) {
            this.playerGrid[row][col] = 3;
         } else {
            message = "Thú này đã được đoán";
            showEffects = false;
         }
      }

      // Floating text and effects start 10 px inside the cell's top-left corner.
      int textY = row * (this.cellSize + this.cellGap) + this.contentY + 10;
      int textX = this.contentX + col * (this.cellSize + this.cellGap) + 10;
      text.show(message, textX, textY, 65280, 0);
      if (showEffects) {
         // One Effect of type 0 and three of type 3, each with random values from Util.
         Effect flash = new Effect();
         flash.setup(textX, textY, 0, 0, (byte)0);
         Effect firstSpark = new Effect();
         firstSpark.setup(textX, textY, Util.randomBelow(4), Util.random(-8, -5), (byte)3);
         Effect secondSpark = new Effect();
         secondSpark.setup(textX, textY, Util.randomBelow(4), Util.random(-8, -5), (byte)3);
         Effect thirdSpark = new Effect();
         thirdSpark.setup(textX, textY, Util.randomBelow(4), Util.random(-8, -5), (byte)3);
      }

      this.frameCounter = 0;
      this.pendingTarget = nextTarget;
   }

   public final void finishGame(int winnerId) {
      this.gameOver = true;
      this.winner = winnerId;
      this.frameCounter = 0;
      this.turnsLeft = 5;
      String message;
      if (winnerId == NuoiThuMidlet.player.id) {
         if (this.stake > 0) {
            // Winner gets twice the stake less a fifth of it: stake 100 gives 200 - 20 = 180;
            // integer division drops fractions.
            int reward = (this.stake << 1) - this.stake / 5;
            message = new StringBuffer("Bạn đã chiến thắng! \n Bạn được: ").append(reward).toString();
         } else {
            message = "Bạn đã chiến thắng!";
         }
      } else if (this.stake > 0) {
         message = new StringBuffer("Bạn đã thua! \n Bạn bị trừ: ").append(this.stake).toString();
      } else {
         message = "Bạn đã thua!";
      }

      // Confirming the dialog leaves at once through ResultAction; otherwise updateLogic leaves
      // when the countdown reaches 0.
      Config.showDialog(message, new ResultAction(this));
      this.setupPhase = false;

      // Marks every fighter except hostId as not ready.
      for(int i = 0; i < this.fighters.length; ++i) {
         if (this.fighters[i] != null && this.fighters[i].id != hostId) {
            this.fighters[i].active = false;
         }
      }

   }

   /**
    * Hit boxes use contentX, where whichever board is scrolled into view appears on screen.
    */
   public final void updateInput() {
      if (this.isActive()) {
         if (Config.pointerPressed) {
            // The cursor's tap box is the cell shifted 10 px right and down, the same anchor as
            // the floating text.
            int cursorY = this.cursorRow * (this.cellSize + this.cellGap) + this.contentY + 10;
            int cursorX = this.contentX + this.cursorCol * (this.cellSize + this.cellGap) + 10;
            // Tapping the selected cell triggers the current action
            if (Config.isPointerIn(cursorX, cursorY, this.cellSize, this.cellSize)) {
               if (this.centerCommand != null) {
                  this.centerCommand.action.invoke();
               }

               // Returning skips the arrow keys and the soft-key handling of super.updateInput for
               // this frame.
               return;
            }

            for(int row = 0; row < this.gridSize; ++row) {
               int rowOffset = row * (this.cellSize + this.cellGap);

               for(int col = 0; col < this.gridSize; ++col) {
                  if (Config.isPointerIn(this.contentX + col * (this.cellSize + this.cellGap), this.contentY + rowOffset, this.cellSize, this.cellSize)) {
                     this.cursorCol = col;
                     this.cursorRow = row;
                     return;
                  }
               }
            }
         }

         // Keys 8, 2, 4 and 6 move down, up, left and right, one per frame, wrapping at the edges:
         // row 4 plus down gives row 0.
         if (Config.keys[8]) {
            ++this.cursorRow;
            if (this.cursorRow >= this.gridSize) {
               this.cursorRow = 0;
            }

            Config.keys[8] = false;
         } else if (Config.keys[2]) {
            --this.cursorRow;
            if (this.cursorRow < 0) {
               this.cursorRow = this.gridSize - 1;
            }

            Config.keys[2] = false;
         } else if (Config.keys[4]) {
            --this.cursorCol;
            if (this.cursorCol < 0) {
               this.cursorCol = this.gridSize - 1;
            }

            Config.keys[4] = false;
         } else if (Config.keys[6]) {
            ++this.cursorCol;
            if (this.cursorCol >= this.gridSize) {
               this.cursorCol = 0;
            }

            Config.keys[6] = false;
         }
      }

      super.updateInput();
   }

   /**
    * Accessors for the action classes, which read the cursor to pick the cell.
    */
   static int getCursorRow(GuessBoardScreen screen) {
      return screen.cursorRow;
   }

   static int getCursorCol(GuessBoardScreen screen) {
      return screen.cursorCol;
   }

   /**
    * Clears the setup flag; ConfirmAction calls it after sending the grid.
    */
   static void setSetupPhase(GuessBoardScreen screen, boolean enabled) {
      screen.setupPhase = false;
   }
}
