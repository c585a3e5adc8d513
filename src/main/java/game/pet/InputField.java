package game.pet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A one-line text field. While editable, printable keys type into it and backspace or clear
 * (key codes 8 and -8) deletes the last character; the cursor blinks at the end.
 */
public final class InputField {
   public int x;
   public int y;
   public int width;
   public int height;
   public boolean editable;
   public Text font = Text.font;
   private StringBuffer text = new StringBuffer();
   private int maxLength = 32;
   private int tick;

   public void setText(String value) {
      this.text.setLength(0);
      this.text.append(value);
   }

   public String getText() {
      return this.text.toString();
   }

   /**
    * A length of 0 or less leaves the field unlimited.
    */
   public void setMaxLength(int maxLength) {
      this.maxLength = maxLength > 0 ? maxLength : Integer.MAX_VALUE;
   }

   public void handleKey(int key) {
      if (!this.editable) {
         return;
      }
      if (key == 8 || key == -8 || key == Canvas.KEY_STAR) {
         if (this.text.length() > 0) {
            this.text.setLength(this.text.length() - 1);
         }
      } else if (key >= 32 && key < 0x10000 && this.text.length() < this.maxLength) {
         this.text.append((char) key);
      }
   }

   public void update() {
      ++this.tick;
   }

   public void paint(Graphics g) {
      g.setColor(16777215);
      g.fillRect(this.x, this.y, this.width, this.height);
      g.setColor(3801118);
      g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
      String shown = this.text.toString();
      // The end of a long text stays in view.
      while (shown.length() > 0 && this.font.getWidth(shown) > this.width - 6) {
         shown = shown.substring(1);
      }
      Text.drawText(g, shown, this.x + 3, this.y + 1, 0, 0);
      if (this.editable && this.tick / 8 % 2 == 0) {
         int cx = this.x + 3 + this.font.getWidth(shown);
         g.setColor(0);
         g.drawLine(cx, this.y + 2, cx, this.y + this.height - 3);
      }
   }
}
