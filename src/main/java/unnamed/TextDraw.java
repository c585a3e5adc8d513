package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font and the text drawing helpers. The last argument of the draw methods is the alignment
 * mode: 1 and 3 centre the text on x, 10 puts its right edge at x, every other mode puts its
 * left edge at x. y is the top.
 */
public final class TextDraw {
    public static TextDraw font = new TextDraw(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public static TextDraw defaultFont = font;
    public static TextDraw labelFont = new TextDraw(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    private Font face;

    private TextDraw(Font face) {
        this.face = face;
    }

    public int getHeight() {
        return this.face.getHeight();
    }

    public int stringWidth(String text) {
        return this.face.stringWidth(text);
    }

    /**
     * Breaks text into lines no wider than width, at spaces where it can; a newline always
     * breaks.
     */
    public String[] wrap(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        int length = text.length();
        while (start < length) {
            int end = start;
            int lastSpace = -1;
            while (end < length && text.charAt(end) != '\n' && this.face.substringWidth(text, start, end - start + 1) <= width) {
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

    private void draw(Graphics g, String text, int x, int y, int color, int mode) {
        if (text == null) {
            return;
        }
        g.setFont(this.face);
        g.setColor(color);
        int anchor = mode == 10 ? Graphics.TOP | Graphics.RIGHT : (mode == 1 || mode == 3) ? Graphics.TOP | Graphics.HCENTER : Graphics.TOP | Graphics.LEFT;
        g.drawString(text, x, y, anchor);
    }

    public static void drawText(Graphics g, String text, int x, int y, int color, int mode) {
        font.draw(g, text, x, y, color, mode);
    }

    /**
     * Text with a one-pixel outline in outlineColor.
     */
    public static void drawText(Graphics g, String text, int x, int y, int color, int outlineColor, int mode) {
        font.draw(g, text, x - 1, y, outlineColor, mode);
        font.draw(g, text, x + 1, y, outlineColor, mode);
        font.draw(g, text, x, y - 1, outlineColor, mode);
        font.draw(g, text, x, y + 1, outlineColor, mode);
        font.draw(g, text, x, y, color, mode);
    }

    /**
     * Bold text.
     */
    public static void drawLabel(Graphics g, String text, int x, int y, int color, int mode) {
        labelFont.draw(g, text, x, y, color, mode);
    }

    public static void drawCentered(Graphics g, String text, int x, int y, int color, int mode) {
        font.draw(g, text, x, y, color, 1);
    }
}
