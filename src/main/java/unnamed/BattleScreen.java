/*
 * Runs a two-player dice battle: callers use startTurn to begin, fire for each roll result,
 * setPendingResult for rewards and endBattle to finish, while update advances the timers and paint
 * draws from the same fields. The index pair convertDirection (attacker) and secondaryPlayer
 * (defender) links them: fire starts an attack run, update moves the attacker out by swapOffset,
 * plays the hit and brings it back, and resetTurn clears the run. If endBattle came first, the hit
 * ends the battle through showResult and a five-step countdown closes the screen. One instance is
 * shared through getInstance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * Turn-based dice battle between two pets.
 * Draws the arena, animates the attack run and shows the result.
 */
public final class BattleScreen extends BaseScene {

	// Blink effect timers
	private int blinkCountdown = CollectionUtil.random(20, 40);
	private boolean blinking = false;

	// Dice / countdown value shown in the top bar
	private short timeLeft = 0;

	private int frameCounter = 0;
	private short animFrame = 0; // Animation frame for UI elements (0-3)

	// Control flags
	private boolean isAuto = false; // Dice animation running after a roll
	/**
	 * Shared by the dice-face cycle and the end countdown; fire and endBattle reset it to 0.
	 */
	private int timer = 0; // General timer
	private int shakeX = 0, shakeY = 0; // Screen shake effect

	// Battle state
	private boolean isEnd = false;
	private int winnerId; // Winner player ID
	private boolean isEndCounting = false; // Final countdown active
	private boolean isSwapping = false; // Movement animation active flag
	/**
	 * Also used by resetTurn as the facing value to restore, since player 0 starts facing 0 and
	 * player 1 facing 1.
	 */
	private byte convertDirection = 0; // Index of the attacking player
	private byte secondaryPlayer = 0; // Index of the attacked player
	/**
	 * Changes only in steps of 5, so it is always a multiple of 5 and can return to exactly 0.
	 */
	private int swapOffset = 0; // Movement offset distance
	private int swapDistance; // Distance of the attack run
	private boolean isSwapBack = false; // Reverse movement animation flag

	// UI Buttons and labels
	private Button rollButton;
	private int countdown; // Countdown timer
	/**
	 * Copied back into countdown at turn start, on each roll and at each turn switch.
	 */
	private int turnOwner; // Countdown start value for a turn

	// Battle stats
	private int[] scores;
	/**
	 * Indexed by side; fire takes one from the defender's entry on each attack run.
	 */
	private int[] shotsLeft; // Hits each player can still take

	private int screenHeight;
	private Image world;

	// Static message arrays
	private static String[] winMessages;

	private static String[] loseMessages;

	static {
		// cinitclone is public so the message arrays can be rebuilt after clears has dropped them.
		Static.regClass(8);
		cinitclone();
	}

	public static void cinitclone() {
		winMessages = new String[] {
				"HeHe, thắng rồi",
				"Hận đời vô đối!",
				"Hay không bằng hên",
				"Chết mày chưa",
				"Cho mày chừa",
				"Quá dễ dàng",
				"Đối thủ quá kém",
				"Thắng rùi!!!",
				"Đầu óc ngu si, tứ chi phát triển"
		};
		loseMessages = new String[] {
				"Đau quá !",
				"Chết tui rồi",
				"Hên ghê !",
				"Hix hix",
				"Hu hu",
				"Xui quá !",
				"Nản thiệt",
				"Vãi quá",
				"...",
				"Nhường 1 lượt đó",
				"Hay đó",
				"Ac thiệt !",
				"Rõ nản",
				"Thúi hẻo rùi",
				"Xúi quẩy"
		};
	}

	/**
	 * Side index of the player who rolled last; paint shows the countdown only over the other
	 * side.
	 */
	private int lastSide;

	// Result stored until the battle end animation is done
	private int targetId;
	/**
	 * Filled only after endBattle, then added to stats[0] by showResult.
	 */
	private int pendingDamage;
	private String pendingText;

	// Singleton instance
	private static BattleScreen instance;
	private int currentSide;

	/**
	 * Get singleton instance of BattleScreen
	 * Creates new instance if none exists
	 */
	public static BattleScreen getInstance() {
		// Lazily built on first use; dispose or clears must run before a new instance is made.
		if (instance == null) {
			instance = new BattleScreen(2);
		}
		return instance;
	}

