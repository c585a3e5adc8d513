package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * Shop and storage screen: five tabs (pets, foods, medicines, decorations, avatars), one 40 px
 * row per item. Left and right change the tab, up and down the row. The centre button given to
 * setTabs acts on the selected row; the left button (set by the home screen) switches between
 * shop and storage; "Đóng" returns home. While quantityMode is on, up and down change the
 * quantity instead.
 */
public final class GameState extends BaseScreen implements Callback {
    private static GameState instance;
    private static String[] tabNames;
    /** True for storage, false for the shop; decides what the centre button opens. */
    public boolean storageMode;
    public int tabIndex;
    public int focusIndex;
    public int quantity = 1;
    public boolean quantityMode;
    /** Where the item menu for the selected row opens, set as the row is drawn. */
    public int cursorX;
    public int cursorY;
    /** The cursor row is hidden while the item menu over it is open. */
    public boolean cursorVisible = true;
    private Vector[] tabs;
    private int firstRow;
    private Button closeButton = new Button("\u0110\u00f3ng", this);

    static {
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone() {
        tabNames = new String[] { "Th\u00fa nu\u00f4i", "Th\u1ee9c \u0103n", "Thu\u1ed1c", "Trang tr\u00ed", "Avatar" };
        instance = null;
    }

    public static void clears() {
        tabNames = null;
        instance = null;
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    /**
     * Shows the given lists, one per tab, with pick as the centre button, on the first row; the
     * caller sets tabIndex and focusIndex afterwards.
     */
    public final void setTabs(Vector[] tabs, Button pick) {
        this.tabs = tabs;
        this.centerButton = pick;
        this.rightButton = this.closeButton;
        this.focusIndex = 0;
        this.firstRow = 0;
        this.setQuantityMode(false);
        KeyInput.getInstance().enabled = true;
    }

    /**
     * The selected row of the current tab, or null when the tab is empty.
     */
    public final SelectableItem getSelectedItem() {
        if (this.tabs == null || this.tabIndex < 0 || this.tabIndex >= this.tabs.length) {
            return null;
        }
        Vector items = this.tabs[this.tabIndex];
        if (items == null || this.focusIndex < 0 || this.focusIndex >= items.size()) {
            return null;
        }
        return (SelectableItem) items.elementAt(this.focusIndex);
    }

    public final boolean isQuantityMode() {
        return this.quantityMode;
    }

    public final void setQuantityMode(boolean on) {
        this.quantityMode = on;
        this.quantity = 1;
    }

    /**
     * "Đóng": leaves the quantity input first, otherwise returns to the home screen.
     */
    public final void execute() {
        if (this.quantityMode) {
            this.setQuantityMode(false);
        } else {
            PetHomeScreen.getInstance().onEnter();
        }
    }

    public final void handleKeys() {
        // Keys stay off while a menu over this screen is open and come back once it has closed.
        KeyInput input = KeyInput.getInstance();
        if (!input.enabled || Dialogs.actionMenu.showing) {
            input.enabled = !Dialogs.actionMenu.showing;
            return;
        }
        this.cursorVisible = true;
        if (this.tabs == null) {
            return;
        }
        int size = this.tabs[this.tabIndex] == null ? 0 : this.tabs[this.tabIndex].size();
        if (this.quantityMode) {
            if (Dialogs.keys[2] || Dialogs.keys[6]) {
                if (++this.quantity > 99) {
                    this.quantity = 1;
                }
            } else if (Dialogs.keys[8] || Dialogs.keys[4]) {
                if (--this.quantity < 1) {
                    this.quantity = 99;
                }
            }
        } else if (Dialogs.keys[4] || Dialogs.keys[6]) {
            this.tabIndex = (this.tabIndex + (Dialogs.keys[4] ? this.tabs.length - 1 : 1)) % this.tabs.length;
            this.focusIndex = 0;
        } else if (size > 0 && Dialogs.keys[2]) {
            this.focusIndex = (this.focusIndex + size - 1) % size;
        } else if (size > 0 && Dialogs.keys[8]) {
            this.focusIndex = (this.focusIndex + 1) % size;
        }
        Dialogs.keys[2] = Dialogs.keys[4] = Dialogs.keys[6] = Dialogs.keys[8] = false;
        if (Dialogs.pointerPressed && !this.quantityMode) {
            int tabWidth = (Dialogs.screenWidth - 20) / this.tabs.length;
            for (int i = 0; i < this.tabs.length; ++i) {
                if (Dialogs.isPointerIn(10 + i * tabWidth, 10, tabWidth, 24)) {
                    Dialogs.pointerPressed = false;
                    this.tabIndex = i;
                    this.focusIndex = 0;
                }
            }
            for (int row = this.firstRow; row < size; ++row) {
                if (Dialogs.isPointerIn(10, 40 + (row - this.firstRow) * 40, Dialogs.screenWidth - 20, 36)) {
                    Dialogs.pointerPressed = false;
                    // A tap on the selected row picks it, as the centre key does.
                    if (row == this.focusIndex) {
                        Dialogs.keys[5] = true;
                    }
                    this.focusIndex = row;
                }
            }
        }
        super.handleKeys();
    }

    /**
     * Tabs on top, the rows of the current tab below, and the quantity box over the bottom while
     * the quantity input is on.
     */
    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        g.setColor(3968448);
        g.fillRect(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        if (this.tabs != null) {
            int tabWidth = (Dialogs.screenWidth - 20) / this.tabs.length;
            for (int i = 0; i < this.tabs.length; ++i) {
                HudRenderer.drawPanel(g, 10 + i * tabWidth, 10, tabWidth - 2, 24, 1, i == this.tabIndex ? 16575940 : 5334430, 2844041);
                TextDraw.drawText(g, tabNames[i], 10 + i * tabWidth + tabWidth / 2, 16, i == this.tabIndex ? 3801118 : 16777215, 3);
            }
            Vector items = this.tabs[this.tabIndex];
            int rows = (Dialogs.screenHeight - 40 - barHeight - 10) / 40;
            // The first drawn row follows the selection so that it stays in view.
            if (this.focusIndex < this.firstRow) {
                this.firstRow = this.focusIndex;
            } else if (this.focusIndex >= this.firstRow + rows) {
                this.firstRow = this.focusIndex - rows + 1;
            }
            if (items == null || items.size() == 0) {
                TextDraw.drawText(g, this.storageMode ? "Kho tr\u1ed1ng" : "H\u1ebft h\u00e0ng", Dialogs.centerX, Dialogs.halfHeight, 16777215, 3);
            } else {
                int focusY = 40;
                for (int row = this.firstRow; row < items.size() && row < this.firstRow + rows; ++row) {
                    int rowY = 40 + (row - this.firstRow) * 40;
                    g.setColor(16770947);
                    g.fillRect(10, rowY, Dialogs.screenWidth - 20, 36);
                    if (row == this.focusIndex) {
                        focusY = rowY;
                        if (this.cursorVisible) {
                            HudRenderer.drawHighlight(g, 10, rowY, Dialogs.screenWidth - 20, 36);
                        }
                        // The item menu opens under the row, kept above the soft keys.
                        this.cursorX = Dialogs.centerX - 70;
                        this.cursorY = Math.min(rowY + 36, ScreenLayout.softKeys[0].y - 60);
                    }
                    ((SelectableItem) items.elementAt(row)).draw(g, 10, rowY, Dialogs.screenWidth - 20, 36, row == this.focusIndex);
                }
                // The focused entry's details box beside its row; only an entry with a lifetime has one.
                SelectableItem focused = this.getSelectedItem();
                if (focused instanceof ExpiryTooltip) {
                    ((ExpiryTooltip) focused).drawTooltip(g, Dialogs.centerX, focusY);
                }
            }
            if (this.quantityMode) {
                int boxY = ScreenLayout.softKeys[0].y - 40;
                HudRenderer.drawPanel(g, Dialogs.centerX - 60, boxY, 120, 30, 1, 16575940, 15879244);
                TextDraw.drawText(g, new StringBuffer("S\u1ed1 l\u01b0\u1ee3ng: ").append(this.quantity).toString(), Dialogs.centerX, boxY + 8, 3801118, 3);
            }
        }
        super.paint(g);
    }
}
