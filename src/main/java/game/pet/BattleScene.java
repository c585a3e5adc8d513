/*
 * Runs a two-fighter dice duel as a lazily created singleton whose constructor pre-renders the
 * static scenery into an off-screen image. paint draws that image, offset by a decaying shake,
 * under the dice HUD, fighter panels, sprites, scores and countdown. Server events drive the
 * state: startBattle seeds a battle, applyHit records a roll and may start a dash-and-return
 * attack, and beginResult and queueMessage buffer the outcome until showResult opens the final
 * dialog. update advances every per-frame timer: blink, sway, dice spin, the attack slide, the
 * countdown and, after the result, a short timer that leaves the scene. The roll command's action
 * calls back through the static accessors to start the player's dice spin.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleScene extends BaseScene
{
	private int startValue; //Gia tri dem nguoc dau moi luot
	private int shownValue; //Gia tri dem nguoc dang hien thi
	
	/**
	 * Offered as centerCommand only when the local player is to move; its action sends the roll to
	 * the server.
	 */
	private Command rollCommand;
	private int[] scores; //Diem cua hai nguoi choi
	/**
	 * Per-side value shown in each info panel; applyHit takes one from the side that is hit.
	 */
	private int[] bonuses;
	
	private int blinkCountdown = Util.random(20, 40); //So frame dem nguoc truoc khi nhay mat
	/**
	 * True only during the last two frames of each blink wait; passed to the dice HUD.
	 */
	private boolean blinking = false;	
	/**
	 * Also reused as the countdown that counterMode runs down after the result (beginResult seeds
	 * it with 5).
	 */
	private short roundTimer = 0; //Mat xuc xac dang hien thi
	private int frameTick = 0; //Thu tu frame cua animation
	/**
	 * Cycles 0 to 3, stepping once every third frame, and is handed to the HUD as its sway frame.
	 */
	private short swayFrame = 0;
	/**
	 * While true, update spins roundTimer through the faces 1 to 6, one step per frame.
	 */
	private boolean myTurn = false;
	/**
	 * Frame counter shared by the dice spin and the post-result countdown; applyHit and
	 * beginResult reset it to 0.
	 */
	private int turnTicks = 0;
	
	/**
	 * Screen-shake offset applied to the backdrop and the fighters; set on impact and decayed in
	 * update.
	 */
	private int shakeX = 0;
	private int shakeY = 0;
	
	/**
	 * Set by beginResult once the server reports the outcome; it blocks further rolls, hides the
	 * countdown and diverts queued messages.
	 */
	private boolean challengeMode = false;
	/**
	 * Winner id from the server, compared with the local player's id to choose the win or loss
	 * dialog text.
	 */
	private int resultCode;
	
	/**
	 * Set when the final hit lands after the result; the target then stays in pose 3 and update
	 * counts roundTimer down to leave the scene.
	 */
	private boolean counterMode = false;
	
	private boolean swapping = false; //Xac dinh dang chuyen vi tri con pet nao
	/**
	 * Index of the dashing fighter; swapTo is always the other index, 0 or 1.
	 */
	private byte swapFrom = 0;
	private byte swapTo = 0;
	/**
	 * Attacker's horizontal displacement, moving 5 px per frame out to swapDistance and then back
	 * to 0.
	 */
	private int swapOffset = 0;
	/**
	 * Slot gap minus the target's frame width, so the attacker stops at the target's edge rather
	 * than on top of it.
	 */
	private int swapDistance;
	/**
	 * Second half of the dash: the attacker walks back while the target shows pose 3.
	 */
	private boolean swapReturning = false;
	
	/**
	 * Copy of activeSide taken in startBattle.
	 */
	private int activeIndex;
	private int screenHeight;
	
	/**
	 * Static scenery built once in the constructor, so paint needs a single blit per frame.
	 */
	private Image sceneBuffer;
	
	private static BattleScene instance;
	
	/**
	 * Side whose countdown is hidden: startBattle picks the side not moving, applyHit the roll
	 * winner; paint shows the countdown over the other side.
	 */
	private int activeSide;
	
	private boolean fullScreen;
	
	/**
	 * Id of the fighter whose turn it is, and the ticks since the last hit (101 keeps the per-turn
	 * reset in update off).
	 */
	private int currentId;
	private int phaseTick;
	
	/**
	 * Builds the scene on first use; after releaseResources or clears the next call rebuilds the
	 * backdrop image.
	 */
	public static BattleScene getInstance()
	{
		if (instance == null)
			instance = new BattleScene(2);
		return instance;
	}
	
	/**
	 * Nulls the large arrays and the buffer before dropping the singleton, so that memory can be
	 * collected even if some other reference to the scene remains.
	 */
	public static void releaseResources()
	{
		if (instance != null)
		{
			instance.bonuses = null;
			instance.scores = null;
			instance.sceneBuffer = null;
			instance.chatBox = null;
			instance.fighters = null;
			instance.slots = null;
		}
		instance = null;
	}
	
	//--------------------------------------------------------------------------
	private BattleScene(int mode)
	{
		super(2);
		fullScreen = true;
		
		// Left slot sits 150 px above the bottom and faces direction 0; the right slot sits 70 px
		// in from the right edge at the same height and faces 1.
		slots[0] = new PetSlot(10, Config.screenHeight - 150);
		slots[0].direction = 0;
		slots[1] = new PetSlot(Config.screenWidth - 70, slots[0].y);
		slots[1].direction = 1;
		
		//Lenh
		rollCommand = new Command("\u0110\u1ed5 x\u00fac x\u1eafc", new BattleResumeAction(this));
		
		scores = new int[2];
		bonuses = new int[2];
		
		screenHeight = Config.screenHeight;
		
		// Map 3 must be selected before the backdrop tiles are drawn into the buffer below.
		Backdrop.instance.setCurrentMap(3);
		
		sceneBuffer = Image.createImage(Config.screenWidth, Config.screenHeight);
		Graphics g = sceneBuffer.getGraphics();
		
		g.setClip(0, 0, Config.screenWidth, Config.screenHeight + 10);
		//Ve nen
		g.setColor(9167615);
		g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
		//Ve mat co
		for (int x = 0, y = screenHeight - 168 - Assets.instance.groundImage.getHeight() + 48, w = Assets.instance.groundImage.getWidth(); x < Config.screenWidth ; x += w)
			g.drawImage(Assets.instance.groundImage, x, y, Graphics.TOP | Graphics.LEFT);
		//Ve may
		for (int x = 0, y = screenHeight - 168; x < Config.screenWidth; x += 168)
			Backdrop.instance.draw(g, x, y);
		//Ve hang rao
		int by = screenHeight - 168 + 10;
		// bx centres the sign horizontally; fences are tiled outward from just inside its edges.
		int bx = Config.screenWidth / 2 - (Assets.instance.signImage.getWidth() >>> 1);
		int dw = Assets.instance.fenceImage.getWidth();
		// Starts 5 px inside the sign's left edge and steps left one fence width before each draw;
		// e.g. width 240, sign 60, fence 40 gives dx 95 and draws at 55, 15 and -25.
		int dx = Config.screenWidth / 2 - (Assets.instance.signImage.getWidth() >>> 1) + 5;
		while (dx >= 0)
		{
			dx = dx - dw;
			g.drawImage(Assets.instance.fenceImage, dx, by, Graphics.TOP | Graphics.LEFT);
		}
		// Mirror image: starts 5 px inside the sign's right edge and draws before stepping right;
		// with the same numbers it draws at 145, 185 and 225.
		dx = Config.screenWidth / 2 + (Assets.instance.signImage.getWidth() >>> 1) - 5;
		while (dx <= Config.screenWidth)
		{
			g.drawImage(Assets.instance.fenceImage, dx, by, Graphics.TOP | Graphics.LEFT);
			dx = dx + dw;
		}
		//Ve bien bao
		g.drawImage(Assets.instance.signImage, bx, by + Assets.instance.fenceImage.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		// The sign is bottom-anchored at the fence's foot, so the title sits 17 px below the sign's top.
		Text.drawString(g, "\u0110\u1ea5u tr\u01b0\u1eddng", Config.screenWidth / 2, by + Assets.instance.fenceImage.getHeight() - Assets.instance.signImage.getHeight() + 17, 16777215, 3);
	}
	
	public final void setup(byte activeList, byte passiveList, Vector combatants, int ownerId, int stake)
	{
		super.enter(activeList, passiveList, combatants, ownerId, stake);
	}
	
	/**
	 * Starts a battle: clears scores, stores both bonuses, gives the roll command only to a local
	 * mover, and sets phaseTick to 101 so the tick-100 handover in update stays off until applyHit
	 * zeroes it.
	 */
	public final void startBattle(int turnId, short startValue, short turnBonus, short bonus1)
	{
		Config.closeDialog();
		scores[0] = scores[1] = 0;
		bonuses[0] = turnBonus;
		bonuses[1] = bonus1;
		clearState();
		
		currentId = turnId;
		phaseTick = 101; //Cho moi thu yen lang
		
		//Cho player an nut
		if (turnId == NuoiThuMidlet.player.id)
			centerCommand = rollCommand;
		else
			centerCommand = null;
		
		this.startValue = startValue;
		shownValue = this.startValue;
		
		counterMode = false;
		challengeMode = false;
		myTurn = false;
		
		swapReturning = false;
		// indexOf finds the mover, then the flip picks the other side; a mover at index 0 yields
		// activeSide 1, so the countdown shows over the mover.
		activeSide = indexOf(turnId);
		
		//Xac dinh nguoi ko dc danh
		activeSide = (activeSide == 0 ? 1 : 0);
		activeIndex = activeSide;
		
		//Neu den luot player thi cho player do xuc xac
		if (activeIndex == activeSide && turnId == NuoiThuMidlet.player.id)
			myTurn = true;
	}
	
	public final void paint(Graphics g)
	{
		// Removes any inherited translation so all coordinates below are screen-absolute.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
		
		//---------------------------
		g.drawImage(sceneBuffer, shakeX, shakeY, Graphics.TOP | Graphics.LEFT);
		
		//----------------------------
		//Phia sau
		int HUD_y = screenHeight - 168 + Assets.instance.fenceImage.getHeight() - Assets.instance.signImage.getHeight() - 5;
		// HUD_y works out 15 px above the sign's top edge as placed in the constructor.
		Hud.drawDice(g, roundTimer, Config.centerX, HUD_y, swayFrame, blinking);
		
		if (isActive())
		{
			int count = 0;
			for (int i = 0; i < fighterCount; i++)
			{
				// An id of -1 marks an empty seat, which gets no panels or sprite.
				if (fighters[i].id == -1)
					continue;
				int k = i;
				
				fighters[i].drawInfo(g, slots[k].x, 5, 75);
				//Ve thong tin pet
				Hud.drawInfo(g, slots[k].x + 25, 40, fighters[i].figure.species.type, bonuses[i], fighters[i].figure.level);
				
				//Ve hinh pet
				if (swapping && i == swapFrom)
					fighters[i].figure.draw(g, 1, 1, shakeX + swapOffset + slots[k].x + (slots[k].direction == 1 ? 30 : 0), shakeY + screenHeight - 50, slots[k].direction);
				else
				{
					// The attacker draws pose 1 shifted by swapOffset; the target draws pose 3
					// throughout counterMode or while the attacker returns; everyone else draws
					// pose 0. Slots with direction 1 are drawn 30 px further right.
					if (counterMode)
					{
						if (k == swapTo)
							fighters[i].figure.draw(g, 1, 3, shakeX + slots[k].x + (slots[k].direction == 1 ? 30 : 0), shakeY + screenHeight - 50, slots[k].direction);
						else
							fighters[i].figure.draw(g, 1, 0, shakeX + slots[k].x + (slots[k].direction == 1 ? 30 : 0), shakeY + screenHeight - 50, slots[k].direction);
					}
					else
					{
						if (k == swapTo && swapReturning)
							fighters[i].figure.draw(g, 1, 3, shakeX + slots[k].x + (slots[k].direction == 1 ? 30 : 0), shakeY + screenHeight - 50, slots[k].direction);	
						else
							fighters[i].figure.draw(g, 1, 0, shakeX + slots[k].x + (slots[k].direction == 1 ? 30 : 0), shakeY + screenHeight - 50, slots[k].direction);
					}
				}
				
				// The speech bubble follows its fighter, including the dash offset for the
				// attacker, at the sprite baseline.
				if (fighters[i].figure.talking)
				{
					fighters[i].figure.bubble.direction = slots[i].direction;
					if (k == swapFrom)
						fighters[i].figure.bubble.x = swapOffset + slots[i].x + (slots[i].direction == 1 ? 30 : 0);
					else
						fighters[i].figure.bubble.x = slots[i].x + (slots[i].direction == 1 ? 30 : 0);
					fighters[i].figure.bubble.y = screenHeight - 50;
					fighters[i].figure.drawBubble(g);
				}
				
				//Ve diem
				Text.drawLabel(g, new StringBuffer().append(scores[k]).toString(), slots[k].x + 25, 45, 3801118, 0);
				
				// The countdown is hidden over activeSide, and over every side once the result has
				// arrived.
				if (k != activeSide && !challengeMode)
				{
					Hud.drawCounter(g, slots[k].x, 38, new StringBuffer().append(shownValue).toString());
				}
			}
		}
		
		// The base scene draws last, on top of everything above.
		super.paint(g);
	}

	public final void update()
	{
		int sign = 1;
		// Each step sets x to -x + sign(x), so 4 goes -3, 2, -1, 0. Each axis decays until it is 0.
		if (shakeX != 0 || shakeY != 0)
		{
			if (shakeX < 0)
				sign = -1;
			if (shakeX != 0)
				shakeX -= 2 * shakeX - sign;
			sign = shakeY < 0 ? -1 : 1;
			if (shakeY != 0)
				shakeY -= 2 * shakeY - sign;
		}
		
		// blinking turns on when the counter falls below 2 and off when it goes negative, so each
		// blink lasts two frames before a new random wait.
		blinkCountdown--;
		if (blinkCountdown < 2)
			blinking = true;
		if (blinkCountdown < 0)
		{
			blinking = false;
			blinkCountdown = Util.random(20, 40);
		}
		
		// frameTick runs 0, 1, 2 and then resets, so swayFrame advances once every third frame.
		frameTick++;
		if (frameTick > 2)
		{
			swayFrame++;
			swayFrame = (short) (swayFrame % 4);
			frameTick = 0;
		}
		
		// turnTicks % 6 + 1 maps the ticks onto faces 1 to 6; a tick of 5 shows 6, and 6 shows 1.
		if (myTurn)
		{
			turnTicks++;
			roundTimer = (short) (turnTicks % 6 + 1);
		}
		
		if (swapping)
		{
			if (swapReturning)
			{
				fighters[swapFrom].figure.stepAnimation();
				// On the way back the offset moves opposite to the outbound direction, toward 0.
				if (slots[swapTo].x > slots[swapFrom].x)
					swapOffset -= 5;
				else
					swapOffset += 5;
				// Offsets are multiples of 5 starting from 0, so the return lands exactly on 0,
				// where resetRound ends the dash.
				if (Math.abs(swapOffset) <= 0)
				{
					resetRound();
				}
			}
			else
			{
				fighters[swapFrom].figure.stepAnimation();
				if (slots[swapTo].x > slots[swapFrom].x)
					swapOffset += 5;
				else
					swapOffset -= 5;
				// At the target's edge: flip the attacker to face home, begin the return, shake
				// the screen, spawn hit particles and a damage label at the impact point, and have
				// the target speak.
				if (Math.abs(swapOffset) >= swapDistance)
				{
					//Quay nguoc huong
					if (slots[swapFrom].direction == 0)
						slots[swapFrom].direction = 1;
					else
						slots[swapFrom].direction = 0;
					swapReturning = true;
					
					//Tao uy luc
					shakeX = Util.random(2, 5);
					shakeY = Util.random(2, 5);
					// The impact x is the target's slot x; for the left-hand target it moves 15 px
					// plus the target's frame width to the right.
					int hit_x = 0;
					if (swapTo == 0) //Doi ben trai
						hit_x = 15;
					int hit_h = 0;
					if (swapTo == 0) //Doi ben trai
					{
						hit_h = fighters[swapTo].figure.species.frameWidths[1];
					}
					
					//Ve vet
					for (int i = 0; i < 10; i++)
					{
						int vx = Util.randomBelow(2);
						int vy = Util.randomBelow(2);
						// Both random components being 0 would leave a particle still, so vx is
						// forced to 1.
						if (vx == 0 && vx == vy)
							vx = 1;
						// Particles 0 to 4 get size 3, 5 to 7 size 2, and 8 and 9 size 1.
						int size = 3;
						if (i > 4)
							size = 2;
						if (i > 7)
							size = 1;
						Effect e = new Effect();
						e.setupWithSpeed(slots[swapTo].x + hit_x + hit_h, Config.screenHeight - 70, vx, vy, (byte) size, (byte) 8);
					}
					
					// One extra stationary effect of a different type marks the centre of the
					// impact.
					Effect e = new Effect();
					e.setupWithSpeed(slots[swapTo].x + hit_x + hit_h, Config.screenHeight - 70, 0, 0, (byte) 2, (byte) 7);
					
					FloatingText f = new FloatingText();
					f.show("-1 gi\u1ecdt", slots[swapTo].x + hit_x + hit_h, Config.screenHeight - 70, 65280, 0);
					
					// The hit fighter is looked up by id and shows a random lose line for 50
					// ticks.
					Fighter gainer = fighterById(fighters[swapTo].id);
					gainer.figure.say(loseTexts[Util.random(0, loseTexts.length)]);
					gainer.figure.talkTime = 50;
					
					//Da co ket qua tran dau
					if (challengeMode)
					{
						myTurn = false;
						counterMode = true;
						Fighter sender = fighterById(fighters[swapFrom].id);
						sender.figure.say(winTexts[Util.random(0, winTexts.length)]);
						sender.figure.talkTime = 50;
						
						showResult();
					}
				}
			}
		}
		
		//Neu nguoi choi dang dau trong man hinh nay
		if (isActive())
		{
			// Every 20th tick lowers the countdown by one, stopping at 0.
			phaseTick++;
			if (phaseTick % 20 == 0)
				if (shownValue > 0)
					shownValue--;
			// Fires exactly 100 ticks after applyHit zeroed phaseTick: a local next player gets a
			// cleared round, a full countdown and the roll command.
			if (phaseTick == 100) //Neu den luot thi cho roll diem
			{
				if (currentId == NuoiThuMidlet.player.id)
				{
					resetRound();
					shownValue = startValue;
					centerCommand = rollCommand;
				}
				else
					centerCommand = null;
				
				//Roi thi ko dc roll nua
				if (challengeMode)
					centerCommand = null;
				
				// The countdown is refilled whoever moves next.
				shownValue = startValue; //dam bao da dc tang len dinh
			}
			
			for (int i = 0; i < fighterCount; i++)
				fighters[i].figure.update();
			
			// roundTimer drops by one every 20 ticks, e.g. from 5 after 100 ticks; at 0 the scene
			// leaves and closes any dialog, including the result dialog.
			if (counterMode)
			{
				turnTicks++;
				if (turnTicks % 20 == 0)
					roundTimer--;
				if (roundTimer <= 0) //Het thoi gian thi ket thuc
				{
					leave();
					Config.closeDialog();
				}
			}
		}
		
		super.update();
	}

	/**
	 * Clears scores, ends the dash, and restores the attacker's direction to its index (slot 0
	 * faces 0, slot 1 faces 1), undoing the flip at impact; the dice face survives in counterMode,
	 * which uses it as the countdown.
	 */
	private void resetRound()
	{
		scores[0] = scores[1] = 0;
		if (!counterMode)
			roundTimer = 0;
		swapping = false;
		swapOffset = 0;
		swapReturning = false;
		slots[swapFrom].direction = swapFrom;
	}
	
	//Nhan ket qua tran dau
	public final void beginResult(int result, boolean attack)
	{
		// roundTimer 5 and turnTicks 0 seed the countdown that counterMode later uses. With attack
		// true the dialog opens now; otherwise it waits for the next impact in update, which calls
		// showResult because challengeMode is set.
		challengeMode = true;
		resultCode = result;
		roundTimer = 5;
		turnTicks = 0;
		if (attack)
			showResult();
	}
	
	/**
	 * Shows the reward text, applies pendingValue to stats[0], opens the win or loss dialog and
	 * deactivates every fighter except hostId.
	 */
	private void showResult()
	{
		// pendingId, pendingValue and pendingText were buffered by queueMessage after
		// challengeMode was set; the reward text floats only when the local player is that
		// receiver and the winner.
		int index = indexOf(pendingId);
		Player receiver = fighterById(pendingId);
		
		if (pendingId == NuoiThuMidlet.player.id)
			if (pendingId == resultCode)
			{
				FloatingText t = new FloatingText();
				t.show(pendingText, slots[index].x, 100, 16776960, 0);
				t = new FloatingText();
				t.show(new StringBuffer().append(pendingValue).toString(), slots[index].x, 110, 16776960, 0);
			}
		
		// Both the local player's stats and those of the fighter found by pendingId get
		// pendingValue added.
		if (pendingId == NuoiThuMidlet.player.id)
			NuoiThuMidlet.player.stats[0] = NuoiThuMidlet.player.stats[0] + pendingValue;
		//Ghi nhan qua trinh thay doi cho nhan vat
		if (receiver != null)
			receiver.stats[0] = receiver.stats[0] + pendingValue;
		
		//Tro lai binh thuong
		myTurn = false;
		centerCommand = null;
		
		String text;
		if (resultCode == NuoiThuMidlet.player.id)
		{
			if (stake > 0)
			{
				// A win with a stake pays double the stake minus a fifth of it; stake 100 gives
				// tax 20 and prize 180.
				int tax = stake / 5;
				int prize = (stake << 1) - tax;
				text = new StringBuffer("B\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng!\nB\u1ea1n \u0111\u01b0\u1ee3c: ").append(prize).toString();
			}
			else
				text = "B\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng!";
		}
		else
		{
			// A loss shows the stake itself as the amount deducted.
			if (stake > 0)
				text = new StringBuffer("B\u1ea1n \u0111\u00e3 thua!\nB\u1ea1n b\u1ecb tr\u1eeb: ").append(stake).toString();
			else
				text = "B\u1ea1n \u0111\u00e3 thua!";
		}
		// Confirming the dialog leaves the scene through BattleResultAction.
		Config.showDialog(text, new BattleResultAction(this));
		
		//Nhung pet roi khoi tran
		for (int i = 0; i < fighters.length; i++)
		{
			if (fighters[i] != null)
				if (fighters[i].id != hostId)
					fighters[i].active = false;
		}
	}
	
	/**
	 * Records a roll: the winner's score and the dice face become hp, the countdown refills, and
	 * the winner's index becomes activeSide. leave other than -1 is the index of a fighter that
	 * dashes at the other one; e.g. leave 1 gives swapTo 0.
	 */
	public final void applyHit(int winnerId, byte hp, int nextPlayerId, boolean repeat, int leave)
	{
		int winnerIndex = indexOf(winnerId);
		
		scores[winnerIndex] = hp;
		roundTimer = hp;
		turnTicks = 0;
		myTurn = false;
		shownValue = startValue;
		activeSide = winnerIndex;
		
		if (leave != -1) //Co pet bi danh
		{
			swapping = true;
			swapFrom = (byte) leave;
			swapTo = 0;
			if (swapFrom == swapTo)
				swapTo = 1;
			
			//Tim khoang cach chuyen qua lai
			short attack = fighters[swapTo].figure.species.frameWidths[1];
			// E.g. a 240-px screen puts the slots at 10 and 170; with a target width of 30 that
			// gives 130 px, or 26 frames at 5 px each way.
			int d = Math.abs(slots[0].x - slots[1].x);
			swapDistance = d - attack;
			
			//Dung dem nguoc
			shownValue = 0;
			// With indices 0 and 1, 1 - leave is the target's side.
			bonuses[1 - leave]--; //Doi thu se mat bonus
			
			// phaseTick 0 makes update hand over the turn 100 ticks later, after the dash, which
			// is 52 frames in the example above.
			phaseTick = 0; //Reset
			currentId = nextPlayerId;
			centerCommand = null;
			return;
		}
		// Without a dash the next player's roll command is set at once, and phaseTick 101 skips
		// the tick-100 handover.
		currentId = nextPlayerId;
		phaseTick = 101; //Cho moi thu yen lang
		//Cho player an nut
		if (nextPlayerId == NuoiThuMidlet.player.id)
			centerCommand = rollCommand;
		else
			centerCommand = null;
		
		//Hoa
		if (repeat)
		{
			FloatingText f = new FloatingText();
			f.show("H\u00f2a", Config.centerX, Config.centerY, 65280, 0);
		}
	}

	public final void showMessage(String message)
	{
		super.showMessage(message);
	}
	
	/**
	 * Holds the last message queued after the result, so showResult can present it along with the
	 * dialog.
	 */
	private int pendingId;
	private int pendingValue;
	private String pendingText;
	
	/**
	 * Before the result, messages go to the base scene's queue; afterwards only the latest is
	 * kept, overwriting any earlier one.
	 */
	public final void queueMessage(int id, int value, String text)
	{
		if (!challengeMode)
			super.queueMessage(id, value, text);
		else
		{
			pendingId = id;
			pendingValue = value;
			pendingText = text;
		}
	}
	
	/**
	 * Taunts the attacker picks from after the final hit.
	 */
	private static String[] winTexts;
	
	/**
	 * Lines the hit fighter picks from on each impact.
	 */
	private static String[] loseTexts;
	
	/**
	 * Fills the two line arrays; the static initializer runs it once, and it must run again after
	 * clears before any hit, since update reads loseTexts.length.
	 */
	public static void cinitclone()
	{
		String[] winTexts = {
			"HeHe, th\u1eafng r\u1ed3i",
			"H\u1eadn \u0111\u1eddi v\u00f4 \u0111\u1ed1i!",
			"Hay kh\u00f4ng b\u1eb1ng h\u00ean",
			"Ch\u1ebft m\u00e0y ch\u01b0a",
			"Cho m\u00e0y ch\u1eeba",
			"Qu\u00e1 d\u1ec5 d\u00e0ng",
			"\u0110\u1ed1i th\u1ee7 qu\u00e1 k\u00e9m",
			"Th\u1eafng r\u00f9i!!!",
			"\u0110\u1ea7u \u00f3c ngu si, t\u1ee9 chi ph\u00e1t tri\u1ec3n"
		};
		
		String[] loseTexts = {
			"\u0110au qu\u00e1 !",
			"Ch\u1ebft tui r\u1ed3i",
			"H\u00ean gh\u00ea !",
			"Hix hix",
			"Hu hu",
			"Xui qu\u00e1 !",
			"N\u1ea3n thi\u1ec7t",
			"V\u00e3i qu\u00e1",
			"...",
			"Nh\u01b0\u1eddng 1 l\u01b0\u1ee3t \u0111\u00f3",
			"Hay \u0111\u00f3",
			"Ac thi\u1ec7t !",
			"R\u00f5 n\u1ea3n",
			"Th\u00fai h\u1ebbo r\u00f9i",
			"X\u00fai qu\u1ea9y"
		};
		
		BattleScene.winTexts = winTexts;
		BattleScene.loseTexts = loseTexts;
	}
	
	/**
	 * Drops the singleton and both line arrays; the static initializer does not run again, so
	 * cinitclone must refill them.
	 */
	public static void clears()
	{
		instance = null;
		winTexts = null;
		loseTexts = null;
	}
	
	static {
		Static.regClass(8);
		cinitclone();
	}

	/**
	 * Sets myTurn to true, which starts the dice spin in update.
	 */
	static void setPlayerTurn(BattleScene scene, boolean turn)
	{
		scene.myTurn = true;
	}

	/**
	 * Accessors used by BattleResumeAction to refill the countdown to its starting value.
	 */
	static int getStartValue(BattleScene scene)
	{
		return scene.startValue;
	}

	static void setShownValue(BattleScene scene, int n)
	{
		scene.shownValue = n;
	}

}
