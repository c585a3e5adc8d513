/*
 * Runs a modal two-pick chooser drawn over whichever screen was current when it opened. open()
 * centres a fixed 160×160 panel and remembers that parent screen. When no second button is given,
 * it also builds four option buttons whose callbacks reach back into this shared instance.
 * setItems must supply the Pet rows before painting or scrolling, because items starts null.
 * highlightIndex marks the first pick, resultItems collects the picks, and handleKeys keeps the
 * cursor from stopping on the first pick.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.pet.ScrollBar;
import main.Dialogs;

public final class ItemSelectMenu extends BaseScreen {

    static {
        Static.regClass(1);
        cinitclone();
    }

    public ItemSelectMenu() {
    }

    /**
     * The height and width arguments are never used: both are always 160 and the panel is centred,
     * so a 240×320 screen gives x = 40 and y = 80.
     */
    public final void open(String title_, int height_, int width_, Button button, Button button2, Button button3) {
        title = title_;
        height = 160;
        width = 160;
        x = (Dialogs.screenWidth - width) / 2;
        y = (Dialogs.screenHeight - height) / 2;
        parentScreen = Dialogs.currentScreen;
        highlightIndex = -1;
        selectedIndex = 0;
        leftButton = null;
        leftButton = null;
        rightButton = null;
        rightButton = button3;
        centerButton = null;
        // A null button2 starts pick mode with a fresh resultItems and highlightIndex -2, meaning
        // nothing is picked yet. Otherwise button2 only takes focus and resultItems keeps its
        // previous value.
        if (button2 == null) {
            resultItems = new Vector();
            highlightIndex = -2;
            firstOption = new Button("Ch\u1ecdn 1", new ChooseFirstAction(this));
            secondOption = new Button("Ch\u1ecdn 2", new ChooseSecondAction(this));
            againOption = new Button("Ch\u1ecdn l\u1ea1i", new ChooseAgainAction(this));
            retryOption = new Button("Lai", new RetryAction(this));
            centerButton = firstOption;
        } else {
            centerButton = button2;
        }
        super.onEnter();
    }

    /**
     * Clears the button references and hands control back to the screen that was current when
     * open() ran.
     */
    public final void close() {
        centerButton = null;
        rightButton = null;
        leftButton = null;
        parentScreen.onEnter();
    }

    /**
     * Puts pick mode back to its start: all picks are dropped, the full list saved by setItems
     * comes back, and the first option is focused again.
     */
    public final void reset() {
        resultItems.removeAllElements();
        highlightIndex = -2;
        selectedIndex = 0;
        items = originalItems;
        centerButton = firstOption;
        leftButton = null;
        // Needed because items may have been the shorter list of picks, so the scroll range must
        // grow back.
        updateScroll();
    }

    /**
     * Keeps two references to the same Vector. items is what is shown and can be swapped for
     * resultItems, while originalItems lets reset restore the full list.
     */
    public final void setItems(Vector vector) {
        items = vector;
        originalItems = vector;
        updateScroll();
    }

    /**
     * Sizes scrolling at 40 pixels per row, so 5 items give 200 pixels of content and 5 scroll-bar
     * entries. Run it again whenever items is replaced.
     */
    public final void updateScroll() {
        ScrollBar scrollHeader = ScrollBar.getInstance();
        int v_height = Dialogs.screenHeight - 180;
        scrollHeader.setup(v_height, items.size() * 40, UiConstants.scrollY);
        Dialogs.scrollBar.setup(20, padding + 100, Dialogs.screenWidth - 40, 40, Dialogs.screenWidth - 40, items.size() * 40, Dialogs.screenWidth - 40, Dialogs.screenHeight - padding * 3 - 100, items.size());
    }

    /**
     * Resets the scroll header position before passing Back on to the parent screen.
     */
    public final void onBack() {
        ScrollBar.getInstance().update(UiConstants.scrollY, UiConstants.scrollTarget);
        parentScreen.onBack();
    }

    public final void paint(Graphics g) {
        int putY = 0;
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        // The parent screen is painted first so that the panel appears on top of it.
        parentScreen.paint(g);
        HudRenderer.drawTitledBox(g, title, x, y, width, height, 0x9BE5FF, 0x3C8DC0);
        g.translate(0, y + BaseScreen.padding + 5);
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        ScrollBar.getInstance().draw(g, x + width - 5, 20);
        // x and y of the range hold the first and the end index of the visible rows
        Player p_range = Dialogs.visibleRange(UiConstants.scrollY - 20, 40, items.size(), 1, Dialogs.screenHeight - 60);
        // Drawing starts at the first visible row, so p_range.x = 3 puts putY at 120.
        putY += 40 * p_range.x;
        g.setClip(0, 0, Dialogs.screenWidth, height - 10);
        g.translate(0, -UiConstants.scrollY);
        for (int i = p_range.x; i < p_range.y; i++) {
            Pet item = (Pet) items.elementAt(i);
            // State 0 marks the cursor row, 2 marks the first pick once one exists, and 1 is used
            // for every other row.
            if (highlightIndex < 0) {
                item.paint(g, x + 5, putY, i == selectedIndex ? 0 : 1);
            } else {
                item.paint(g, x + 5, putY, i == selectedIndex ? 0 : (i == highlightIndex ? 2 : 1));
            }
            putY += 40;
        }
        super.paint(g);
    }

    /**
     * Returns null when the cursor is out of range, including selectedIndex -1 or an empty list.
     */
    public final SelectableItem getSelectedItem() {
        return selectedIndex >= 0 && selectedIndex < items.size() ? (SelectableItem) items.elementAt(selectedIndex) : null;
    }

    public final void paintBackground(Graphics g) {
    }

    public final void handleKeys() {
        // Step onto the item picked first so that the base class moves the selection past it
        int nextIndex = -1;
        // Keys 4 and 2 with a first pick present: the row before the cursor wraps from 0 to the
        // last row. With 5 rows, the pick at 2 and the cursor at 3, nextIndex is 2, so the cursor
        // is put on the pick.
        if ((Dialogs.keys[4] || Dialogs.keys[2]) && highlightIndex >= 0) {
            nextIndex = selectedIndex - 1;
            if (nextIndex < 0) {
                nextIndex = items.size() - 1;
            }
            if (nextIndex == highlightIndex) {
                selectIndex(nextIndex);
                Dialogs.scrollBar.setIndex(nextIndex);
            }
        }
        // Keys 6 and 8 with a first pick present: when the next row (wrapping by modulo) is the
        // pick, the cursor and scroll bar are set onto the pick. With 5 rows, the pick at 4 and
        // the cursor at 3, nextIndex becomes 0, then -1, which wraps to 4.
        if (Dialogs.keys[6] || Dialogs.keys[8]) {
            if (highlightIndex >= 0) {
                nextIndex = (selectedIndex + 1) % items.size();
                if (nextIndex == highlightIndex) {
                    nextIndex = (highlightIndex + 1) % items.size();
                    selectIndex(highlightIndex);
                    nextIndex--;
                    if (nextIndex < 0) {
                        nextIndex = items.size() - 1;
                    }
                    Dialogs.scrollBar.setIndex(nextIndex);
                }
            }
        }
        super.handleKeys();
    }

    public final Vector getResultItems() {
        return resultItems;
    }

    /**
     * Package-level accessors so the option callbacks can read and swap the shown list.
     */
    static Vector itemsOf(ItemSelectMenu menu) {
        return menu.items;
    }

    /**
     * Replaces only the shown list, leaving originalItems in place for reset.
     */
    static void replaceItems(ItemSelectMenu menu, Vector items) {
        menu.items = items;
    }

    private String title;
    private BaseScreen parentScreen;
    private Button firstOption;
    Button secondOption;
    Button retryOption;
    Button againOption;
    /**
     * -1 outside pick mode, -2 in pick mode before the first pick, otherwise the index of the
     * first pick.
     */
    public int highlightIndex = -1;
    public Vector resultItems = null;
    private Vector originalItems = null;
    private static ItemSelectMenu instance;
    private Vector items = null;

    /**
     * Lazily creates the single shared menu; clears() drops it so the next call builds a new one.
     */
    public static ItemSelectMenu getInstance() {
        if (instance == null) {
            instance = new ItemSelectMenu();
        }
        return instance;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
