/*
 * The Menu button action puts the screen's menuItem into a one-element Vector and shows it in the
 * shared menu at index 0.
 */
package unnamed;

import java.util.Vector;

import main.Dialogs;

/** Nút "Menu": mở menu của màn hình. */
public final class OpenPartyAction implements Callback {

    private BeastCatchScreen screen;

    OpenPartyAction(BeastCatchScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector temp = new Vector();
        temp.addElement(screen.menuItem);
        Dialogs.actionMenu.show(temp, 0);
    }
}