	/**
	 * Cleanup method to release references and memory
	 */
	public static void dispose() {
		// Drops the large arrays and the backdrop image so they can be collected, then forgets the
		// instance.
		if (instance != null) {
			instance.shotsLeft = null;
			instance.scores = null;
			instance.world = null;
			instance.VS = null;
			instance.players = null;
			instance.positions = null;
		}
		instance = null;
	}

	private BattleScreen(int nl) {

		super(2);
		fullScreen = true;
		// Player 0 stands at x 10 facing 0, player 1 at 70 px from the right edge facing 1, both
		// on one row; all run geometry is measured from these x values.
		positions[0] = new Player(10, Dialogs.screenHeight - 150);
		positions[0].direction = 0;
		positions[1] = new Player(Dialogs.screenWidth - 70, positions[0].y);
		positions[1].direction = 1;
		// Initialize buttons
		rollButton = new Button("Đổ xúc xắc", new RollCallback(this));
		scores = new int[2];
		shotsLeft = new int[2];

		screenHeight = Dialogs.screenHeight;
		BackgroundRenderer.instance.prepare(3);
		// Create static background image
		world = Image.createImage(Dialogs.screenWidth, Dialogs.screenHeight);
		// The backdrop is drawn once into an off-screen image so paint only has to copy it,
		// shifted by the shake offset.
		Graphics tempG = world.getGraphics();

		// sky
		int w = Dialogs.screenWidth;
		int h= Dialogs.screenHeight;

		tempG.setClip(0, 0, w, h+10);
		tempG.setColor(0x8BE2FF);
		tempG.fillRect(0, 0, w, h);

		// ground
		int rclen = 168;
		// Ground tiles are 168 px wide and start 168 px above the bottom, e.g. at y 152 on a 320
		// px tall screen.
		int groundBotX = h-rclen;

		// draw miengcho
		int miengchoY = groundBotX-ImageBank.instance.miengcho.getHeight() + 48;


		int mclen = ImageBank.instance.miengcho.getWidth();
		for(int i=0; i<w; i+=mclen) {
			// Anchor 20 is TOP | LEFT in MIDP, so x and y are the tile's top-left corner.
			tempG.drawImage(ImageBank.instance.miengcho,i,miengchoY, Graphics.TOP | Graphics.LEFT);
		}

		for(int j=0;j<w; j+=rclen) {
			BackgroundRenderer.instance.draw(tempG, j, groundBotX);
		}
		int rclenInth = ImageBank.instance.rang.getWidth();
		groundBotX+=10;

		int signX = (w/2-(ImageBank.instance.nentrai.getWidth()>>1));

		int nentraiX = w/2-(ImageBank.instance.nentrai.getWidth()>>1) + 5;
		// Start 5 px inside the sign's left edge and step back before drawing, so tiles meet the
		// sign and the last one starts at or left of x 0.
		while(!(nentraiX<0)) {
			nentraiX-=rclenInth;
			tempG.drawImage(ImageBank.instance.rang,nentraiX,groundBotX,Graphics.TOP | Graphics.LEFT);
		}

		int nenphaiX = w/2+(ImageBank.instance.nentrai.getWidth()>>1) -5;
		// Draws rightward from 5 px inside the sign's right edge until a tile would start past the
		// screen width.
		while (!(nenphaiX>w)) {
			tempG.drawImage(ImageBank.instance.rang,nenphaiX,groundBotX,Graphics.TOP | Graphics.LEFT);
			nenphaiX+=rclenInth;
		}

		// draw label arena
		tempG.drawImage(ImageBank.instance.nentrai,signX,groundBotX+ImageBank.instance.rang.getHeight(), Graphics.BOTTOM | Graphics.LEFT);

		TextDraw.drawLabel(tempG,"Đấu trường",w/2,groundBotX+ImageBank.instance.rang.getHeight()-ImageBank.instance.nentrai.getHeight()+ 17, 0xffffff, 3);
	}

	/**
	 * Passes the setup data on to the base screen; a new table has no end countdown running
	 */
	public final void setup(byte targetId, byte pointerX, Vector c, int pointerY, int currentSide) {
		super.setup(targetId, pointerX, c, pointerY, currentSide);
		isEndCounting = false;
	}

