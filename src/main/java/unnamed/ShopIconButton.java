/*
 * Button drawn as an icon frame with icon frame 0 inside it; width and height give the position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopIconButton extends Button {
    ShopIconButton(PetHomeScreen owner, String label, Callback action) {
        super(label, action);
    }

    public final void render(Graphics g, int width, int height) {
        HudRenderer.drawIconFrame(g, width - 15, height - 14);
        // The icon sits 5 pixels right of and 4 pixels below the frame corner: x-10 against x-15,
        // y-10 against y-14.
        ImageBank.instance.icons.drawFrame(0, width - 10, height - 10, 0, g);
    }
}
