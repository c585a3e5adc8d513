/*
 * Closes its reward screen, which resets the shared scroller and re-enters the previous screen.
 */
package unnamed;

/** Nút "Đóng": gọi {@link RewardScreen#close()}. */
public final class CloseRewardAction implements Callback {

    private RewardScreen owner;

    CloseRewardAction(RewardScreen screen) {
        owner = screen;
    }

    public final void execute() {
        owner.close();
    }
}
