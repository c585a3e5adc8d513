package unnamed;

import main.Dialogs;

/**
 * Where the three soft keys sit, 24 px above the bottom: at the left edge, at the centre minus 20
 * and 40 px from the right edge.
 */
public final class ScreenLayout {
    public static Player[] softKeys;

    public static void init() {
        softKeys = new Player[] { new Player(0, Dialogs.screenHeight - 24), new Player(Dialogs.centerX - 20, Dialogs.screenHeight - 24),
                new Player(Dialogs.screenWidth - 40, Dialogs.screenHeight - 24) };
    }
}
