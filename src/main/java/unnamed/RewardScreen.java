/*
 * Shows a modal overlay over the previous screen. A scrollable list of 36-px rows sits at the top,
 * and below it a rewards section shows item icons with names and amounts, then Gold, Dina and
 * experience. show stores the data, sizes the box and sets up the shared scroller; close resets
 * that scroller and re-enters the previous screen. The previous screen keeps updating and painting
 * underneath.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/** Màn hình hiển thị danh sách và phần thưởng (vật phẩm, Gold, Dina, kinh nghiệm). */
public final class RewardScreen extends BaseScreen {

    private Vector items;
    /**
     * Pixel height of the visible list: items*36, capped at boxHeight − 120 to leave room for the
     * rewards.
     */
    private int listHeight;

    private BaseScreen previousScreen;
    static RewardScreen instance;
    private Vector rewards;
    private int gold;
    private int dina;
    private int exp;
    private Button closeButton;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public RewardScreen() {
        this.closeButton = new Button("Đóng", new CloseRewardAction(this));
    }

    public final void show(String title2, Vector items2, Vector rewards2, int gold2, int dina2, int exp2, Button okButton, Button cancelButton) {
        selectedIndex = 0;
        leftButton = null;
        rightButton = this.closeButton;
        centerButton = null;
        this.previousScreen = Dialogs.currentScreen;
        CollectionUtil.clear(this.items);
        this.items = items2;
        this.gold = gold2;
        this.dina = dina2;
        this.exp = exp2;
        CollectionUtil.clear(this.rewards);
        this.rewards = rewards2;
        // The box is 100 px smaller than the screen in each direction, or fixed at 160 on small
        // screens. A 240×320 screen gives a 160×220 box at (40, 50).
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
        // Example: 5 items give 180, which a 220-high box caps at 100.
        this.listHeight = this.items.size() * 36;
        if (this.listHeight > this.boxHeight - 120) {
            this.listHeight = this.boxHeight - 120;
        }
        HudRenderer.getInstance().setTitle(title2, this.boxWidth, this.boxHeight, 1);
        super.onEnter();
        // The scroller is set up after onEnter, with one 36-px step per item over the full content
        // height.
        Dialogs.scrollBar.setup(20, BaseScreen.barHeight + 100, this.boxWidth, 36, this.boxWidth, this.items.size() * 36, this.boxWidth, this.listHeight, this.items.size());
    }

    public final void onPause() {
        super.onPause();
    }

    public final void close() {
        centerButton = null;
        rightButton = null;
        leftButton = null;
        Dialogs.scrollBar.reset();
        this.previousScreen.onEnter();
    }

    public final void update() {
        this.previousScreen.update();
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        this.previousScreen.paint(g);
        HudRenderer.drawTitledBox(g, HudRenderer.getInstance().getTitle(), this.boxX - 10, this.boxY - 10, this.boxWidth + 20, this.boxHeight + 20, 10216959, 3968448);
        // visibleRange returns the first and end indexes of the rows to draw in the x and y of a
        // Player.
        Player v = Dialogs.visibleRange(UiConstants.scrollY, this.boxY, this.items.size(), 1, this.boxHeight);
        int y = (30 < this.boxY ? 30 : 0) + 36 * v.x;
        g.setClip(this.boxX, this.boxY + 25, this.boxX + this.boxWidth, this.listHeight);
        // Shifts drawing by scrollY so the rows scroll inside the clipped list area.
        g.translate(0, -UiConstants.scrollY + BaseScreen.barHeight + 25);
        for (int i = v.x; i < v.y; i++) {
            if (i == this.selectedIndex) {
                HudRenderer.drawHighlight(g, this.boxX, y, this.boxWidth, 36);
            }
            ((ListRow) this.items.elementAt(i)).draw(g, this.boxX, y, this.boxWidth, 36, i == this.selectedIndex);
            y += 36;
        }
        int y2 = this.boxY + 25 + this.listHeight;
        // Removes the list translation so the rewards section is drawn in screen coordinates just
        // below the list.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.boxX, y2, this.boxX + this.boxWidth, this.boxHeight - this.listHeight);
        int y3 = y2 + 10;
        int x = this.boxX + 10;
        g.setColor(10092458);
        g.drawLine(x, y3 - 5, (x + this.boxWidth) - 20, y3 - 5);
        TextDraw.drawText(g, "Phần thưởng", x, y3, 16727621, 4);
        int tx = this.boxX + 5;
        // The icon row is pushed 10 px down only when there are item rewards to show.
        if (this.rewards.size() > 0) {
            y3 += 10;
            int n = this.rewards.size();
            for (int i2 = 0; i2 < n; i2++) {
                RewardItem ri = (RewardItem) this.rewards.elementAt(i2);
                ri.draw(g, tx, y3);
                StringBuffer sb = new StringBuffer(String.valueOf(ri.template.name));
                sb.append(":");
                String label = sb.toString();
                TextDraw.drawLabel(g, label, tx, y3 + 30, 3801118, 4);
                TextDraw.drawText(g, new StringBuffer().append(ri.quantity).toString(), tx + TextDraw.labelFont.stringWidth(label), y3 + 30, 3801118, 4);
                StringBuffer sb2 = new StringBuffer(String.valueOf(ri.template.name));
                sb2.append(":");
                sb2.append(ri.quantity);
                // The next entry starts after the width of "name:amount" plus 5 px, or at least 35
                // px along.
                tx += TextDraw.labelFont.stringWidth(sb2.toString()) > 30 ? TextDraw.labelFont.stringWidth(sb2.toString()) + 5 : 35;
            }
        }
        int itemX = this.boxX + 5;
        int itemY2 = y3 + 45;
        String goldLabel = "Gold:";
        TextDraw.drawLabel(g, goldLabel, itemX, itemY2, 3801118, 4);
        TextDraw.drawText(g, new StringBuffer(String.valueOf(this.gold)).toString(), itemX + TextDraw.labelFont.stringWidth(goldLabel), itemY2, 3801118, 4);
        StringBuffer sb3 = new StringBuffer("Gold:");
        sb3.append(this.gold);
        String dinaLabel = " Dina:";
        // Dina's label starts after the measured width of "Gold:<n>", and its value starts after
        // "Gold:<n> Dina:". Measuring the joined text keeps each part right after what was drawn
        // before it.
        int nx = itemX + TextDraw.labelFont.stringWidth(sb3.toString());
        TextDraw.drawLabel(g, dinaLabel, nx, itemY2, 3801118, 4);
        StringBuffer sb4 = new StringBuffer("Gold:");
        sb4.append(this.gold);
        sb4.append(" Dina");
        sb4.append(":");
        int nx2 = itemX + TextDraw.labelFont.stringWidth(sb4.toString());
        TextDraw.drawText(g, new StringBuffer().append(this.dina).toString(), nx2, itemY2, 3801118, 4);
        // Experience goes on its own line, 15 px below Gold and Dina.
        int itemY3 = itemY2 + 15;
        String expLabel = "Kinh nghiệm:";
        TextDraw.drawLabel(g, expLabel, itemX, itemY3, 3801118, 4);
        TextDraw.drawText(g, new StringBuffer(String.valueOf(this.exp)).toString(), itemX + TextDraw.labelFont.stringWidth(expLabel), itemY3, 3801118, 4);
        super.paint(g);
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
