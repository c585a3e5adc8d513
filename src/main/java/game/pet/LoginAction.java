package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

/**
 * Logs in with the typed name: connects to the server unless already connected, then sends the
 * login, which is queued until the connection is ready. Without a name the field stays open.
 */
public final class LoginAction implements Action {
   public final void invoke() {
      if (Config.popup != Config.inputDialog) {
         Config.startScreen.onEnter();
         return;
      }
      String name = Config.inputDialog.layout.getText().trim();
      if (name.length() == 0) {
         return;
      }
      Config.showLoading("Đang đăng nhập...");
      SocketManager manager = SocketManager.getInstance();
      if (!manager.connected && !manager.connecting) {
         manager.setListener(Dispatcher.getInstance());
         manager.connect(NuoiThuMidlet.host, NuoiThuMidlet.port);
      }
      ServerSender.getInstance().login(name);
   }
}
