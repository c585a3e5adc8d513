/*
 * Button drawn as an icon frame with icon frame 5 inside it; width and height give the position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DecorIconButton extends Button {
    DecorIconButton(PetHomeScreen owner, String label, Callback action) {
        super(label, action);
    }

    public final void render(Graphics g, int width, int height) {
        HudRenderer.drawIconFrame(g, width - 15, height - 14);
        // Uses the same offsets as the other icon buttons; only the frame index differs.
        ImageBank.instance.icons.drawFrame(5, width - 10, height - 10, 0, g);
    }
}
