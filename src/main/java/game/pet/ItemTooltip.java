/*
 * Player subclass describing a shop item with a lifetime in days. buildInfo appends name, price,
 * experience, days-left and level lines after the base lines, then sizes the tooltip to the widest
 * line plus 20 pixels at a fixed height of 85.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

public final class ItemTooltip extends Player {

   public short daysLeft;
   public boolean expired;

   public void buildInfo() {
      super.buildInfo();
      this.lines.addElement(this.name);
      String s = "";
      // Each currency appears only when positive, so with both at zero the price line is empty;
      // gold 50 and dina 3 give "Gold 50 Dina 3".
      if (this.prices[0] > 0) {
         s = new StringBuffer(String.valueOf(s)).append("Gold ").append(this.prices[0]).toString();
      }

      if (this.prices[1] > 0) {
         s = new StringBuffer(String.valueOf(s)).append(" Dina ").append(this.prices[1]).toString();
      }

      this.lines.addElement(s);
      s = new StringBuffer("Kinh nghiệm ").append(this.exp).toString();
      this.lines.addElement(s);
      s = new StringBuffer("Thời gian hết hạn ").append(this.daysLeft).append(" ngày").toString();
      this.lines.addElement(s);
      s = new StringBuffer("Cấp độ: ").append(this.requiredLevel).toString();
      this.lines.addElement(s);
      // Starting far below zero lets any measured width win, so w ends as the widest line.
      int w = -999;
      int len = this.lines.size();

      for(int i = 0; i < len; ++i) {
         String info = (String)this.lines.elementAt(i);
         int dw = Text.infoRenderer.measureText(info);
         if (dw > w) {
            w = dw;
         }
      }

      this.width = w + 20;
      this.height = 85;
   }

   public void drawBar(Graphics g, int c, int r, int width, int height, boolean border) {
   }

   public ItemTooltip() {
      this.body = new TooltipBody();
   }
}
