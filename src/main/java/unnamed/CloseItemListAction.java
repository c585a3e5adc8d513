/*
 * Closes its list screen, which resets the shared scroller and re-enters the previous screen.
 */
package unnamed;

/** Nút "Đóng": gọi {@link ItemListScreen#close()}. */
public final class CloseItemListAction implements Callback {

    private ItemListScreen owner;

    CloseItemListAction(ItemListScreen screen) {
        owner = screen;
    }

    public final void execute() {
        owner.close();
    }
}
