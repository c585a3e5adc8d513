package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * The start screen: the player types a name and logs in with it. Leaving home returns here.
 */
public final class LoginScreen extends BaseScreen {
   public LoginScreen() {
      this.centerCommand = new Command("Đăng nhập", new LoginAction());
   }

   /**
    * Opens the name field at once.
    */
   public void onEnter() {
      super.onEnter();
      Config.inputDialog.open("Nhập tên để đăng nhập", new LoginAction(), 16);
      Config.popup = Config.inputDialog;
   }

   public void paint(Graphics g) {
      g.setColor(4371711);
      g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
      Text.drawLabel(g, "Đăng nhập", Config.centerX, Config.screenHeight / 4, 16777215, 3);
      super.paint(g);
   }

   public void updateLogic() {
   }
}
