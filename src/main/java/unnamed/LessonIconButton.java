/*
 * Button drawn without its label: the shared icon background, then icon frame 13, offset ten
 * pixels up and left of the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LessonIconButton
extends Button {
    LessonIconButton(PetHomeScreen screen, String string, Callback callback) {
        super(string, callback);
    }

    public final void render(Graphics g, int x, int y) {
        HudRenderer.drawIconBackground(g, x - 15, y - 14);
        Resources.instance.icons.drawFrame(13, x - 10, y - 10, 0, g);
    }
}
