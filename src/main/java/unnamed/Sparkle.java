package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * A few stars that twinkle around a point for a while (a pet has something to harvest).
 */
public final class Sparkle extends Effect {
    private int count;
    private int age;
    private int life;

    /**
     * count stars within 10 px of x, y for life times 10 frames.
     */
    public void start(int x, int y, int count, int life) {
        this.init(x, y);
        this.count = count;
        this.life = life * 10;
        this.age = 0;
    }

    public void update() {
        if (++this.age > this.life) {
            Dialogs.screenStack.removeElement(this);
        }
    }

    public void paint(Graphics g) {
        g.setColor(16776960);
        for (int i = 0; i < this.count; ++i) {
            if ((this.age / 3 + i) % 2 == 0) {
                int px = this.center.x + CollectionUtil.random(-10, 11);
                int py = this.center.y + CollectionUtil.random(-10, 11);
                g.fillRect(px - 1, py - 1, 3, 3);
            }
        }
    }
}