	/**
	 * Begin battle with two players
	 * Handles initial turn order and countdown setup
	 */
	public final void startTurn(int targetId, short killCount, short shotCount, short steaCount) {
		Dialogs.closeDialog();

		// Reset scores
		scores[1] = 0;
		scores[0] = 0;

		shotsLeft[0] = shotCount;
		shotsLeft[1] = steaCount;

		resetBoard();

		// Setup first player's turn
		turnPlayerId = targetId;
		// Starting above 100 keeps the turn switch at tick 100 in update from firing, since
		// turnTick only counts up.
		turnTick = 101;

		// Only the local player gets the roll button.
		if (targetId == NuoiThuMidlet.player.id) {
			centerButton = rollButton;
		} else {
			centerButton = null;
		}

		turnOwner = killCount;
		countdown = turnOwner;
		isEndCounting = false;
		isEnd = false;
		// No result is held for this battle yet.
		this.targetId = -1;
		pendingDamage = 0;
		isAuto = false;
		isSwapBack = false;

		// Side of the other player
		lastSide = indexOfPlayer(targetId);
		// lastSide becomes the side opposite the starting player.
		lastSide = lastSide == 0 ? 1 : 0;
		currentSide = lastSide;

		// currentSide was just set to lastSide, so this check always holds: the dice face starts
		// cycling when the local player is the one who starts.
		if (currentSide == lastSide) {
			if (turnPlayerId == NuoiThuMidlet.player.id)
				isAuto = true;
		}

	}

	/** Render entire battle scene */
	public final void paint(Graphics g) {
		int clipX, clipY;
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		clipX = Dialogs.screenWidth;
		clipY = Dialogs.screenHeight;
		g.setClip(0, 0, clipX, clipY);

		// Draw background with shake effect
		g.drawImage(world, shakeX, shakeY, 0);

		int rclenInth = ImageBank.instance.rang.getHeight();

		// Draw top status bar
		UiPainter.drawTopBar(g, timeLeft, Dialogs.halfWidth, (screenHeight -168) + (rclenInth -ImageBank.instance.nentrai.getHeight())-5, animFrame, blinking);

		// Draw players
		if (isPlaying()) {
			for (int plrCount = 0; plrCount < playerCount; ++plrCount) {
				if (players[plrCount].id != -1) {
					int id = plrCount;
					players[plrCount].drawAvatar(g, positions[id].x, 5, 75);
					UiPainter.drawPetStats(g, positions[id].x + 25, 40,
							players[plrCount].pet.species.kind, shotsLeft[plrCount], players[plrCount].pet.level);

					// The attacker is drawn with pose argument 1 and shifted by swapOffset while
					// running; after the hit the defender uses 3, all others 0; sprites facing 1
					// move 30 px right.
					if (isSwapping && plrCount == convertDirection) {
						players[plrCount].pet.draw(g, 1, 1, shakeX + swapOffset + positions[id].x
								+ ((positions[id].direction == 1) ? 30 : 0), shakeY + screenHeight - 50, positions[id].direction);
					}
					else if (isEndCounting) {
						if (id == secondaryPlayer) {
							players[plrCount].pet.draw(g, 1, 3, shakeX + positions[id].x
									+ ((positions[id].direction == 1) ? 30 : 0), shakeY + screenHeight - 50, positions[id].direction);
						} else {
							players[plrCount].pet.draw(g, 1, 0, shakeX + positions[id].x
									+ ((positions[id].direction == 1) ? 30 : 0), shakeY + screenHeight - 50, positions[id].direction);

						}
					}
					else if (id == secondaryPlayer && isSwapBack) {
						players[plrCount].pet.draw(g, 1, 3, shakeX + positions[id].x
								+ ((positions[id].direction == 1) ? 30 : 0), shakeY + screenHeight - 50, positions[id].direction);
					}
					else
						players[plrCount].pet.draw(g, 1, 0, shakeX + positions[id].x
								+ ((positions[id].direction == 1) ? 30 : 0), shakeY + screenHeight - 50, positions[id].direction);

					// The accessory follows the same x rule, including the run offset for the
					// attacker, on the pets' row.
					if (players[plrCount].pet.hasAccessory) {
						BattlePlayer plr = players[plrCount];
						plr.pet.accessory.direction = positions[plrCount].direction;
						if (id == convertDirection) {
							plr.pet.accessory.x = swapOffset + positions[plrCount].x
									+ ((positions[plrCount].direction == 1) ? 30 : 0);
						} else {
							plr.pet.accessory.x = positions[plrCount].x
									+ ((positions[plrCount].direction == 1) ? 30 : 0);
						}
						plr.pet.accessory.y = screenHeight - 50;
						plr.pet.drawAccessory(g);
					}

					TextDraw.drawText(g, scores[id] + "",
							positions[id].x + 25,
							45,
							0x3A001E, 0);

					// The countdown label marks the player expected to roll next and is hidden
					// once the battle has ended.
					if (id != lastSide && !isEnd){
						HudRenderer.drawLabel(g, positions[id].x, 38, countdown + "");
					}
				}
			}
		}
		super.paint(g);
	}

