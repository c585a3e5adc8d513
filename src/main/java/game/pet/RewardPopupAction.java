package game.pet;

/**
 * Close action for RewardPopup.
 *
 */
public final class RewardPopupAction implements Action {

    /**
     * Reference to the parent RewardPopup.
     */
    private RewardPopup rewardPopup;

    /**
     * Creates a new RewardPopupAction associated with the given RewardPopup.
     *
     * @param popup the owning RewardPopup
     */
    RewardPopupAction(RewardPopup popup) {
        this.rewardPopup = popup;
    }

    public final void invoke() {
        // Closes the popup it was built with, which re-enters the screen beneath it.
        this.rewardPopup.close();
    }
}
