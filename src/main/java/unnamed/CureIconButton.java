/*
 * Button that ignores its label when drawn. It paints the shared icon background, then icon frame
 * 9, offset ten pixels up and left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CureIconButton
extends Button {
    CureIconButton(PetHomeScreen screen, String string, Callback callback) {
        super(string, callback);
    }

    public final void render(Graphics g, int x, int y) {
        HudRenderer.drawIconBackground(g, x - 15, y - 14);
        Resources.instance.icons.drawFrame(9, x - 10, y - 10, 0, g);
    }
}
