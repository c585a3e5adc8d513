package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A one-line text field. While focused, printable keys type into it; its own button ("Xóa") and
 * the keys backspace, clear or * delete the last character. The cursor blinks at the end.
 */
public final class TextPanel implements Callback {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public Button actionButton = new Button("X\u00f3a", this);
    private StringBuffer text = new StringBuffer();
    private int inputMode;
    private int tick;

    public void setText(String value) {
        this.text.setLength(0);
        this.text.append(value);
    }

    public String getText() {
        return this.text.toString();
    }

    /**
     * 0 takes any printable character, 1 digits only.
     */
    public void setInputMode(int mode) {
        this.inputMode = mode;
    }

    public void keyPressed(int key) {
        if (!this.focused) {
            return;
        }
        if (key == 8 || key == -8 || key == Canvas.KEY_STAR) {
            this.execute();
        } else if (key >= 32 && key < 0x10000 && this.text.length() < 32 && (this.inputMode != 1 || (key >= '0' && key <= '9'))) {
            this.text.append((char) key);
        }
    }

    /**
     * "Xóa": deletes the last character.
     */
    public void execute() {
        if (this.text.length() > 0) {
            this.text.setLength(this.text.length() - 1);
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
        while (shown.length() > 0 && TextDraw.font.stringWidth(shown) > this.width - 6) {
            shown = shown.substring(1);
        }
        TextDraw.drawText(g, shown, this.x + 3, this.y + 1, 0, 0);
        if (this.focused && this.tick / 8 % 2 == 0) {
            int cx = this.x + 3 + TextDraw.font.stringWidth(shown);
            g.setColor(0);
            g.drawLine(cx, this.y + 2, cx, this.y + this.height - 3);
        }
    }
}
