/*
 * Callback that shows the menu controller for the global game; the host argument is ignored.
 */
package unnamed;

import main.NuoiThuMidlet;

public final class OpenMainMenu implements Callback {
    OpenMainMenu(Host host) {
    }

    public final void execute() {
        MenuController.getInstance().show(NuoiThuMidlet.player);
    }
}
