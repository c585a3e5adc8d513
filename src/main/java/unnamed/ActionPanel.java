/*
 * Holds three optional soft-key buttons, draws them through UiPainter in full-screen coordinates,
 * and on each update turns a tap inside a button's box, or a set key flag 5, 12 or 13, into that
 * button's action. A null slot or null action consumes the input without running anything.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * Base panel with three soft-key buttons.
 * Draws the buttons and fires their actions on touch or key input.
 */
public abstract class ActionPanel {

	// Soft-key buttons: left, middle, right
	Button firstSlot, secondSlot, thirdSlot;

	public ActionPanel() {

	}

	/** Draw the soft-key buttons over the whole screen */
	public void paint(Graphics g) {
		// Undo any translation and clip left by earlier drawing so the buttons land at fixed
		// screen positions.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
		UiPainter.drawActionPanel(g, firstSlot, secondSlot, thirdSlot);
	}

	public void update() {
		// Handle touch input
		if (Dialogs.pointerPressed) {
			for (int i = 0; i < 3; i++) {
				// Each soft key is hit-tested as a 40 by 22 box at its ScreenLayout position;
				// index 0 maps to firstSlot, 1 to secondSlot and 2 to thirdSlot, whatever the case
				// order.
				if (Dialogs.isPointerIn(ScreenLayout.softKeys[i].x, ScreenLayout.softKeys[i].y, 40, 22)) {
					switch (i) {
						case 1:
							if (secondSlot != null && secondSlot.action != null)
								secondSlot.action.execute();
							break;
						case 0:
							if (firstSlot != null && firstSlot.action != null)
								firstSlot.action.execute();
							break;

						case 2:
							if (thirdSlot != null && thirdSlot.action != null)
								thirdSlot.action.execute();
							break;
					}
				}
			}
			// The tap is consumed whether or not any box was hit, so it is handled in only one
			// update.
			Dialogs.pointerPressed = false;
		}

		// Handle keypad and soft-key input
		if (Dialogs.keys[5]) {
			// Each flag is cleared before the action runs so one press fires once; key 5 drives
			// secondSlot, 12 firstSlot and 13 thirdSlot.
			Dialogs.keys[5] = false;
			if (secondSlot != null && secondSlot.action != null)
				secondSlot.action.execute();
		}
		if (Dialogs.keys[12]) {
			Dialogs.keys[12] = false;
			if (firstSlot != null && firstSlot.action != null)
				firstSlot.action.execute();
		}
		if (Dialogs.keys[13]) {
			Dialogs.keys[13] = false;
			if (thirdSlot != null && thirdSlot.action != null)
				thirdSlot.action.execute();
		}
	}

	/** Key handler; does nothing by default */
	public void handleKey(int keyCode) {
	}

}
