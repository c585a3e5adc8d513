package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.NuoiThuMidlet;

/**
 * A pet of a species, owned by a player. In the yard, update() walks it between random waypoints
 * inside its area (areaX, areaY, areaWidth, areaHeight), animates it, counts down its speech
 * bubble and makes it hungry over time; paint() draws it with its feet at position.
 *
 * Its wishes reach the server through PetHomeScreen.updateLogic: actionPending asks for one send
 * of actionType 1 (it is hungry and has walked to the house: asks for food, actionValue = hp) or
 * 2 (a new, highlighted pet has settled in). While actionType is 1 the house shows its alert.
 *
 * Two pets are equal when their species id and pet id are, so a copy (see copyTo) finds its live
 * pet with Vector.indexOf.
 */
public class Pet extends InventoryItem {
   /** Frames between two hp losses (about half a minute); a boosted pet loses hp half as fast. */
   private static final int HUNGER_TICKS = 600;
   /** Frames a grown pet takes to make something to harvest (about two minutes). */
   private static final int PRODUCE_TICKS = 2400;
   /** Frames a new pet takes to settle in (5 seconds). */
   private static final int SETTLE_TICKS = 100;
   /** Frames a speech bubble stays up. */
   private static final int TALK_TICKS = 60;

   public PetSpecies species;
   public UserInfo owner;
   /** Growth stage; from stage 1 the pet is grown, drawn full size and can be harvested. */
   public int stage;
   public int level;
   /** How full it is, up to species.maxHp. */
   public int hp;
   public boolean hungry;
   /** The id of the medicine that cures it, 0 when healthy. */
   public int sickness;
   public int boost;
   /** It has something to harvest (set by the server or by live()). */
   public boolean canCraft;
   /** Just arrived (bought or won) until the server confirms it has settled: its name blinks. */
   public boolean highlighted;
   /** Frames lived in this home. */
   public int tick;
   /** Where its feet are, the way it faces (1 = left) and its pose (0 stand, 1-2 walk, 3 sad). */
   public PetSlot position = new PetSlot(0, 0);
   public int areaX;
   public int areaY;
   public int areaWidth;
   public int areaHeight;
   public boolean effectPending;
   public boolean actionPending;
   public int actionType;
   public int actionValue;
   public boolean talking;
   public int talkTime;
   /** Where the speech bubble points to (the feet of the speaker) and the side it opens to. */
   public PetSlot bubble = new PetSlot(0, 0);
   private String[] speech;
   private Waypoint target;
   private int rest;
   private boolean placed;

   public Pet(int speciesId) {
      this.species = DataStore.getInstance().getSpecies(speciesId);
      this.name = this.species.name;
      this.hp = this.species.maxHp;
      this.owner = NuoiThuMidlet.player;
      this.count = 1;
   }

   public boolean equals(Object other) {
      return other instanceof Pet && ((Pet) other).species.id == this.species.id && ((Pet) other).id == this.id;
   }

   public int hashCode() {
      return this.species.id * 31 + this.id;
   }

   /**
    * Copies the pet's state (not its walk or speech) into other, which must be of the same species.
    */
   public void copyTo(Pet other) {
      other.id = this.id;
      other.name = this.name;
      other.owner = this.owner;
      other.stage = this.stage;
      other.level = this.level;
      other.hp = this.hp;
      other.hungry = this.hungry;
      other.sickness = this.sickness;
      other.boost = this.boost;
      other.canCraft = this.canCraft;
      other.highlighted = this.highlighted;
      other.tick = this.tick;
      other.areaX = this.areaX;
      other.areaY = this.areaY;
      other.areaWidth = this.areaWidth;
      other.areaHeight = this.areaHeight;
      other.position.x = this.position.x;
      other.position.y = this.position.y;
      other.position.direction = this.position.direction;
      other.placed = this.placed;
   }

   public void moveTo(Waypoint waypoint) {
      this.target = waypoint;
   }

   /**
    * Shows text in a bubble for a while.
    */
   public void say(String text) {
      this.speech = Text.font.wrap(text, 100);
      this.talking = true;
      this.talkTime = TALK_TICKS;
   }

