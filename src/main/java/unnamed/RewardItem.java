package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something the player holds or receives: type is its shop tab (0 pet, 1 food, 2 medicine, 3
 * decoration, 4 avatar), id its catalog id (a pet's or decoration's own id), quantity how many,
 * and template the catalog entry whose picture it shows.
 */
public class RewardItem extends SelectableItem {
    public int type;
    public int quantity;
    public PlayerData template;

    public RewardItem() {
    }

    public RewardItem(int type, int id, int quantity) {
        this.type = type;
        this.id = id;
        this.quantity = quantity;
        this.template = Inventory.getInstance().findTemplate(type, id);
        this.name = this.template.name;
    }

    public void draw(Graphics g, int x, int y) {
        this.template.draw(g, x, y);
    }

    /**
     * A storage row: the icon, the name and how many.
     */
    public void draw(Graphics g, int x, int y, int w, int h, boolean selected) {
        super.draw(g, x, y, w, h, selected);
        TextDraw.drawText(g, "x" + this.quantity, x + w - 5, y + (h - TextDraw.font.getHeight()) / 2, 3801118, 10);
    }
}
