package game.pet.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import game.pet.BaseScreen;
import game.pet.InfoPopup;
import game.pet.Sprite;

/**
 * Runs the game loop at about 20 frames a second. Each frame the current screen takes its input
 * (or the open dialog or menu does), runs its logic and the effects, then everything is painted:
 * the screen, the effects, the menu and the dialog on top. Keys and taps arrive as flags in
 * Config.keys and Config.pointerPressed.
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
      BaseScreen screen = Config.currentScreen;
      if (screen == null) {
         return;
      }
      if (Config.popup != null) {
         Config.popup.update();
      } else {
         boolean menuOpen = Config.popupMenu.active;
         if (menuOpen) {
            Config.popupMenu.handleInput();
         }
         screen.updateInput();
         if (!menuOpen && Config.currentScreen == screen) {
            screen.handleInput();
         }
      }
      Config.pointerPressed = false;
      Config.currentScreen.updateLogic();
      for (int i = Config.effects.size() - 1; i >= 0; --i) {
         if (i < Config.effects.size()) {
            ((Sprite) Config.effects.elementAt(i)).updateLogic();
         }
      }
   }

   protected void paint(Graphics g) {
      BaseScreen screen = Config.currentScreen;
      if (screen == null) {
         g.setColor(0);
         g.fillRect(0, 0, this.getWidth(), this.getHeight());
         return;
      }
      try {
         screen.paint(g);
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
         for (int i = 0; i < Config.effects.size(); ++i) {
            ((Sprite) Config.effects.elementAt(i)).render(g);
         }
         Config.popupMenu.paint(g);
         if (Config.popup != null) {
            Config.popup.paint(g);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Soft keys and the four directions plus fire set the key flags. While a text field is open,
    * printable keys only type.
    */
   protected void keyPressed(int keyCode) {
      boolean typing = Config.popup instanceof InfoPopup;
      if (keyCode == -6 || keyCode == -21) {
         Config.keys[12] = true;
      } else if (keyCode == -7 || keyCode == -22) {
         Config.keys[13] = true;
      } else if (keyCode < 0 || !typing) {
         int action = 0;
         try {
            action = this.getGameAction(keyCode);
         } catch (Exception e) {
         }
         switch (action) {
            case UP: Config.keys[2] = true; break;
            case DOWN: Config.keys[8] = true; break;
            case LEFT: Config.keys[4] = true; break;
            case RIGHT: Config.keys[6] = true; break;
            case FIRE: Config.keys[5] = true; break;
            default: break;
         }
      }
      if (Config.popup != null) {
         Config.popup.handleKey(keyCode);
      } else if (Config.currentScreen != null) {
         Config.currentScreen.handleKey(keyCode);
      }
   }

   protected void keyRepeated(int keyCode) {
      if (keyCode < 0) {
         this.keyPressed(keyCode);
      }
   }

   protected void pointerPressed(int x, int y) {
      Config.pointerX = x;
      Config.pointerY = y;
      Config.pointerPressed = true;
   }
}