   /**
    * Next walking pose.
    */
   public void stepAnimation() {
      this.position.frame = this.position.frame == 1 ? 2 : 1;
   }

   public void update() {
      ++this.tick;
      if (this.talking && --this.talkTime <= 0) {
         this.talking = false;
      }
      if (!this.placed && this.areaWidth > 0) {
         this.position.x = this.areaX + Util.random(0, this.areaWidth);
         this.position.y = this.areaY + Util.random(0, this.areaHeight);
         this.placed = true;
      }
      this.walk();
      this.live();
   }

   /**
    * One pixel a frame along each axis toward the target; on arrival it rests 1 to 5 seconds and
    * then picks a new waypoint in its area. A hungry pet arriving at the house asks for food.
    */
   private void walk() {
      if (this.target == null) {
         if (--this.rest <= 0 && this.areaWidth > 0) {
            this.moveTo(new Waypoint(this.areaX + Util.random(0, this.areaWidth), this.areaY + Util.random(0, this.areaHeight)));
         }
         return;
      }
      int dx = this.target.x - this.position.x;
      int dy = this.target.y - this.position.y;
      if (dx == 0 && dy == 0) {
         this.target = null;
         this.rest = Util.random(20, 100);
         this.position.frame = 0;
         if (this.actionType == 1) {
            this.actionValue = this.hp;
            this.actionPending = true;
         }
         return;
      }
      if (dx != 0) {
         this.position.x += dx > 0 ? 1 : -1;
         this.position.direction = dx > 0 ? 0 : 1;
      }
      if (dy != 0) {
         this.position.y += dy > 0 ? 1 : -1;
      }
      if (this.tick % 4 == 0) {
         this.stepAnimation();
      }
   }

   /**
    * Hunger: the pet loses 1 hp every HUNGER_TICKS (twice that when boosted), is hungry at half
    * its maxHp and then heads for the house, at most once every HUNGER_TICKS. A new pet reports
    * after SETTLE_TICKS (again every SETTLE_TICKS until it is answered) that it has settled in.
    * A grown pet that is fed and healthy makes something to harvest every PRODUCE_TICKS, and
    * sparkles when it does.
    */
   private void live() {
      int step = this.boost > 0 ? HUNGER_TICKS << 1 : HUNGER_TICKS;
      if (this.tick % step == 0 && this.hp > 0) {
         --this.hp;
      }
      // Not while it is on its way to ask for food, which would lose that request; then later.
      if (this.highlighted && this.tick % SETTLE_TICKS == 0 && this.actionType == 0) {
         this.actionType = 2;
         this.actionPending = true;
      }
      if (this.hp <= this.species.maxHp >> 1) {
         this.hungry = true;
      }
      if (this.hungry && this.actionType == 0 && this.areaWidth > 0 && this.tick % step == 1) {
         this.actionType = 1;
         this.moveTo(new Waypoint(this.areaX, this.areaY));
         this.say("Hix, đói quá, về nhà ăn thôi");
      }
      if (!this.canCraft && this.stage > 0 && !this.hungry && this.sickness == 0 && this.tick % PRODUCE_TICKS == 0) {
         this.canCraft = true;
         this.effectPending = true;
      }
   }

   /**
    * Draws frame column of the young (row 0) or grown (row 1) sheet, feet at x, y, facing right
    * (direction 0) or left (1, the picture then ends at x).
    */
   public void draw(Graphics g, int row, int column, int x, int y, int direction) {
      this.species.draw(g, row, column, x, y, direction);
   }