	/** Handle timing and turn management */
	@Override
	public final void update() {
		// Screen shake decay
		int dir = 1;
		// Each step flips the sign and moves one unit toward zero, e.g. shakeX 4 gives -3, 2, -1,
		// 0; each axis decays until it is zero.
		if (shakeX != 0 || shakeY != 0) {
			if (shakeX < 0)
				dir = -1;
			if (shakeX != 0)
				shakeX -= shakeX * 2 - dir;
			dir = shakeY < 0 ? -1 : 1;
			if (shakeY != 0)
				shakeY -= shakeY * 2 - dir;
		}
		// blinking is true while the counter is 1 or 0, a two-update blink, then a new delay is
		// drawn.
		blinkCountdown--;
		if (blinkCountdown < 2)
			blinking = true;
		if (blinkCountdown < 0) {
			blinking = false;
			blinkCountdown = CollectionUtil.random(20, 40);
		}

		// Update animation
		frameCounter++;
		// animFrame advances once every three updates and wraps through 0 to 3.
		if (frameCounter > 2) {
			animFrame++;
			animFrame %= 4;
			frameCounter = 0;
		}

		// Cycle the dice face while rolling
		if (isAuto) {
			timer++;
			// While a roll is pending the top bar cycles faces 1 to 6 until fire shows the real
			// value.
			timeLeft = (short)(timer % 6 + 1);
		}


		if (isSwapping) {
			int spd = 5;
			if (isSwapBack){

				players[convertDirection].pet.nextFrame();
				// Positions do not change during a run, so the return leg takes back the outward
				// steps exactly.
				if (positions[secondaryPlayer].x > positions[convertDirection].x) {
					swapOffset -= spd;
				} else {
					swapOffset += spd;
				}


				// Because the offset moves in steps of 5 it comes back to exactly 0; e.g. a
				// swapDistance of 23 ends the outward leg at 25 and five steps return it.
				if (Math.abs(swapOffset) <= 0) {
					resetTurn();
				}
			} else {

				players[convertDirection].pet.nextFrame();

				if (positions[secondaryPlayer].x > positions[convertDirection].x) {
					swapOffset += spd;
				} else {
					swapOffset -= spd;
				}

				// On arrival the attacker turns around, the screen shakes and the hit effects,
				// text and speech start; isSwapBack makes this run once per attack.
				if (Math.abs(swapOffset) >= swapDistance) {

					if (positions[convertDirection].direction == 0) {
						positions[convertDirection].direction = 1;
					} else {
						positions[convertDirection].direction = 0;
					}

					isSwapBack = true;
					shakeX = CollectionUtil.random(2, 5);
					shakeY = CollectionUtil.random(2, 5);

					int xOffset = 0;

					// A defender at index 0 gets its effects shifted by 15 px plus its pet's
					// anchor offset.
					if (secondaryPlayer == 0) {
						xOffset = 15;
					}

					int vpY = 0;
					if (secondaryPlayer == 0) {
						vpY = players[secondaryPlayer].pet.species.frameWidths[1];
					}

					// Ten particles: j 0 to 4 use kind 3, 5 to 7 kind 2, 8 and 9 kind 1.
					for (int j = 0; j < 10; j++) {
						int vx = CollectionUtil.randomBelow(2);
						int vy = CollectionUtil.randomBelow(2);
						// If both velocities come out zero, vx is set to 1 so no particle stands
						// still.
						if (vx == 0 && vx == vy) {
							vx = 1;
						}
						int loai = 3;
						if (j > 4) {
							loai = 2;
						}
						if (j > 7) {
							loai = 1;
						}
						Effect ef = new Effect();
						ef.start(positions[secondaryPlayer].x
										+ xOffset
										+ vpY, Dialogs.screenHeight - 70, vx, vy,
								(byte) loai, (byte) 8);
					}
					Effect ef = new Effect();
					ef.start(positions[secondaryPlayer].x
							+ xOffset
							+ vpY, Dialogs.screenHeight - 70, 0, 0,
							(byte) 2, (byte) 7);

					FloatingText panh = new FloatingText();
					panh.show("-1 giọt", positions[secondaryPlayer].x
							+ xOffset
							+ vpY, Dialogs.screenHeight - 70, 65280, 0);

					BattlePlayer pd = findPlayer(players[secondaryPlayer].id);
					// random(0, length) is used as an index, so its result must stay below
					// the array length.
					pd.pet.say(loseMessages[CollectionUtil.random(0, loseMessages.length)]);
					pd.pet.speechTime = 50;

					// endBattle arrived before this hit, so the hit ends the battle.
					if (isEnd) {
						isAuto =false;
						isEndCounting = true;

						BattlePlayer epd = findPlayer(players[convertDirection].id);
						epd.pet.say(winMessages[CollectionUtil.random(0, winMessages.length)]);
						epd.pet.speechTime = 50;

						showResult();
					}
				}
			}
		}

		// Update players
		if (isPlaying()) {
			// Update battle timers
			turnTick++;
			// The countdown drops once every 20 ticks, e.g. from 10 to 0 over 200 updates.
			if (turnTick % 20 == 0){
				if (countdown > 0) {
					countdown--;
				}
			}

			// Only reached after fire has set turnTick to 0 for an attack run, so the switch comes
			// 100 updates after the roll; turnPlayerId already holds the next player from fire.
			if (turnTick == 100) {
				// Switch turns
				if (turnPlayerId == NuoiThuMidlet.player.id) {
					resetTurn();
					countdown = turnOwner;
					centerButton = rollButton;
				} else {
					centerButton = null;
				}
				if (isEnd){
					centerButton = null;
				}
				countdown = turnOwner;
			}

			BattlePlayer plr;
			for (int plrCount = 0; plrCount < playerCount; ++plrCount) {
				(plr = players[plrCount]).pet.update();
			}

			// timeLeft starts at 5 from endBattle and falls every 20 ticks, so the screen closes
			// about 100 updates after the end countdown starts.
			if (isEndCounting) {
				// Battle end countdown
				timer++;
				if (timer % 20 == 0)
					timeLeft--;

				if (timeLeft <= 0) {
					close();
					Dialogs.closeDialog();
				}
			}
		}

		// Update system components
		super.update();
	}

