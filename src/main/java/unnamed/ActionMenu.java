package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * The popup menu over the current screen (Dialogs.actionMenu). While it shows it takes the keys:
 * "Chọn" runs the selected entry and "Đóng" closes it. show() lists text entries in a box;
 * open() stacks icon entries upward from a point.
 */
public final class ActionMenu implements Callback {
    public boolean showing;
    public boolean visible;
    public boolean locked;
    public int x;
    public int y;
    public String title;
    Vector items = new Vector();
    int selected;
    private int itemHeight;
    private boolean icons;
    private Button pickButton = new Button("Ch\u1ecdn", this);
    /** "Đóng" closes the menu as the shop menu's own "Đóng" entry does. */
    private Button closeButton = new Button("\u0110\u00f3ng", new CloseShopAction(null));

    /**
     * Opens a text menu centred above the soft keys, with entry selected chosen.
     */
    public void show(Vector buttons, int selected) {
        this.open(buttons, selected, false);
        this.title = null;
        this.itemHeight = TextDraw.font.getHeight() + 8;
        this.x = Dialogs.centerX - 70;
        this.y = ScreenLayout.softKeys[0].y - 30 - buttons.size() * this.itemHeight;
    }

    /**
     * Opens an icon menu: the first entry sits at x, y and each next one itemHeight above it.
     */
    public void open(Vector buttons, int x, int y, int itemHeight) {
        this.open(buttons, 0, true);
        this.x = x;
        this.y = y;
        this.itemHeight = itemHeight;
    }

    private void open(Vector buttons, int selected, boolean icons) {
        this.items = buttons;
        this.selected = selected < buttons.size() ? selected : 0;
        this.icons = icons;
        this.showing = true;
        this.visible = true;
        Dialogs.resetKeys();
    }

    public void close() {
        this.showing = false;
        this.visible = false;
        this.locked = false;
    }

    /**
     * "Chọn": runs the selected entry after the menu has closed, so the entry may open another.
     */
    public void execute() {
        if (this.selected < 0 || this.selected >= this.items.size()) {
            return;
        }
        Button button = (Button) this.items.elementAt(this.selected);
        this.close();
        if (button.action != null) {
            button.action.execute();
        }
    }

    /**
     * Up and down move the selection (reversed for the upward icon stack), fire and the left soft
     * key pick, the right soft key closes. A tap on an entry selects it, a tap on the selected
     * entry runs it.
     */
    public void handleInput() {
        int size = this.items.size();
        if (Dialogs.keys[13] || (Dialogs.pointerPressed && Dialogs.isPointerIn(ScreenLayout.softKeys[2].x, ScreenLayout.softKeys[2].y, 40, 22))) {
            Dialogs.resetKeys();
            this.closeButton.action.execute();
            return;
        }
        if (Dialogs.keys[5] || Dialogs.keys[12] || (Dialogs.pointerPressed && Dialogs.isPointerIn(ScreenLayout.softKeys[0].x, ScreenLayout.softKeys[0].y, 40, 22))) {
            Dialogs.resetKeys();
            this.execute();
            return;
        }
        if (size == 0 || this.locked) {
            return;
        }
        boolean up = Dialogs.keys[2] || Dialogs.keys[4];
        boolean down = Dialogs.keys[8] || Dialogs.keys[6];
        Dialogs.keys[2] = Dialogs.keys[4] = Dialogs.keys[8] = Dialogs.keys[6] = false;
        if (this.icons) {
            boolean swap = up;
            up = down;
            down = swap;
        }
        if (up) {
            this.selected = (this.selected + size - 1) % size;
        } else if (down) {
            this.selected = (this.selected + 1) % size;
        }
        if (Dialogs.pointerPressed) {
            for (int i = 0; i < size; ++i) {
                if (Dialogs.isPointerIn(this.x - 15, this.rowY(i) - (this.icons ? 14 : 0), 140, this.itemHeight)) {
                    Dialogs.pointerPressed = false;
                    if (i == this.selected) {
                        this.execute();
                    } else {
                        this.selected = i;
                    }
                    return;
                }
            }
        }
    }

    private int rowY(int i) {
        return this.icons ? this.y - i * this.itemHeight : this.y + i * this.itemHeight;
    }

    public void paint(Graphics g) {
        if (!this.visible) {
            return;
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        int size = this.items.size();
        if (!this.icons) {
            HudRenderer.drawBox(g, this.x - 5, this.y - 5, 150, size * this.itemHeight + 10, 16770947);
            if (this.title != null) {
                HudRenderer.drawTitledBox(g, this.title, this.x - 5, this.y - 30, 150, 25, 16770947, 3968448);
            }
        }
        for (int i = 0; i < size; ++i) {
            Button button = (Button) this.items.elementAt(i);
            int rowY = this.rowY(i);
            if (this.icons) {
                button.render(g, this.x, rowY);
                TextDraw.drawText(g, button.label, this.x + 20, rowY - 6, i == this.selected ? 16776960 : 16777215, 0, 0);
            } else {
                if (i == this.selected) {
                    HudRenderer.drawHighlight(g, this.x, rowY, 140, this.itemHeight);
                }
                TextDraw.drawText(g, button.label, this.x + 5, rowY + 4, 3801118, 0);
            }
        }
        if (this.showing) {
            UiPainter.drawActionPanel(g, this.pickButton, null, this.closeButton);
        }
    }
}
