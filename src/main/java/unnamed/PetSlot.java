package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * A decoration of the player: in the storage (column and row -1) or standing in the yard on the
 * 24 px cell at column, row (rows counted up from the bottom bar). baseY is the screen y of its
 * cell, which orders the drawing with the pets; state is the minutes it has stood.
 */
public final class PetSlot extends RewardItem {
    public short column = -1;
    public short row = -1;
    public int baseY;
    public boolean selected;
    public int state;

    public PetSlot(short templateId) {
        this.template = Inventory.getInstance().findTemplate(3, templateId);
        this.type = 3;
    }

    /**
     * The decoration standing on its cell, with the selection marker above it.
     */
    public void draw(Graphics g) {
        int x = this.column * 24;
        int y = Dialogs.screenHeight - Dialogs.bottomBarHeight - this.row * 24 + 24 - this.template.sprite.height;
        if (this.selected) {
            ImageBank.instance.icons.drawFrame(19, x, y - 20, 0, g);
        }
        this.template.sprite.drawFrame(0, x, y, 0, g);
    }
}
