/*
 * Draws a pet panel that names the medicine and shows how many the player has. paint() draws the
 * pet, then the wrapped medicine name beside a label, then the count line and a closing line.
 */
package game.pet;

import javax.microedition.lcdui.Graphics;

public final class SickInfoPanel extends Pet {
   private final Medicine medicine;
   private final int count;

   SickInfoPanel(HealAction scene, int kind, Medicine medicine, int count) {
      super(kind);
      this.medicine = medicine;
      this.count = count;
   }

   public final void paint(Graphics graphic, int x, int y) {
      this.drawAt(graphic, x, y);
      // The name wraps at width 80, and the first line starts 35 below the pet position.
      String[] lines = Text.wrapper.wrap(this.medicine.name, 80);
      y = y + 35;
      x = x + 3;
      Text.drawLabel(graphic, "Bệnh: ", x, y, 3801118, 6);
      int labelWidth = Text.font.measureText("Bệnh: ");

      // Each wrapped line moves y down 15; with two lines y ends 65 below the start, so the count
      // line is drawn 80 below it.
      for(int i = 0; i < lines.length; ++i) {
         Text.drawText(graphic, lines[i], x + labelWidth, y, 3801118, 6);
         y += 15;
      }

      Text.drawLabel(graphic, "Bạn hiện có ", x, y + 15, 3801118, 6);
      labelWidth = Text.font.measureText("Bạn hiện có ");
      Text.drawText(graphic, (new StringBuffer()).append(this.count).toString(), x + labelWidth, y + 15, 16711680, 6);
      // The offset for " thuốc" is measured from the label padded with spaces, so the word lands
      // past the count digits without measuring them.
      labelWidth = Text.font.measureText("Bạn hiện có     ");
      Text.drawLabel(graphic, " thuốc", x + labelWidth, y + 15, 3801118, 6);
      Text.drawLabel(graphic, "chữa bệnh này", x, y + 30, 3801118, 6);
   }
}
