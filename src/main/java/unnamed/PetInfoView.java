package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The notice shown after a cure: the pet (of the given species) and the news that it is healed.
 */
public final class PetInfoView extends Pet {
    PetInfoView(PetHomeScreen screen, int speciesId) {
        super(speciesId);
    }

    public final void drawAt(Graphics g, int x, int y) {
        this.draw(g, x, y);
        TextDraw.drawText(g, "V\u1eadt nu\u00f4i \u0111\u00e3 \u0111\u01b0\u1ee3c ch\u1eefa", x + 3, y + 35, 3801118, 6);
        TextDraw.drawText(g, " b\u1ec7nh th\u00e0nh c\u00f4ng", x + 3, y + 50, 3801118, 6);
    }
}
