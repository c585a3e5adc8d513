package game.pet;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font and the text drawing helpers. The last argument of the draw methods is the alignment
 * mode: 1 and 3 centre the text on x, 10 puts its right edge at x (the unread count left of the
 * mail icon), every other mode puts its left edge at x. y is the top.
 */
public final class Text {
   public static Text font;
   public static Text wrapper;
   public static TextRenderer renderer;
   public static TextRenderer infoRenderer;
   private static Text boldFont;
   private Font face;

   static {
      font = new Text(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      boldFont = new Text(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      wrapper = font;
      renderer = new TextRenderer(font);
      infoRenderer = new TextRenderer(boldFont);
   }

   public Text(Font face) {
      this.face = face;
   }

   public int getHeight() {
      return this.face.getHeight();
   }

   public int lineHeight() {
      return this.face.getHeight() + 1;
   }

   public int getWidth(String text) {
      return this.face.stringWidth(text);
   }

   public int measureText(String text) {
      return this.face.stringWidth(text);
   }

   public int substringWidth(String text, int start, int length) {
      return this.face.substringWidth(text, start, length);
   }

   public int drawSubstring(Graphics g, String text, int start, int length, int x, int y, int anchor) {
      g.setFont(this.face);
      g.drawSubstring(text, start, length, x, y, anchor);
      return this.face.substringWidth(text, start, length);
   }

   /**
    * Breaks text into lines no wider than width, at spaces where it can and inside a word where a
    * word alone is too wide. A newline always breaks.
    */
   public String[] wrap(String text, int width) {
      Vector lines = new Vector();
      int start = 0;
      int length = text.length();
      while (start < length) {
         int end = start;
         int lastSpace = -1;
         while (end < length && text.charAt(end) != '\n'
               && this.face.substringWidth(text, start, end - start + 1) <= width) {
            if (text.charAt(end) == ' ') {
               lastSpace = end;
            }
            ++end;
         }
         if (end < length && text.charAt(end) != '\n' && lastSpace > start) {
            end = lastSpace;
         } else if (end == start) {
            end = start + 1;
         }
         lines.addElement(text.substring(start, end));
         start = end;
         if (start < length && (text.charAt(start) == ' ' || text.charAt(start) == '\n')) {
            ++start;
         }
      }
      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }

   private static int anchor(int mode) {
      if (mode == 10) {
         return Graphics.TOP | Graphics.RIGHT;
      }
      return (mode == 1 || mode == 3) ? Graphics.TOP | Graphics.HCENTER : Graphics.TOP | Graphics.LEFT;
   }

   /**
    * Plain text with a one-pixel dark shadow, for text over pictures.
    */
   public static void drawString(Graphics g, String text, int x, int y, int color, int mode) {
      if (text == null) {
         return;
      }
      g.setColor(0);
      font.drawSubstring(g, text, 0, text.length(), x + 1, y + 1, anchor(mode));
      g.setColor(color);
      font.drawSubstring(g, text, 0, text.length(), x, y, anchor(mode));
   }

   /**
    * Label text, in the plain font: the screens (SickInfoPanel, RewardPopup) place what follows a
    * label by the plain font's width.
    */
   public static void drawLabel(Graphics g, String text, int x, int y, int color, int mode) {
      if (text == null) {
         return;
      }
      g.setColor(color);
      font.drawSubstring(g, text, 0, text.length(), x, y, anchor(mode));
   }

   /**
    * Plain text.
    */
   public static void drawText(Graphics g, String text, int x, int y, int color, int mode) {
      if (text == null) {
         return;
      }
      g.setColor(color);
      font.drawSubstring(g, text, 0, text.length(), x, y, anchor(mode));
   }

   /**
    * Text with a black outline.
    */
   public static void drawOutlined(Graphics g, String text, int x, int y, int color, int mode) {
      drawOutlined(g, text, x, y, color, 0, mode);
   }

   public static void drawOutlined(Graphics g, String text, int x, int y, int color, int outlineColor, int mode) {
      if (text == null) {
         return;
      }
      g.setColor(color);
      renderer.drawOutlinedText(g, outlineColor, text, x, y, anchor(mode));
   }
}
