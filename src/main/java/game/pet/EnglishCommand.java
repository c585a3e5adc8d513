/*
 * A soft-key command drawn as icon 13 on the round background; Command keeps its label and action.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

public final class EnglishCommand extends Command {
    EnglishCommand(PetHomeScreen screen, String label, Action action) {
        super(label, action);
    }

    public final void drawAt(Graphics g, int x, int y) {
        // The 30 by 28 background starts 15 left and 14 up, centring it near x, y.
        Hud.drawBackground(g, x - 15, y - 14);
        Assets.instance.icons.draw(13, x - 10, y - 10, 0, g);
    }
}
