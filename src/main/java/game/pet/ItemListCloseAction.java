package game.pet;

/**
 * Close action for ItemListPopup.
 *
 */
public final class ItemListCloseAction implements Action {

    /**
     * Reference to the parent ItemListPopup.
     */
    private ItemListPopup itemListPopup;

    /**
     * Creates a new ItemListCloseAction associated with the given ItemListPopup.
     *
     * @param popup the owning ItemListPopup
     */
    ItemListCloseAction(ItemListPopup popup) {
        this.itemListPopup = popup;
    }

    /**
     * Used as the default right command; closing resets navigation and re-enters the screen shown
     * before the popup.
     */
    public final void invoke() {
        this.itemListPopup.close();
    }
}
