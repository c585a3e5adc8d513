/*
 * Draws a tooltip box for an expiring inventory item, showing its title, its quantity and, while
 * time remains, the days and hours left. The remaining time is expiryDay times 1440 minus
 * elapsedMinutes, and it is recomputed at each check. The box is kept above the screen bottom
 * minus 20 and inside the screen width.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.Dialogs;

public final class ExpiryTooltip extends RewardItem {
    public short elapsedMinutes;
    public boolean active;

    public ExpiryTooltip(final short itemId) {
        // The item is looked up by id in the Inventory singleton and later cast to Equip in
        // drawTooltip, so the id must name an Equip.
        this.template = Inventory.getInstance().findItem(itemId);
        this.name = this.template.name;
        this.type = 4;
    }

    public final void drawTooltip(final Graphics g, int x, int y) {
        Equip equip = (Equip)this.template;
        // A negative remaining time means no expiry line is shown, so the box is smaller
        int width = (1440 * equip.expiryDay - this.elapsedMinutes < 0) ? 120 : 160;
        if (TextDraw.font.stringWidth(this.name) > width) {
            width = TextDraw.font.stringWidth(this.name) + 5;
        }
        int height = ((1440 * equip.expiryDay - this.elapsedMinutes < 0) ? 40 : 55);
        boolean tamH = false;
        // Example: with screenHeight 320, y 290 and height 55, 345 exceeds 300, so y becomes 245
        // and x moves 32 right.
        if (y + height > Dialogs.screenHeight - 20) {
            tamH = true;
            y -= y + height - (Dialogs.screenHeight - 20);
            x += 32;
        }
        if (x + width > Dialogs.screenWidth) {
            x -= x + width - Dialogs.screenWidth;
            // The 32-pixel shift from vertical clamping is taken back whenever the right edge also
            // clamps.
            if (tamH) {
                x -= 32;
            }
        }
        HudRenderer.drawBox(g, x, y, width, height, 16770947);
        y += 5;
        TextDraw.drawCentered(g, this.name, x + width / 2, y, 3801118, 1);
        y += 15;
        TextDraw.drawText(g, "Số lượng " + this.quantity, x + 5, y, 3801118, 4);
        if (1440 * equip.expiryDay - this.elapsedMinutes >= 0) {
            y += 15;
            // Example: 1500 minutes left shows 1 day and 1 hour, and 60 shows 1 hour only. 30
            // minutes prints 0 hours, because minutes are dropped.
            boolean hasDays = (equip.expiryDay * 1440 - this.elapsedMinutes) / 1440 > 0;
            boolean hasHours = (equip.expiryDay * 1440 - this.elapsedMinutes) % 1440 / 60 > 0;
            if (hasDays) {
                if (hasHours) {
                    TextDraw.drawText(g, "Thời gian còn: " + (equip.expiryDay * 1440 - this.elapsedMinutes) / 1440 + " ngày, " + (equip.expiryDay * 1440 - this.elapsedMinutes) % 1440 / 60 + " giờ", x + 5, y, 3801118, 4);
                }
                else {
                    TextDraw.drawText(g, "Thời gian còn: " + (equip.expiryDay * 1440 - this.elapsedMinutes) / 1440 + " ngày, ", x + 5, y, 3801118, 4);
                }
            }
            else {
                TextDraw.drawText(g, "Thời gian còn: " + (equip.expiryDay * 1440 - this.elapsedMinutes) % 1440 / 60 + " giờ", x + 5, y, 3801118, 4);
            }
        }
    }
}
