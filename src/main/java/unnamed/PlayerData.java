package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something with money: a catalog entry the shop sells, or (BattlePlayer) a player. For an entry
 * money[0] is its price in gold and money[1] in dina, itemType its shop tab (0 pet, 1 food, 2
 * medicine, 3 decoration, 4 avatar), sprite its picture; for a player money is what he holds and
 * stats[0] his Song Đấu score.
 */
public class PlayerData extends SelectableItem {
    public int[] money = new int[2];
    public int[] stats = new int[1];
    public int itemType;
    public int requiredLevel;
    public FrameSprite sprite;

    /**
     * The picture, standing on the bottom middle of the 30x30 box at x, y and cut to it.
     */
    public void draw(Graphics g, int x, int y) {
        if (this.sprite == null) {
            return;
        }
        int cw = Math.min(this.sprite.width, 30);
        int ch = Math.min(this.sprite.height, 30);
        g.drawRegion(this.sprite.image, (this.sprite.width - cw) / 2, this.sprite.height - ch, cw, ch, 0, x + 15, y + 30, Graphics.BOTTOM | Graphics.HCENTER);
    }

    /**
     * A shop row: the icon, the name and the prices.
     */
    public void draw(Graphics g, int x, int y, int w, int h, boolean selected) {
        super.draw(g, x, y, w, h, selected);
        StringBuffer price = new StringBuffer();
        if (this.money[0] > 0) {
            price.append(this.money[0]).append(" gold ");
        }
        if (this.money[1] > 0) {
            price.append(this.money[1]).append(" dina");
        }
        TextDraw.drawText(g, price.toString(), x + w - 5, y + (h - TextDraw.font.getHeight()) / 2, 3801118, 10);
    }
}
