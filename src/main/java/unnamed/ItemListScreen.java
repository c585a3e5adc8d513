/*
 * Shows a modal list picker over the previous screen, which keeps updating and painting
 * underneath. The caller fills it with setItems, then calls show with the buttons. removeItem and
 * setItems both call refreshList, which keeps the scroll header and the shared scroller matched to
 * the list. Pressing the row that is already selected runs the center button. A single shared
 * instance comes from getInstance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.pet.ScrollBar;
import main.Dialogs;

/** Hộp thoại chọn một mục trong danh sách. */
public final class ItemListScreen extends BaseScreen {

    private static ItemListScreen instance = null;

    static {
        Static.regClass(12);
        cinitclone();
    }

    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    private Vector items = null;
    private int index;
    private String title;
    private BaseScreen previousScreen;
    private Button closeButton;

    /**
     * The box size uses the same rule as RewardScreen, but it is worked out only once here, so
     * later changes to the screen size are not picked up.
     */
    public ItemListScreen() {
        this.boxWidth = Dialogs.screenWidth - 100;
        if (Dialogs.screenWidth <= 240) {
            this.boxWidth = 160;
        }
        this.boxHeight = Dialogs.screenHeight - 100;
        if (Dialogs.screenHeight <= 200) {
            this.boxHeight = 160;
        }
        this.boxX = (Dialogs.screenWidth - this.boxWidth) / 2;
        this.boxY = (Dialogs.screenHeight - this.boxHeight) / 2;
        this.closeButton = new Button("Đóng", new CloseItemListAction(this));
    }

    public final void setItems(Vector values) {
        this.items = values;
        refreshList();
    }

    /**
     * The second argument goes to the left soft key and the third to the center key; the fourth
     * replaces Đóng on the right key when it is non-null.
     */
    public final void open(String title2, Button centerButton, Button rightButton, Button defferedAction) {
        this.selectedIndex = 0;
        this.leftButton = null;
        this.leftButton = centerButton;
        if (defferedAction == null) {
            this.rightButton = this.closeButton;
        } else {
            this.rightButton = defferedAction;
        }
        this.centerButton = null;
        this.centerButton = rightButton;
        this.previousScreen = Dialogs.currentScreen;
        this.title = title2;
        super.onEnter();
    }

    /**
     * Removes the first equal element and refreshes, so the scroll bounds shrink with the list.
     */
    public final void removeItem(SelectableItem values) {
        this.items.removeElement(values);
        refreshList();
    }

    public final int size() {
        return this.items.size();
    }

    /**
     * Returns null for an index out of range, for example selectedIndex 0 on an empty list.
     */
    public final SelectableItem getSelected() {
        if (this.selectedIndex < 0 || this.selectedIndex >= this.items.size()) {
            return null;
        }
        return (SelectableItem) this.items.elementAt(this.selectedIndex);
    }

    public final void paintLayer(Graphics g) {
    }

    public final void close() {
        this.centerButton = null;
        this.rightButton = null;
        this.leftButton = null;
        Dialogs.scrollBar.reset();
        this.previousScreen.onEnter();
    }

    /**
     * The first press on a row moves the selection there, and a second press on the same row runs
     * the center action if one is set.
     */
    public final void onSelect(int index2) {
        if (index2 != this.selectedIndex) {
            super.onSelect(index2);
        } else if (this.centerButton != null) {
            this.centerButton.action.execute();
        }
    }

    public final void onPause() {
        super.onPause();
    }

    public final void update() {
        this.previousScreen.update();
        ScrollBar.getInstance().update(UiConstants.scrollY, UiConstants.scrollTarget);
    }

    private void refreshList() {
        // The content height is items*40 and the viewport is boxHeight − 50, which leaves room for
        // the title.
        ScrollBar.getInstance().setup(this.boxHeight - 50, this.items.size() * 40, UiConstants.scrollY);
        Dialogs.scrollBar.setup(this.boxX, this.boxY + 40, this.boxWidth, 40, this.boxWidth, this.items.size() * 40, this.boxWidth, this.boxHeight - 50, this.items.size());
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        this.previousScreen.paint(g);
        HudRenderer.drawTitledBox(g, this.title, this.boxX, this.boxY, this.boxWidth, this.boxHeight, 10216959, 3968448);
        g.translate(0, this.boxY);
        ScrollBar.getInstance().draw(g, (this.boxX + this.boxWidth) - 10, 30);
        Player v = Dialogs.visibleRange(UiConstants.scrollY, 40, this.items.size(), 1, Dialogs.screenHeight - 80);
        // Row i is drawn at 36 + 40*i, so rows 0, 1, 2 are at 36, 76, 116.
        int y = 36 + 40 * v.x;
        // The clip starts 30 px below the box top, under the title, after the translation to boxY.
        g.setClip(this.boxX, 30, this.boxWidth, this.boxHeight - 50);
        g.translate(0, -UiConstants.scrollY);
        // Uses the field index as the loop counter, so after painting it holds the end of the
        // visible range.
        for (this.index = v.x; this.index < v.y; this.index++) {
            if (this.index == this.selectedIndex) {
                HudRenderer.drawHighlight(g, this.boxX + 10, y, this.boxWidth - 20, 36);
            }
            ((SelectableItem) this.items.elementAt(this.index)).draw(g, this.boxX + 10, y, this.boxWidth - 20, 36, this.index == this.selectedIndex);
            y += 40;
        }
        super.paint(g);
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