   /**
    * The pet in the yard: its picture (sad while hungry or sick and standing), the focus marker
    * above it, a heart while it is hungry or sick, its name blinking while highlighted, and its
    * speech bubble.
    */
   public void paint(Graphics g) {
      int w = this.species.frameWidths[0];
      int h = this.species.frameHeights[0];
      int column = this.position.frame;
      if (this.target == null && (this.hungry || this.sickness != 0)) {
         column = 3;
      }
      this.draw(g, this.stage > 0 ? 1 : 0, column, this.position.x, this.position.y, this.position.direction);
      int left = this.position.direction == 1 ? this.position.x - w : this.position.x;
      if (this.focused) {
         Assets.instance.icons.draw(19, left + (w >> 1) - 10, this.position.y - h - 22, 0, g);
      }
      if ((this.hungry || this.sickness != 0) && (this.tick / 10 & 1) == 0) {
         g.drawImage(Assets.instance.heart, left + w, this.position.y - h, Graphics.TOP | Graphics.LEFT);
      }
      if (this.highlighted && (this.tick / 5 & 1) == 0) {
         Text.drawString(g, this.name, left + (w >> 1), this.position.y + 2, 16776960, 1);
      }
      if (this.talking) {
         this.bubble.x = this.position.x;
         this.bubble.y = this.position.y;
         this.bubble.direction = this.position.direction;
         this.drawBubble(g);
      }
   }

   /**
    * The speech bubble above a pet whose feet are at bubble.x, bubble.y, opening to the right
    * (direction 0) or to the left (1).
    */
   public void drawBubble(Graphics g) {
      if (this.speech == null) {
         return;
      }
      int lineHeight = Text.font.getHeight();
      int w = 0;
      for (int i = 0; i < this.speech.length; ++i) {
         int lineWidth = Text.font.measureText(this.speech[i]);
         if (lineWidth > w) {
            w = lineWidth;
         }
      }
      w += 8;
      int h = this.speech.length * lineHeight + 6;
      int x = this.bubble.direction == 1 ? this.bubble.x - w : this.bubble.x;
      int y = this.bubble.y - this.species.frameHeights[0] - h - 4;
      Hud.drawPanel(g, x, y, w, h, 16777215);
      for (int i = 0; i < this.speech.length; ++i) {
         Text.drawText(g, this.speech[i], x + 4, y + 3 + i * lineHeight, 0, 0);
      }
   }

   /**
    * The pet standing, as a 30x30 icon at x, y.
    */
   public void drawAt(Graphics g, int x, int y) {
      drawIcon(g, this.species.getImage(), 0, (this.stage > 0 ? 1 : 0) * this.species.frameHeights[0],
            this.species.frameWidths[0], this.species.frameHeights[0], x, y);
   }

   /**
    * The "Thông tin chi tiết" popup: icon and name, then level, fullness, health and harvest.
    */
   public void paint(Graphics g, int x, int y) {
      this.drawAt(g, x, y);
      Text.drawLabel(g, this.name, x + 35, y + 8, 3801118, 0);
      String health = this.sickness != 0 ? "Bệnh: " + DataStore.getInstance().findMedicine(this.sickness).name
            : this.hungry ? "Đói" : "Khỏe";
      String[] info = new String[] { "Cấp độ: " + this.level, "Độ no: " + this.hp + "/" + this.species.maxHp,
            health, this.canCraft ? "Có thể thu hoạch" : "Chưa thể thu hoạch" };
      for (int i = 0; i < info.length; ++i) {
         Text.drawText(g, info[i], x + 3, y + 38 + i * 15, 3801118, 0);
      }
   }

   /**
    * A 40 px row of the pet chooser, 150 wide: state 0 is the cursor row, 2 the pet already
    * chosen, 1 any other. It shows the icon, the name, a fullness bar and how the pet is.
    */
   public void drawRow(Graphics g, int x, int y, int state) {
      if (state == 0) {
         Hud.drawHighlight(g, x, y, 150, 38);
      } else if (state == 2) {
         Hud.drawBox(g, x, y, 150, 38, 16770947, 3968448);
      }
      this.drawAt(g, x + 4, y + 4);
      Text.drawText(g, this.name, x + 38, y + 3, state == 0 ? 16711680 : 3801118, 0);
      Hud.drawProgress(g, x + 38, y + 24, 50, this.species.maxHp, this.species.maxHp - this.hp, 65280, 3801118);
      String status = this.sickness != 0 ? "Bệnh" : this.hungry ? "Đói" : "Khỏe";
      if (this.boost > 0) {
         status = status + " +" + this.boost;
      }
      Text.drawText(g, status, x + 94, y + 19, 3801118, 0);
   }
}
