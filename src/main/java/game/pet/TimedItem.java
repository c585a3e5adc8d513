/*
 * Placed decoration entity on a 24-pixel grid counted up from the bottom bar, whose template is an
 * ItemTooltip giving its lifetime in days. startTick counts minutes already used, so the remaining
 * time is daysLeft times 1440 minus startTick. drawAt shows that as a progress bar, and
 * drawInfoPanel shows it as days and hours beside the item.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

public final class TimedItem extends Entity {

   public short startTick;
   public int counter;
   public short column;
   public short row;

   public TimedItem(short def) {
      this.template = DataStore.getInstance().getDecoration(def);
      this.type = 3;
   }

   public void paint(Graphics g) {
      int px = this.column * 24;
      // Rows grow upward from the bottom bar; row 2 sits 48 pixels above it.
      int py = Config.screenHeight - Config.bottomBarHeight - this.row * 24;
      if (this.focused) {
         Assets.instance.icons.draw(19, px, py - this.template.body.offsetY, 0, g);
      }

      this.template.draw(g, px, py);
   }

   public void drawAt(Graphics g, int cx, int cy) {
      super.drawAt(g, cx, cy);
      Hud.drawProgress(g, cx + 1, cy + 29, 30, ((ItemTooltip)this.template).daysLeft * 1440, this.startTick, 9553633, 3801118);
   }

   public void drawInfoPanel(Graphics g, int c, int r) {
      // Durations are counted in minutes, 1440 to a day
      int dloai = ((ItemTooltip)this.template).daysLeft * 1440 - this.startTick;
      // For example, daysLeft 2 and startTick 1500 leave 1380 minutes: 0 days and 23 hours, so
      // only hours are shown.
      int dphut = dloai / 1440;
      int gphut = dloai % 1440 / 60;
      int borderColor = 3801118;
      int tx = c;
      int ty = r;
      int ty_end = r + 55;
      int dw = 160;
      // The panel is 160 wide unless the name is wider, in which case it is the name width plus 5.
      if (Text.renderer.measureText(this.name) > 160) {
         dw = Text.renderer.measureText(this.name) + 5;
      }

      boolean flip = false;
      // Near the bottom the panel is lifted so that its 55-pixel height ends 20 above the screen
      // edge, and moved 32 to the right of the item; on a 320-high screen with r 280 it starts at
      // 245.
      if (ty_end > Config.screenHeight - 20) {
         int empty_space = Config.screenHeight - 20;
         int significant_item = ty_end - empty_space;
         ty = r - significant_item;
         tx = c + 32;
         flip = true;
      }

      // Past the right edge the panel shifts left by the overflow, plus 32 more if it had been
      // moved right.
      if (tx + dw > Config.screenWidth) {
         int empty_space = tx + dw - Config.screenWidth;
         tx = tx - empty_space;
         if (flip) {
            tx -= 32;
         }
      }

      Hud.drawPanel(g, tx, ty, dw, 55, 16770947);
      ty += 5;
      Text.drawText(g, this.name, tx + dw / 2, ty, borderColor, 1);
      ty += 15;
      Text.drawOutlined(g, new StringBuffer("Số lượng ").append(this.count).toString(), tx + 5, ty, borderColor, 4);
      ty += 15;
      if (dphut > 0) {
         if (gphut > 0) {
            Text.drawOutlined(g, new StringBuffer("Thời gian còn: ").append(dphut).append(" ngày, ").append(gphut).append(" giờ").toString(), tx + 5, ty, borderColor, 4);
         } else {
            Text.drawOutlined(g, new StringBuffer("Thời gian còn: ").append(dphut).append(" ngày, ").toString(), tx + 5, ty, borderColor, 4);
         }
      } else {
         Text.drawOutlined(g, new StringBuffer("Thời gian còn: ").append((((ItemTooltip)this.template).daysLeft * 1440 - this.startTick) % 1440 / 60).append(" giờ").toString(), tx + 5, ty, borderColor, 4);
      }

   }
}