	/** Reset turn state for next player */
	private void resetTurn() {
		// Clears scores and the run; the dice face stays on screen while the end countdown uses
		// timeLeft.
		scores[0] = 0;
		scores[1] = 0;
		if (!isEndCounting)
			timeLeft = 0;
		isSwapping = false;

		swapOffset = 0;
		isSwapBack = false;
		// Restores the attacker's facing, turned around on arrival, to its starting value, which
		// equals its index.
		positions[convertDirection].direction = convertDirection;
	}

	/**
	 * End the battle
	 *
	 * @param winner Winner player ID
	 * @param fromServer Show the result right away
	 */
	public final void endBattle(int winner, boolean fromServer) {
		// Without fromServer the result waits until the running attack reaches its target, where
		// update calls showResult.
		this.isEnd = true;
		this.winnerId = winner;

		timeLeft = 5; // Start countdown
		timer = 0;

		if (fromServer) {
			showResult();
		}
	}

	/** Show the battle result screen */
	private void showResult() {
		String notification;
		// targetId here is the player stored by setPendingResult, not a parameter.
		int loserId = indexOfPlayer(targetId);
		PlayerData loser = findPlayer(targetId);

		// Show the stored result texts if the local player won
		if (targetId == NuoiThuMidlet.player.id && targetId == winnerId) {
			FloatingText expText = new FloatingText();
			expText.show(pendingText, positions[loserId].x, 100, 16776960, 0);

			FloatingText scoreText = new FloatingText();
			scoreText.show(pendingDamage + "", positions[loserId].x, 110, 16776960, 0);
		}

		// Add the stored amount to the local player
		if (targetId == NuoiThuMidlet.player.id) {
			NuoiThuMidlet.player.stats[0] = NuoiThuMidlet.player.stats[0] + pendingDamage;
		}

		// Add the stored amount to the target player
		if (loser != null) {
			loser.stats[0] += pendingDamage;

		}

		isAuto = false;
		centerButton = null;

		// Create win/loss message
		if (winnerId == NuoiThuMidlet.player.id) {
			if (stake > 0) {
				// The winner gets twice the stake minus a fifth of it, by integer division; e.g.
				// stake 50 gives 90 and stake 7 gives 13.
				int finalExp = (stake << 1) - (stake/5);
				notification = "Bạn đã chiến thắng!\nBạn được: " + finalExp;
			} else {
				notification = "Bạn đã chiến thắng!";
			}
		} else {
			if (stake > 0) {
				notification = "Bạn đã thua!\nBạn bị trừ: " + stake;
			} else {
				notification = "Bạn đã thua!";
			}
		}

		// Show result dialog
		Dialogs.showDialog(notification, new EndCallback(this));

		// Deactivate every player except the table owner
		for (int i = 0; i < players.length; ++i) {
			// Every player but the owner is marked inactive once the result is shown.
			if (players[i] != null
					&& players[i].id != roomOwnerId) {
				players[i].active = false;
			}
		}
	}

