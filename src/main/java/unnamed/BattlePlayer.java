package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * A player: the logged-in one (NuoiThuMidlet.player), a friend, a search result, a ranking row or
 * someone at a game table. money holds his gold (0) and dina (1), avatar is the catalog avatar he
 * wears, activePet his current pet at home and pet the pet he brings to a table. active marks a
 * player still taking part at the table being shown.
 */
public class BattlePlayer extends PlayerData {
    public int level;
    public int experience;
    public PlayerData avatar;
    public Pet activePet;
    public Pet pet;
    public boolean active = true;
    private int tick;

    public void setAvatar(int avatarId) {
        this.avatar = Inventory.getInstance().findItem(avatarId);
    }

    public void addMoney(int amount, int currency) {
        this.money[currency] += amount;
    }

    /**
     * Sets the balance of one currency to the value the server sent.
     */
    public void updateMoney(int balance, int currency) {
        this.money[currency] = balance;
    }

    /**
     * Counts frames: the avatar at the gate bobs by a pixel every 10 frames.
     */
    public void update() {
        ++this.tick;
    }

    /**
     * The avatar standing on top of the home gate, where PetHomeScreen writes the owner's name.
     */
    public void draw(Graphics g) {
        if (this.avatar == null) {
            return;
        }
        int gateX = 0;
        while (gateX < Dialogs.halfWidth >> 1) {
            gateX += ImageBank.instance.fenceTile.getWidth();
        }
        gateX += ImageBank.instance.gateImage.getWidth() >> 1;
        int fenceY = Dialogs.screenHeight - (BackgroundRenderer.instance.map.rows * 24 << 1) / 3 + 10;
        int top = fenceY - (ImageBank.instance.gateImage.getHeight() >> 1) + 4 - this.avatar.sprite.height - (this.tick / 10 & 1);
        this.avatar.sprite.drawFrame(0, gateX - (this.avatar.sprite.width >> 1), top, 0, g);
    }

    public void draw(Graphics g, int x, int y) {
        if (this.avatar != null) {
            this.avatar.draw(g, x, y);
        }
    }

    /**
     * A friend, search or ranking row: avatar, name, then level and money.
     */
    public void draw(Graphics g, int x, int y, int w, int h, boolean selected) {
        this.draw(g, x + 2, y + (h - 30) / 2);
        int lineY = y + (h >> 1) - TextDraw.font.getHeight();
        TextDraw.drawText(g, this.name, x + 36, lineY, selected ? 16711680 : 3801118, 0);
        TextDraw.drawText(g, "C\u1ea5p " + this.level + "  " + this.money[0] + " gold  " + this.money[1] + " dina", x + 36, lineY + TextDraw.font.getHeight(), 3801118, 0);
    }

    /**
     * The "Xem thông tin" popup: avatar and name, then level, experience and money.
     */
    public void drawAt(Graphics g, int x, int y) {
        this.draw(g, x, y);
        TextDraw.drawLabel(g, this.name, x + 35, y + 8, 3801118, 0);
        String[] info = new String[] { "C\u1ea5p \u0111\u1ed9: " + this.level, "Kinh nghi\u1ec7m: " + this.experience, "Gold: " + this.money[0], "Dina: " + this.money[1] };
        for (int i = 0; i < info.length; ++i) {
            TextDraw.drawText(g, info[i], x + 3, y + 38 + i * 15, 3801118, 0);
        }
    }

    /**
     * The w wide badge at the top of a game table: avatar, name and level.
     */
    public void drawAvatar(Graphics g, int x, int y, int w) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        HudRenderer.drawBox(g, x, y, w, 32, 16770947);
        g.clipRect(x, y, w, 32);
        this.draw(g, x + 1, y + 1);
        TextDraw.drawText(g, this.name, x + 33, y + 2, 3801118, 0);
        TextDraw.drawText(g, "C\u1ea5p " + this.level, x + 33, y + 17, 3801118, 0);
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
