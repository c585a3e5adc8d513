/*
 * Shows a titled panel listing Item rows over whatever screen was current when it opened, using
 * one shared instance from getInstance. show records that screen in contentView, sets the soft-key
 * commands and enters this screen. setItems supplies the Vector and sizes the scroll bar and
 * navigator from its length. paint and updateLogic both read contentView, and paint also reads
 * items, so show and setItems must both run before the first frame. close clears the commands,
 * resets the navigator and re-enters contentView.
 */
package game.pet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * Scrollable item list popup.
 *
 */
public final class ItemListPopup extends BaseScreen {

    /**
     * Built on the first getInstance call and dropped by clearStatics, so the next call builds a
     * fresh popup.
     */
    private static ItemListPopup instance;

    private Command closeButton;
    private BaseScreen contentView;
    private Vector items = null;
    private int firstVisible;
    private String title;

    static {
        Static.regClass(12);
        initStatics();
    }

    public static void initStatics() {
    }

    public static void clearStatics() {
        instance = null;
    }

    public static ItemListPopup getInstance() {
        if (instance == null) {
            instance = new ItemListPopup();
        }
        return instance;
    }

    /**
     * refreshItems reads items.size(), so the Vector must not be null; any earlier list is simply
     * replaced.
     */
    public final void setItems(Vector items) {
        this.items = items;
        this.refreshItems();
    }

    /**
     * Selection restarts at row 0 on every show, and a null right command falls back to
     * closeButton, so the list always has a way to close.
     */
    public final void show(String title, Command left, Command center, Command right) {
        this.selectedIndex = 0;
        this.leftCommand = null;
        this.leftCommand = left;
        if (right == null) {
            this.rightCommand = this.closeButton;
        } else {
            this.rightCommand = right;
        }
        this.centerCommand = null;

        this.centerCommand = center;
        // A list shown over this popup keeps the screen underneath, not the popup itself.
        if (Config.currentScreen != this) {
            this.contentView = Config.currentScreen;
        }
        this.title = title;
        super.onEnter();
    }

    public final void drawToast(Graphics g) {
    }

    /**
     * Choosing the row that is already selected runs the center command's action instead, so a
     * second select confirms; with no center command it does nothing.
     */
    public final void setSelectedIndex(int index) {
        if (index != this.selectedIndex) {
            super.setSelectedIndex(index);
        } else if (this.centerCommand != null) {
            this.centerCommand.action.invoke();
        }
    }

    /**
     * Each row is 40 pixels, so 5 items give a content height of 200 against a visible height of
     * titleBarY - 50.
     */
    private void refreshItems() {
        ScrollBar.getInstance().setup(this.titleBarY - 50, this.items.size() * 40, Layout.scrollY);
        int listY = this.contentY + 30 + 10;
        Config.navigator.setupScroll(this.contentX, listY, this.itemHeight, 40,
                this.itemHeight, this.items.size() * 40, this.itemHeight, this.titleBarY - 50, this.items.size());
    }

    /**
     * The panel is screenWidth - 100 wide, or 160 at widths up to 240, and screenHeight - 100
     * tall, or 160 at heights up to 200; on 240x320 that gives 160 by 220 at contentX 40, contentY
     * 50.
     */
    public ItemListPopup() {
        this.itemHeight = Config.screenWidth - 100;
        if (Config.screenWidth <= 240) {
            this.itemHeight = 160;
        }

        this.titleBarY = Config.screenHeight - 100;
        if (Config.screenHeight <= 200) {
            this.titleBarY = 160;
        }

        this.contentX = (Config.screenWidth - this.itemHeight) / 2;
        this.contentY = (Config.screenHeight - this.titleBarY) / 2;
        this.closeButton = new Command("Đóng", new ItemListCloseAction(this));
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
        this.contentView.paint(g);
        Hud.drawPanel(g, this.title, this.contentX, this.contentY, this.itemHeight, this.titleBarY, 0x9BE5FF, 0x3C8DC0);
        g.translate(0, this.contentY);
        ScrollBar.getInstance().draw(g, this.contentX + this.itemHeight - 10, 30);
        // Only the rows that pageRange reports as visible are painted; rows start 36 pixels below
        // the panel top, so range.x of 2 puts the first row at 116.
        PetSlot range = Config.pageRange(Layout.scrollY, 40, this.items.size(), 1, Config.screenHeight - 40 - 40);
        int rowY = 36 + 40 * range.x;
        g.setClip(this.contentX, 30, this.itemHeight, this.titleBarY - 50);
        // The clip keeps rows inside the list area below the title, and the negative offset moves
        // rows up as Layout.scrollY grows.
        g.translate(0, -Layout.scrollY);
        // firstVisible also serves as the loop index, so after paint it equals range.y.
        this.firstVisible = range.x;

        while (this.firstVisible < range.y) {
            if (this.firstVisible == this.selectedIndex) {
                Hud.drawHighlight(g, this.contentX + 10, rowY, this.itemHeight - 20, 36);
            }
            Item item = (Item) this.items.elementAt(this.firstVisible);
            item.paintRow(g, this.contentX + 10, rowY, this.itemHeight - 20, 36,
                    this.firstVisible == this.selectedIndex);
            rowY += 40;
            ++this.firstVisible;
        }
        super.paint(g);
    }

    public final void resume() {
        super.resume();
    }

    /**
     * The refresh keeps the scroll length and the navigator's row count in step with the shorter
     * list.
     */
    public final void removeItem(Item item) {
        this.items.removeElement(item);
        this.refreshItems();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void updateLogic() {
        // The underlying screen keeps updating, and the scroll bar follows Layout.scrollY.
        this.contentView.updateLogic();
        ScrollBar.getInstance().update(Layout.scrollY, Layout.scrollTarget);
    }

    /**
     * Returns null when no valid row is selected, which includes an empty list.
     */
    public final Item getSelectedItem() {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            return (Item) this.items.elementAt(this.selectedIndex);
        } else {
            return null;
        }
    }

    public final void close() {
        this.centerCommand = null;
        this.rightCommand = null;
        this.leftCommand = null;
        Config.navigator.reset();
        this.contentView.onEnter();
    }
}