	/**
	 * Apply a dice result
	 *
	 * @param playerId Player who rolled
	 * @param diceValue Rolled value
	 * @param nextPlayerId Next player ID
	 * @param isDraw Show the draw text
	 * @param swapIndex Index of the attacking player or -1
	 */
	public final void fire(int playerId, byte diceValue, int nextPlayerId, boolean isDraw, int swapIndex) {

		// Shows the rolled value, stops the dice cycling and refills the countdown.
		int targetIndex = indexOfPlayer(playerId);
		scores[targetIndex] = diceValue; // Update score
		timeLeft = diceValue;
		timer = 0; // Reset timer

		isAuto = false;

		countdown = turnOwner;
		lastSide = targetIndex; // Update turn

		// swapIndex names the attacker; -1 means this roll starts no attack run.
		if (swapIndex != -1) {
			// Initialize attack run parameters
			isSwapping = true;
			convertDirection = (byte) swapIndex;
			// The defender is whichever of the two indexes the attacker is not.
			secondaryPlayer = 0;
			if (convertDirection == secondaryPlayer) {
				secondaryPlayer = 1;
			}

			short petPX = players[secondaryPlayer].pet.species.frameWidths[1];
			// The run stops short of the defender by the width of the defender's pet frame 1; e.g.
			// x 10 and 170 with width 40 give 120.
			swapDistance = Math.abs(positions[0].x - positions[1].x) - petPX;
			// A zero countdown keeps the turn timer at rest while the run plays.
			countdown = 0;

			shotsLeft[1 - swapIndex]--;
			// turnTick 0 lets update switch the turn at tick 100, after the run has time to
			// finish.
			turnTick = 0;
			turnPlayerId = nextPlayerId;
			centerButton = null;
			return;
		}
		else {
			turnPlayerId = nextPlayerId;
			// Without a run the turn passes at once and 101 keeps the tick-100 switch from firing.
			turnTick = 101;

			if (turnPlayerId == NuoiThuMidlet.player.id) {
				centerButton = rollButton;
			} else {
				centerButton = null;
			}

			// Handle draw case
			if (isDraw) {
				FloatingText drawText = new FloatingText();
				drawText.show("Hòa", Dialogs.halfWidth, Dialogs.halfHeight, 65280, 0);
			}
		}
	}

	/** Alternative message display method */
	public final void showMessage(String message) {
		super.showMessage(message);
	}

	/**
	 * Apply a result now, or store it until the battle end animation is done
	 *
	 * @param attackerId Player ID
	 * @param amount Amount
	 * @param text Result text
	 */
	public final void setPendingResult(int attackerId, int amount, String text) {
		// Before the battle ends the result is applied by the base screen; afterwards it is held
		// for showResult.
		if (!isEnd) {

		super.setPendingResult(attackerId, amount, text);
			return;
		}

		// Store result for after battle
		targetId = attackerId;
		pendingDamage = amount;
		pendingText = text;
	}

	static void setAutoPlay(BattleScreen instance, boolean enabled) {
		// Starts the dice-face cycle in update by setting isAuto.
		instance.isAuto = true;
	}

	static int getTurnOwner(BattleScreen instance) {
		return instance.turnOwner;
	}

	static void setCountdown(BattleScreen instance, int cd) {
		instance.countdown = cd;
	}

	/**
	 * After this, cinitclone must run again before a battle reaches the win or lose messages.
	 */
	public static void clears() {
		instance = null;
		winMessages = null;
		loseMessages = null;
	}
}
