package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * "Thông tin chi tiết" in the home screen's menu.
 */
public final class InfoButton extends Button {
    InfoButton(PetHomeScreen screen, String label, Callback action) {
        super(label, action);
    }

    public final void render(Graphics g, int x, int y) {
        HudRenderer.drawIconBackground(g, x - 15, y - 14);
        ImageBank.instance.icons.drawFrame(7, x - 10, y - 10, 0, g);
    }
}
