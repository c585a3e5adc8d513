/*
 * Button that paints the shared button image; the owner and label do not affect drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ImageButton extends Button {
    ImageButton(PetHomeScreen owner, String label, Callback action) {
        super(label, action);
    }

    public final void render(Graphics g, int width, int height) {
        // The width and height arguments serve as the x and y position, and anchor 0 places the
        // image by its top-left corner.
        g.drawImage(ImageBank.instance.buttonImage, width, height, 0);
    }
}
