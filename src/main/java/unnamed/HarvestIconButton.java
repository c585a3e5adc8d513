/*
 * Button drawn without its label: the shared icon background, then icon frame 18, offset ten
 * pixels up and left of the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HarvestIconButton
extends Button {
    HarvestIconButton(PetHomeScreen screen, String string, Callback callback) {
        super(string, callback);
    }

    public final void render(Graphics g, int x, int y) {
        HudRenderer.drawIconBackground(g, x - 15, y - 14);
        Resources.instance.icons.drawFrame(18, x - 10, y - 10, 0, g);
    }
}
