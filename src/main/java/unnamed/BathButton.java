/*
 * Renders a menu entry as an icon instead of its text label: the shared icon background, then icon
 * frame 8 over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * "Tắm" in the home screen's menu.
 */
public final class BathButton extends Button {
    BathButton(PetHomeScreen screen, String label, Callback action) {
        super(label, action);
    }

    public final void render(Graphics g, int x, int y) {
        // The icon is drawn 10 px up and left of the point.
        HudRenderer.drawIconBackground(g, x - 15, y - 14);
        ImageBank.instance.icons.drawFrame(8, x - 10, y - 10, 0, g);
    }
}
