package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * A box over the current screen that takes the keys while it shows: the close command on the
 * left soft key and the OK command on the centre key (and fire). With a message it draws the
 * message in a box; a box without commands waits until it is closed from elsewhere.
 */
public class PopupScreen {
   public Command okCommand;
   public Command closeCommand;
   public Text font = Text.font;
   String[] message;

   public PopupScreen() {
   }

   public PopupScreen(String message, Command ok, Command close) {
      this.message = Text.font.wrap(message, Config.screenWidth - 60);
      this.okCommand = ok;
      this.closeCommand = close;
   }

   public void paint(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      if (this.message != null) {
         int lineHeight = this.font.lineHeight();
         int h = this.message.length * lineHeight + 20;
         int y = (Config.screenHeight - h) / 2;
         Hud.drawPanel(g, 20, y, Config.screenWidth - 40, h, 2, 16770947, 3968448);
         for (int i = 0; i < this.message.length; ++i) {
            Text.drawText(g, this.message[i], Config.centerX, y + 10 + i * lineHeight, 3801118, 1);
         }
      }
      Hud.drawSoftKeys(g, this.closeCommand, this.okCommand, null);
   }

   /**
    * A tap on a soft key or keys 12 and 5 run the close and OK commands. Each flag is cleared
    * before its action runs.
    */
   public void update() {
      if (Config.pointerPressed) {
         if (Config.isPointerIn(BaseScreen.softKeyPositions[0].x, BaseScreen.softKeyPositions[0].y, 40, 22)) {
            Config.keys[12] = true;
         } else if (Config.isPointerIn(BaseScreen.softKeyPositions[1].x, BaseScreen.softKeyPositions[1].y, 40, 22)) {
            Config.keys[5] = true;
         }
         Config.pointerPressed = false;
      }
      if (Config.keys[5]) {
         Config.keys[5] = false;
         if (this.okCommand != null && this.okCommand.action != null) {
            this.okCommand.action.invoke();
         }
      }
      if (Config.keys[12]) {
         Config.keys[12] = false;
         if (this.closeCommand != null && this.closeCommand.action != null) {
            this.closeCommand.action.invoke();
         }
      }
   }

   public void handleKey(int key) {
   }
}
