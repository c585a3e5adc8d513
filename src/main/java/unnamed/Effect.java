package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * A short-lived effect. init() places it at a point and adds it to Dialogs.screenStack, whose
 * members the game loop updates and paints each frame until they remove themselves. A plain
 * Effect is one particle moving by (dx, dy) each frame for life frames; kind picks its colour
 * (7 and 8 are hit sparks, 9 to 12 bursts of the wheel).
 */
public class Effect {
    /**
     * The particles of ring effects (RotatingEffect, Sparkle).
     */
    protected Vector particles = new Vector();
    protected Player center;
    protected int spread;
    private int dx;
    private int dy;
    private int life;
    private byte kind;

    protected void init(int x, int y) {
        this.center = new Player(x, y);
        this.spread = 0;
        if (!Dialogs.screenStack.contains(this)) {
            Dialogs.screenStack.addElement(this);
        }
    }

    /**
     * A particle at x, y moving dx, dy a frame for life frames (at least 5).
     */
    public void start(int x, int y, int dx, int dy, byte life, byte kind) {
        this.init(x, y);
        this.dx = dx;
        this.dy = dy;
        this.life = life < 5 ? 5 : life;
        this.kind = kind;
    }

    public void update() {
        this.center.x += this.dx;
        this.center.y += this.dy;
        if (--this.life <= 0) {
            Dialogs.screenStack.removeElement(this);
        }
    }

    public void paint(Graphics g) {
        int[] colors = new int[] { 16776960, 16711680, 16776960, 65280, 255 };
        g.setColor(colors[(this.kind % colors.length + colors.length) % colors.length]);
        g.fillRect(this.center.x - 2, this.center.y - 2, 4, 4);
    }
}
