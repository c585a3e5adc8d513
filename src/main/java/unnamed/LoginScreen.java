package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * The start screen: the player types a name and logs in with it. "Đăng nhập" opens the name box,
 * and the box's OK logs in with the name typed. Leaving home returns here.
 */
public final class LoginScreen extends BaseScreen implements Callback {
    public LoginScreen() {
        this.centerButton = new Button("\u0110\u0103ng nh\u1eadp", this);
    }

    /**
     * Opens the name box at once.
     */
    public final void onEnter() {
        super.onEnter();
        this.execute();
    }

    public final void execute() {
        if (Dialogs.popup != Dialogs.inputDialog) {
            Dialogs.showInput("Nh\u1eadp t\u00ean \u0111\u1ec3 \u0111\u0103ng nh\u1eadp", this, 0);
            return;
        }
        String name = Dialogs.inputDialog.textPanel.getText().trim();
        if (name.length() == 0) {
            return;
        }
        Dialogs.showLoading("\u0110ang k\u1ebft n\u1ed1i...");
        Engine.getInstance().login(NuoiThuMidlet.host, NuoiThuMidlet.port, name);
    }

    public final void paint(Graphics g) {
        g.setColor(4371711);
        g.fillRect(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        TextDraw.drawLabel(g, "\u0110\u0103ng nh\u1eadp", Dialogs.centerX, Dialogs.screenHeight / 4, 16777215, 3);
        super.paint(g);
    }
}
