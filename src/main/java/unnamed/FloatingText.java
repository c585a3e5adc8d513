/*
 * A text effect that show sets up: it stores the text and colour, resets age and starts at the
 * given point; paint then draws it centred at the current position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * A short text that rises from a point and disappears after 20 frames.
 */
public final class FloatingText extends Effect {
    private String text;
    private int color;
    private int age;

    public void show(String text, int x, int y, int color, int mode) {
        this.text = text;
        this.color = color;
        this.age = 0;
        this.init(x, y);
    }

    /**
     * Each frame moves it up 2 px. On the 21st update age reaches 21 and the effect leaves
     * Dialogs.screenStack, so it rises 42 px in all.
     */
    public void update() {
        this.center.y -= 2;
        if (++this.age > 20) {
            Dialogs.screenStack.removeElement(this);
        }
    }

    public void paint(Graphics g) {
        TextDraw.drawText(g, this.text, this.center.x, this.center.y, this.color, 0, 1);
    }
}
