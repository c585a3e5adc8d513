package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * Info popup with text input field.
 *
 */
public final class InfoPopup extends PopupScreen {

    /**
     * OK action callback.
     */
    private Action okAction;

    /**
     * Close action.
     */
    private Action closeAction;

    /**
     * Text input field.
     */
    public InputField layout = new InputField();

    /**
     * Wrapped text lines.
     */
    private String[] lines;

    public InfoPopup() {
        this.layout.editable = true;
        this.font = this.layout.font;
    }

    /**
     * Opens the popup with information text and action.
     *
     * @param info      The information text to display
     * @param action    The action to perform on OK
     * @param maxLength Maximum text length
     */
    public final void open(String info, Action action, int maxLength) {
        // The field is emptied on every open, and the OK command runs the caller's action.
        this.layout.setText("");
        this.layout.setMaxLength(maxLength);
        // The info text is wrapped to the screen width minus 40 pixels.
        this.lines = Text.font.wrap(info, Config.screenWidth - 40);
        this.okAction = action;
        this.closeAction = new PopupCloseAction(this);
        this.closeCommand = new Command("Đóng", this.closeAction);
        this.okCommand = new Command("OK", this.okAction);
        this.layout.x = Config.centerX - 40;
        this.layout.y = Config.screenHeight - 48;
        this.layout.width = 80;
        this.layout.height = BaseScreen.softKeyHeight + 2;
    }

    public final void paint(Graphics g) {
        Hud.drawBox(g, Config.centerX - 55, Config.screenHeight - 87, 120, 69);
        // Lifts the first line by half the line count in line heights; for example, 4 lines at 12
        // pixels start 24 pixels higher.
        int startY = Config.screenHeight - 30 - 5 - 50 - (this.lines.length >> 1) * Text.font.lineHeight();
        int line = 0;
        int y = startY;
        while (line < this.lines.length) {
            Text.drawLabel(g, this.lines[line], Config.centerX, y + 15, 0xFFFF00, 3);
            ++line;
            y += Text.font.lineHeight();
        }
        // y is set again every frame to the same value that open gives it.
        this.layout.y = Config.screenHeight - 48;
        this.layout.paint(g);
        super.paint(g);
    }

    public final void handleKey(int key) {
        // The field handles each key before the popup's own handling does.
        this.layout.handleKey(key);
        super.handleKey(key);
    }

    public final void update() {
        this.layout.update();
        super.update();
    }
}
