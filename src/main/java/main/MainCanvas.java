package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.BaseScreen;
import unnamed.Effect;

/**
 * Runs the game loop at about 20 frames a second. Each frame the open dialog takes the input (or
 * the open menu, or else the current screen), the screen and the effects run their logic, then
 * everything is painted: the screen, the effects, the menu and the dialog on top. Keys and taps
 * arrive as flags in Dialogs.keys and Dialogs.pointerPressed.
 */
public final class MainCanvas extends Canvas implements Runnable {
    private volatile boolean running;

    public MainCanvas() {
        this.setFullScreenMode(true);
    }

    public void start() {
        this.running = true;
        new Thread(this).start();
    }

    public void stop() {
        this.running = false;
    }

    public void run() {
        while (this.running) {
            long start = System.currentTimeMillis();
            try {
                this.step();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.repaint();
            this.serviceRepaints();
            long wait = 50 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void step() {
        BaseScreen screen = Dialogs.currentScreen;
        if (screen == null) {
            return;
        }
        if (Dialogs.popup != null) {
            Dialogs.popup.update();
        } else if (Dialogs.actionMenu.showing) {
            Dialogs.actionMenu.handleInput();
        } else {
            screen.handleKeys();
        }
        Dialogs.pointerPressed = false;
        Dialogs.currentScreen.update();
        for (int i = Dialogs.screenStack.size() - 1; i >= 0; --i) {
            if (i < Dialogs.screenStack.size()) {
                ((Effect) Dialogs.screenStack.elementAt(i)).update();
            }
        }
    }

    protected void paint(Graphics g) {
        BaseScreen screen = Dialogs.currentScreen;
        if (screen == null) {
            g.setColor(0);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            return;
        }
        try {
            screen.paint(g);
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
            for (int i = 0; i < Dialogs.screenStack.size(); ++i) {
                ((Effect) Dialogs.screenStack.elementAt(i)).paint(g);
            }
            Dialogs.actionMenu.paint(g);
            if (Dialogs.popup != null) {
                Dialogs.popup.paint(g);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Soft keys and the four directions plus fire set the key flags. While the text box is open,
     * printable keys only type.
     */
    protected void keyPressed(int keyCode) {
        boolean typing = Dialogs.popup == Dialogs.inputDialog;
        if (keyCode == -6 || keyCode == -21) {
            Dialogs.keys[12] = true;
        } else if (keyCode == -7 || keyCode == -22) {
            Dialogs.keys[13] = true;
        } else if (keyCode < 0 || !typing) {
            int action = 0;
            try {
                action = this.getGameAction(keyCode);
            } catch (Exception e) {
            }
            switch (action) {
                case UP: Dialogs.keys[2] = true; break;
                case DOWN: Dialogs.keys[8] = true; break;
                case LEFT: Dialogs.keys[4] = true; break;
                case RIGHT: Dialogs.keys[6] = true; break;
                case FIRE: Dialogs.keys[5] = true; break;
                default: break;
            }
        }
        if (Dialogs.popup != null) {
            Dialogs.popup.handleKey(keyCode);
        } else if (Dialogs.currentScreen != null) {
            Dialogs.currentScreen.handleKey(keyCode);
        }
    }

    protected void keyRepeated(int keyCode) {
        if (keyCode < 0) {
            this.keyPressed(keyCode);
        }
    }

    protected void pointerPressed(int x, int y) {
        Dialogs.pointerX = x;
        Dialogs.pointerY = y;
        Dialogs.pointerPressed = true;
    }
}
