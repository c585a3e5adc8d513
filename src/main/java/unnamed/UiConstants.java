package unnamed;

import main.Dialogs;

/**
 * Moves the selection of the current list screen and keeps the selected row in view (the
 * instance is Dialogs.scrollBar). scrollY is how far the list is scrolled and scrollTarget how far
 * it can scroll.
 */
public final class UiConstants {
    public static int scrollY;
    public static int scrollTarget;
    private int x;
    private int y;
    private int rowWidth;
    private int rowHeight;
    private int viewHeight;
    private int count;

    /**
     * Sets the list area: position, row size, total and visible height, and the number of rows.
     */
    public void setup(int x, int y, int rowWidth, int rowHeight, int width, int totalHeight, int viewWidth, int viewHeight, int count) {
        this.x = x;
        this.y = y;
        this.rowWidth = rowWidth;
        this.rowHeight = rowHeight;
        this.viewHeight = viewHeight;
        this.count = count;
        scrollTarget = totalHeight > viewHeight ? totalHeight - viewHeight : 0;
        if (scrollY > scrollTarget) {
            scrollY = scrollTarget;
        }
    }

    /**
     * Scrolls row index into view.
     */
    public void setIndex(int index) {
        int top = index * this.rowHeight;
        if (top < scrollY) {
            scrollY = top;
        } else if (top + this.rowHeight > scrollY + this.viewHeight) {
            scrollY = top + this.rowHeight - this.viewHeight;
        }
        if (scrollY > scrollTarget) {
            scrollY = scrollTarget;
        }
        if (scrollY < 0) {
            scrollY = 0;
        }
    }

    /**
     * Up or left selects the previous row, down or right the next, wrapping around; a tap on a
     * row selects it (screen.onSelect).
     */
    public void handleInput(BaseScreen screen) {
        if (this.count <= 0) {
            return;
        }
        // A row removed at the bottom leaves the selection on the new last row.
        if (BaseScreen.selectedIndex >= this.count) {
            BaseScreen.selectedIndex = this.count - 1;
        }
        int next = BaseScreen.selectedIndex;
        if (Dialogs.keys[2] || Dialogs.keys[4]) {
            Dialogs.keys[2] = false;
            Dialogs.keys[4] = false;
            next = next <= 0 ? this.count - 1 : next - 1;
        } else if (Dialogs.keys[8] || Dialogs.keys[6]) {
            Dialogs.keys[8] = false;
            Dialogs.keys[6] = false;
            next = next + 1 >= this.count ? 0 : next + 1;
        }
        if (next != BaseScreen.selectedIndex) {
            screen.onSelect(next);
        }
        if (Dialogs.pointerPressed && this.rowHeight > 0) {
            for (int i = 0; i < this.count; ++i) {
                int rowY = this.y + i * this.rowHeight - scrollY;
                if (rowY >= this.y - this.rowHeight && rowY < this.y + this.viewHeight && Dialogs.isPointerIn(this.x, rowY, this.rowWidth, this.rowHeight)) {
                    Dialogs.pointerPressed = false;
                    screen.onSelect(i);
                    break;
                }
            }
        }
    }

    public void reset() {
        scrollY = 0;
        scrollTarget = 0;
        this.count = 0;
    }
}
