package unnamed;

import javax.microedition.lcdui.Graphics;

import main.NuoiThuMidlet;

/**
 * A pet of a species, owned by a player. In the yard, update() walks it between random anchors
 * inside its area (areaX, areaY, areaWidth, areaHeight), animates it, counts down its speech and
 * makes it hungry over time; draw(Graphics) draws it with its feet at position.
 *
 * Its wishes reach the server through PetHomeScreen.update: requestPending asks for one send of
 * requestType 1 (it is hungry and has walked to the house: asks for food, requestData =
 * fullness) or 2 (a new, busy pet has settled in). While requestType is 1 the house shows its
 * warning.
 *
 * fullness is how full it is (up to species.maxFullness), health the id of the medicine that
 * cures it (0 when healthy), growth its boost, variant its growth stage (from 1 grown) and active
 * that it has something to harvest. Two pets are equal when their species id and pet id are, so a
 * copy (see copyTo) finds its live pet with Vector.indexOf.
 */
public class Pet extends RewardItem {
    /** Frames between two fullness losses; a boosted pet loses it half as fast. */
    private static final int HUNGER_TICKS = 600;
    /** Frames a grown pet takes to make something to harvest. */
    private static final int PRODUCE_TICKS = 2400;
    /** Frames a new pet takes to settle in. */
    private static final int SETTLE_TICKS = 100;

    public PetSpecies species;
    public BattlePlayer owner;
    public int variant;
    public int level;
    public int fullness;
    public boolean hungry;
    public int happiness;
    public int health;
    public int growth;
    public boolean active;
    public boolean busy;
    public boolean selected;
    public Player position = new Player(0, 0);
    public int areaX;
    public int areaY;
    public int areaWidth;
    public int areaHeight;
    public boolean sparkleRequested;
    public boolean requestPending;
    public int requestType;
    public int requestData;
    public int speechTime;
    public boolean hasAccessory;
    public Player accessory = new Player(0, 0);
    private String[] speech;
    private Anchor target;
    private int frame;
    private int tick;
    private int rest;
    private boolean placed;

    public Pet(int speciesId) {
        this.species = Inventory.getInstance().getSpecies(speciesId);
        this.name = this.species.name;
        this.fullness = this.species.maxFullness;
        this.owner = NuoiThuMidlet.player;
        this.type = 0;
        this.quantity = 1;
    }

    public boolean equals(Object other) {
        return other instanceof Pet && ((Pet) other).species.id == this.species.id && ((Pet) other).id == this.id;
    }

    public int hashCode() {
        return this.species.id * 31 + this.id;
    }

