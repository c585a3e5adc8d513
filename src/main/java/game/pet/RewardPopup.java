/*
 * Shows a reward summary over the screen that was current at show: a scrolling list of RewardEntry
 * rows, a row of BonusItem icons with counts, then gold, dina and experience lines. show stores
 * the data, sizes the panel, hands the title to Hud and sets up navigator scrolling. paint draws
 * the captured screen, the panel, the visible rows and the bonus section. close runs when
 * closeButton's action fires; it clears the commands, resets the navigator and re-enters the
 * captured screen. paint reads both vectors, so they must be non-null.
 */
package game.pet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * Popup showing rewards (items, gold, dina, experience).
 *
 */
public final class RewardPopup extends BaseScreen {

    /**
     * Package-visible shared instance; clearStatics sets it back to null.
     */
    static RewardPopup instance;

    /**
     * The only command that show leaves set; its action calls close.
     */
    private Command closeButton = new Command("Đóng", new RewardPopupAction(this));
    private BaseScreen contentView;
    private Vector items;
    private Vector bonusItems;
    private int gold;
    private int dina;
    private int experience;
    private int listHeight;

    static {
        Static.regClass(11);
        initStatics();
    }

    public static void initStatics() {
    }

    public static void clearStatics() {
        instance = null;
    }

    public final void show(String title, Vector items, Vector bonusItems,
                           int gold, int dina, int exp, Command left, Command center) {
        this.selectedIndex = 0;
        this.leftCommand = null;
        this.rightCommand = this.closeButton;
        this.centerCommand = null;
        // Captured on every show with no check, so paint and close act on whatever screen was
        // current at that moment.
        this.contentView = Config.currentScreen;
        // The previous item vector goes to Util.clear before it is replaced.
        Util.clear(this.items);
        this.items = items;
        this.gold = gold;
        this.dina = dina;
        this.experience = exp;
        Util.clear(this.bonusItems);
        this.bonusItems = bonusItems;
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
        // The list takes 36 pixels per row, capped at titleBarY - 120 so the bonus section keeps
        // its space; at titleBarY 220, five items would need 180 but get 100.
        this.listHeight = items.size() * 36;
        if (this.listHeight > this.titleBarY - 60 - 60) {
            this.listHeight = this.titleBarY - 60 - 60;
        }

        // Hud keeps the title, and paint reads it back through getTitle.
        Hud.getInstance().open(title, this.itemHeight, this.titleBarY, 1);
        super.onEnter();
        Config.navigator.setupScroll(20, BaseScreen.softKeyHeight + 100, this.itemHeight, 36,
                this.itemHeight, this.items.size() * 36, this.itemHeight, this.listHeight, this.items.size());
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
        this.contentView.paint(g);
        // The frame extends 10 pixels past the content area on every side.
        Hud.drawPanel(g, Hud.getInstance().getTitle(), this.contentX - 10, this.contentY - 10,
                this.itemHeight + 20, this.titleBarY + 20, 0x9BE5FF, 0x3C8DC0);
        // Item list
        PetSlot range = Config.pageRange(Layout.scrollY, this.contentY, this.items.size(), 1, this.titleBarY);
        // Row 0 starts at 30 when contentY is above 30, otherwise at 0; each row is 36 high.
        int rowY = (30 < this.contentY ? 30 : 0) + 36 * range.x;
        // The clip limits rows to the list area under the title, and the translation moves them by
        // the scroll offset and down past the title bar.
        g.setClip(this.contentX, this.contentY + 25, this.contentX + this.itemHeight, this.listHeight);
        g.translate(0, -Layout.scrollY + BaseScreen.softKeyHeight + 25);
        for (int index = range.x; index < range.y; index++) {
            if (index == this.selectedIndex) {
                Hud.drawHighlight(g, this.contentX, rowY, this.itemHeight, 36);
            }
            RewardEntry entry = (RewardEntry) this.items.elementAt(index);
            entry.paintRow(g, this.contentX, rowY, this.itemHeight, 36, index == this.selectedIndex);
            rowY += 36;
        }
        // Bonus section
        int y = this.contentY + 25 + this.listHeight;
        // Clears the list's scroll translation so the bonus section is drawn in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.contentX, y, this.contentX + this.itemHeight,
                this.titleBarY - this.listHeight);
        y += 10;
        int lineX = this.contentX + 10;
        g.setColor(0x99FFAA);
        g.drawLine(lineX, y - 5, lineX + this.itemHeight - 20, y - 5);
        Text.drawText(g, "Phần thưởng", lineX, y, 0xFF3E45, 4);
        int x = this.contentX + 5;
        String label;
        int width;
        if (this.bonusItems.size() > 0) {
            y += 10;
            int count = this.bonusItems.size();
            // Bonuses run left to right, each with its name and amount 30 pixels below; x moves by
            // the text width plus 5, or by 35 when the text is 30 or narrower, so every entry
            // takes at least 35 pixels.
            for (int i = 0; i < count; i++) {
                BonusItem bonus = (BonusItem) this.bonusItems.elementAt(i);
                bonus.paint(g, x, y);
                label = bonus.item.name + ":";
                Text.drawLabel(g, label, x, y + 30, 0x3A001E, 4);
                Text.drawText(g, "" + bonus.amount, x + Text.renderer.measureText(label), y + 30,
                        0x3A001E, 4);
                width = Text.renderer.measureText(bonus.item.name + ":" + bonus.amount);
                if (width > 30) {
                    x += width + 5;
                } else {
                    x += 35;
                }
            }
        }
        x = this.contentX + 5;
        y += 45;
        label = "Gold:";
        Text.drawLabel(g, label, x, y, 0x3A001E, 4);
        Text.drawText(g, "" + this.gold, x + Text.renderer.measureText(label), y, 0x3A001E, 4);
        // Each value is placed by measuring all the text before it; with gold 50, the dina value
        // starts after the width of "Gold:50 Dina:".
        label = "Gold:" + this.gold;
        Text.drawLabel(g, " Dina:", x + Text.renderer.measureText(label), y, 0x3A001E, 4);
        label = "Gold:" + this.gold + " Dina" + ":";
        Text.drawText(g, "" + this.dina, x + Text.renderer.measureText(label), y, 0x3A001E, 4);
        y += 15;
        Text.drawLabel(g, "Kinh nghiệm:", x, y, 0x3A001E, 4);
        Text.drawText(g, "" + this.experience,
                x + Text.renderer.measureText("Kinh nghiệm:"), y, 0x3A001E, 4);
        super.paint(g);
    }

    public final void resume() {
        super.resume();
    }

    public final void updateLogic() {
        this.contentView.updateLogic();
    }

    public final void close() {
        this.centerCommand = null;
        this.rightCommand = null;
        this.leftCommand = null;
        // Resets navigator scrolling before returning to the screen captured in show.
        Config.navigator.reset();
        this.contentView.onEnter();
    }
}
