/*
 * Callback that shows a notice and then asks the engine for an update; the host argument is
 * ignored.
 */
package unnamed;

import main.Dialogs;

public final class OpenUpdateLink implements Callback {
    OpenUpdateLink(Host host) {
    }

    public final void execute() {
        Dialogs.showNotice("Cập nhật nhiều hack crack games mới tại www.updates.example");

        Engine.getInstance().requestUpdate();
    }
}