    /**
     * Copies the pet's state (not its walk or speech) into other, of the same species.
     */
    public void copyTo(Pet other) {
        other.id = this.id;
        other.name = this.name;
        other.owner = this.owner;
        other.variant = this.variant;
        other.level = this.level;
        other.fullness = this.fullness;
        other.hungry = this.hungry;
        other.health = this.health;
        other.growth = this.growth;
        other.active = this.active;
        other.busy = this.busy;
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

    public void moveTo(Anchor anchor) {
        this.target = anchor;
    }

    /**
     * Shows text in a bubble for speechTime frames.
     */
    public void say(String text) {
        this.speech = TextDraw.font.wrap(text, 100);
        this.speechTime = 60;
    }

    /**
     * Next walking pose.
     */
    public void nextFrame() {
        this.frame = this.frame == 1 ? 2 : 1;
    }

    public void update() {
        ++this.tick;
        if (this.speechTime > 0) {
            --this.speechTime;
        }
        if (!this.placed && this.areaWidth > 0) {
            this.position.x = this.areaX + CollectionUtil.random(0, this.areaWidth);
            this.position.y = this.areaY + CollectionUtil.random(0, this.areaHeight);
            this.placed = true;
        }
        this.walk();
        this.live();
    }

    /**
     * One pixel a frame along each axis toward the target; on arrival it rests 1 to 5 seconds and
     * then picks a new anchor in its area. A hungry pet arriving at the house asks for food.
     */
    private void walk() {
        if (this.target == null) {
            if (--this.rest <= 0 && this.areaWidth > 0) {
                this.moveTo(new Anchor(this.areaX + CollectionUtil.random(0, this.areaWidth), this.areaY + CollectionUtil.random(0, this.areaHeight)));
            }
            return;
        }
        int dx = this.target.x - this.position.x;
        int dy = this.target.y - this.position.y;
        if (dx == 0 && dy == 0) {
            this.target = null;
            this.rest = CollectionUtil.random(20, 100);
            this.frame = 0;
            if (this.requestType == 1) {
                this.requestData = this.fullness;
                this.requestPending = true;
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
            this.nextFrame();
        }
    }

    /**
     * Hunger: the pet loses 1 fullness every HUNGER_TICKS (twice that when boosted), is hungry at
     * half its maxFullness and then heads for the house. A new pet reports once, after
     * SETTLE_TICKS, that it has settled in. A grown pet that is fed and healthy makes something to
     * harvest every PRODUCE_TICKS, and sparkles when it does.
     */
    private void live() {
        int step = this.growth > 0 ? HUNGER_TICKS << 1 : HUNGER_TICKS;
        if (this.tick % step == 0 && this.fullness > 0) {
            --this.fullness;
        }
        if (this.busy && this.tick == SETTLE_TICKS) {
            this.requestType = 2;
            this.requestPending = true;
        }
        if (this.fullness <= this.species.maxFullness >> 1) {
            this.hungry = true;
        }
        if (this.hungry && this.requestType == 0 && this.areaWidth > 0 && this.tick % step == 1) {
            this.requestType = 1;
            this.moveTo(new Anchor(this.areaX, this.areaY));
            this.say("Hix, \u0111\u00f3i qu\u00e1, v\u1ec1 nh\u00e0 \u0103n th\u00f4i");
        }
        if (!this.active && this.variant > 0 && !this.hungry && this.health == 0 && this.tick % PRODUCE_TICKS == 0) {
            this.active = true;
            this.sparkleRequested = true;
        }
    }

    /**
     * Draws frame column of the young (row 0) or grown (row 1) sheet, feet at x, y, facing right
     * (direction 0) or left (1).
     */
    public void draw(Graphics g, int row, int column, int x, int y, int direction) {
        this.species.draw(g, row, column, x, y, direction);
    }

    /**
     * The pet in the yard: its picture (sad while hungry or sick and standing), the selection
     * marker above it, its name blinking while busy, and its speech bubble.
     */
    public void draw(Graphics g) {
        int w = this.species.frameWidths[0];
        int h = this.species.frameHeights[0];
        int column = this.frame;
        if (this.target == null && (this.hungry || this.health != 0)) {
            column = 3;
        }
        this.draw(g, this.variant > 0 ? 1 : 0, column, this.position.x, this.position.y, this.position.direction);
        int left = this.position.direction == 1 ? this.position.x - w : this.position.x;
        if (this.selected) {
            ImageBank.instance.icons.drawFrame(19, left + (w >> 1) - 10, this.position.y - h - 22, 0, g);
        }
        if (this.busy && (this.tick / 5 & 1) == 0) {
            TextDraw.drawText(g, this.name, left + (w >> 1), this.position.y + 2, 16776960, 0, 1);
        }
        if (this.speechTime > 0 && this.speech != null) {
            int lineHeight = TextDraw.font.getHeight();
            int bw = 0;
            for (int i = 0; i < this.speech.length; ++i) {
                bw = Math.max(bw, TextDraw.font.stringWidth(this.speech[i]));
            }
            bw += 8;
            int bh = this.speech.length * lineHeight + 6;
            int bx = this.position.direction == 1 ? this.position.x - bw : this.position.x;
            int by = this.position.y - h - bh - 4;
            HudRenderer.drawBox(g, bx, by, bw, bh, 16777215);
            for (int i = 0; i < this.speech.length; ++i) {
                TextDraw.drawText(g, this.speech[i], bx + 4, by + 3 + i * lineHeight, 0, 0);
            }
        }
    }

    /**
     * The pet standing, as a 30x30 icon at x, y.
     */
    public void draw(Graphics g, int x, int y) {
        int w = this.species.frameWidths[0];
        int h = this.species.frameHeights[0];
        int cw = Math.min(w, 30);
        int ch = Math.min(h, 30);
        g.drawRegion(this.species.image, (w - cw) / 2, (this.variant > 0 ? 1 : 0) * h + h - ch, cw, ch, 0, x + 15, y + 30, Graphics.BOTTOM | Graphics.HCENTER);
    }

    /**
     * The "Thông tin chi tiết" popup: the icon and name, then level, fullness, health and boost.
     */
    public void drawAt(Graphics g, int x, int y) {
        this.draw(g, x, y);
        TextDraw.drawLabel(g, this.name, x + 35, y + 8, 3801118, 0);
        Disease disease = this.health != 0 ? (Disease) Inventory.getInstance().findMedicine(this.health) : null;
        String[] info = new String[] { "Cấp độ: " + this.level, "\u0110\u1ed9 no: " + this.fullness + "/" + this.species.maxFullness,
                disease != null ? "Bệnh: " + disease.name : (this.hungry ? "Đói" : "Khỏe"), "Tăng lực: " + this.growth };
        for (int i = 0; i < info.length; ++i) {
            TextDraw.drawText(g, info[i], x + 3, y + 38 + i * 15, 3801118, 0);
        }
    }

    /**
     * The accessory the pet wears at a table, at accessory.x, accessory.y.
     */
    public void drawAccessory(Graphics g) {
        g.setColor(16711680);
        g.fillTriangle(this.accessory.x - 6, this.accessory.y - this.species.frameHeights[0], this.accessory.x + 6,
                this.accessory.y - this.species.frameHeights[0], this.accessory.x, this.accessory.y - this.species.frameHeights[0] - 8);
    }

    /**
     * A 40 px row of the pet chooser, 150 wide: state 0 is the cursor row, 2 the pet already
     * chosen, 1 any other. It shows the icon, the name and how the pet is.
     */
    public void paint(Graphics g, int x, int y, int state) {
        if (state == 0) {
            HudRenderer.drawHighlight(g, x, y, 150, 38);
        } else if (state == 2) {
            HudRenderer.drawBox(g, x, y, 150, 38, 16770947, 3968448);
        }
        this.draw(g, x + 4, y + 4);
        TextDraw.drawText(g, this.name, x + 38, y + 3, state == 0 ? 16711680 : 3801118, 0);
        String status = this.health != 0 ? "B\u1ec7nh" : this.hungry ? "\u0110\u00f3i" : "Kh\u1ecfe";
        if (this.growth > 0) {
            status = status + " +" + this.growth;
        }
        TextDraw.drawText(g, status + "  " + this.fullness + "/" + this.species.maxFullness, x + 38, y + 19, 3801118, 0);
    }
}
