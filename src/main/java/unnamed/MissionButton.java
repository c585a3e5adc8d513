/*
 * Draws the quest entry of the home menu as an icon frame at x - 15, y - 14 with frame 4 of the
 * icon sheet 5 px inside it; Button keeps the label and action.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * "Nhiệm vụ" in the home screen's menu.
 */
public final class MissionButton extends Button {
    MissionButton(PetHomeScreen screen, String label, Callback action) {
        super(label, action);
    }

    public final void render(Graphics g, int x, int y) {
        HudRenderer.drawIconFrame(g, x - 15, y - 14);
        ImageBank.instance.icons.drawFrame(4, x - 10, y - 10, 0, g);
    }
}
