/*
 * Draws and measures strings with either a game Text font or a platform Font; the type is checked
 * once in the constructor. drawText returns the drawn width, or 0 when the object is neither kind.
 * drawOutlinedText draws the text eight times in the outline colour around the position, then once
 * in the caller's colour on top.
 */
package game.pet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer {
   private Object font;
   private boolean isText;

   public TextRenderer(Object font) {
      this.font = font;
      this.isText = font instanceof Text;
   }

   public final int drawText(Graphics g, String text, int x, int y, int anchor) {
      int length = text.length();
      if(this.isText) {
         return ((Text)this.font).drawSubstring(g, text, 0, length, x, y, anchor);
      } else if(this.font instanceof Font) {
         g.setFont((Font)this.font);
         g.drawSubstring(text, 0, length, x, y, anchor);
         return ((Font)this.font).substringWidth(text, 0, length);
      } else {
         return 0;
      }
   }

   public final int measureText(String text) {
      int length = text.length();
      // Any object that isn't Text is cast to Font here, so any other kind throws
      // ClassCastException instead of returning 0.
      return this.isText?((Text)this.font).substringWidth(text, 0, length):((Font)this.font).substringWidth(text, 0, length);
   }

   public final void drawOutlinedText(Graphics g, int outlineColor, String text, int x, int y, int anchor) {
      int previousColor = g.getColor();
      g.setColor(outlineColor);

      // outline pass: every neighbouring offset except the centre
      for(int dy = -1; dy <= 1; ++dy) {
         for(int dx = -1; dx <= 1; ++dx) {
            if(dx != 0 || dy != 0) {
               this.drawText(g, text, x + dx, y + dy, anchor);
            }
         }
      }

      g.setColor(previousColor);
      this.drawText(g, text, x, y, anchor);
   }
}
