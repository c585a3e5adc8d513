package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The scroll indicator drawn beside a list.
 */
public final class ScrollHeader {
    private static ScrollHeader instance;
    private int viewHeight;
    private int totalHeight;
    private int offset;

    public static ScrollHeader getInstance() {
        if (instance == null) {
            instance = new ScrollHeader();
        }
        return instance;
    }

    public void configure(int viewHeight, int totalHeight, int offset) {
        this.viewHeight = viewHeight;
        this.totalHeight = totalHeight;
        this.offset = offset;
    }

    public void update(int offset, int maxOffset) {
        this.offset = offset;
    }

    /**
     * Nothing when the whole list fits; otherwise a track from y down the view height with a thumb
     * sized and placed by the visible share.
     */
    public void draw(Graphics g, int x, int y) {
        if (this.totalHeight <= this.viewHeight || this.viewHeight <= 0) {
            return;
        }
        g.setColor(3968448);
        g.fillRect(x, y, 3, this.viewHeight);
        int thumb = this.viewHeight * this.viewHeight / this.totalHeight;
        int thumbY = y + this.offset * (this.viewHeight - thumb) / (this.totalHeight - this.viewHeight);
        g.setColor(16777215);
        g.fillRect(x, thumbY, 3, thumb);
    }
}
