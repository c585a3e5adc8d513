/*
 * Animates eleven particles that spread outward in a circle around the effect's centre, drawn with
 * four dice sprites. start must run before update or paint, because it builds both the particles
 * and the sprites. Each update places particle i at angle i * angleStep with the current spread,
 * then grows the spread by 4. Once the spread passes the radius, update releases everything and
 * removes itself from Dialogs.screenStack.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

public final class RotatingEffect extends Effect {
	private int radius = 40;
	private int angleStep = 36;
	private FrameSprite[] sprites;

	public final void start(int x, int y, int step, int maxRadius) {
		super.init(x, y);
		angleStep = step;
		radius = maxRadius;
		particles.removeAllElements();
		for (int i = 0; i <= 10; ++i) {
			Player particle = new Player(x, y);
			particle.kind = 2;
			particles.addElement(particle);
		}
		sprites = new FrameSprite[4];
		int i = 0;
		while (i < 4) {
			sprites[i] = new FrameSprite(Resources.ImageBank.diceImages[i], 7, 7);
			++i;
		}
	}

	public final void paint(Graphics g) {
		int size = particles.size();
		int i = 0;
		while (i < size) {
			Player p = (Player)particles.elementAt(i);
			// Particle i uses sprite i % 4, so with eleven particles sprites 0 to 2 are used three
			// times each and sprite 3 twice.
			sprites[i % 4].drawFrame(3, p.x, p.y, 0, g);
			++i;
		}
	}

	public final void update() {
		int size = particles.size();
		int i = 0;
		while (i < size) {
			Player p = (Player)particles.elementAt(i);
			int angle = i * angleStep;
			p.x = (int)(Math.sin(Math.toRadians(angle)) * spread + center.x);
			p.y = (int)(Math.cos(Math.toRadians(angle)) * spread + center.y);
			++i;
		}
		spread += 4;
		// The end test runs after the positions are set, so the last frame is drawn at a spread no
		// larger than the radius.
		if (spread > radius) {
			CollectionUtil.clear(particles);
			int count = sprites.length;
			int i2 = 0;
			while (i2 < count) {
				sprites[i2] = null;
				++i2;
			}
			sprites = null;
			Dialogs.screenStack.removeElement(this);
			return;
		}
	}
}
