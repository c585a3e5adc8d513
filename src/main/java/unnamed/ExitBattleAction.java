/*
 * Sends the player home through BeastCatchScreen.openHome; the stored screen is never read.
 */
package unnamed;

/** Nút "Thoát": rời khỏi màn hình. */
public final class ExitBattleAction implements Callback {

    private BeastCatchScreen screen;

    ExitBattleAction(BeastCatchScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        BeastCatchScreen.openHome();
    }
}
