/*
 * Shows a dialog with a wrapped prompt above a one-line text field. Đóng closes the dialog and OK
 * runs the caller's callback. setup must run before paint, because the wrapped lines and the
 * buttons are only set there. Each key goes first to the text field and then to ActionPanel, and
 * update ticks the field before the panel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * Hộp thoại nhập văn bản với hai nút "Đóng" và "OK".
 */
public final class TextDialogScreen extends ActionPanel {

    private String[] lines;
    private Callback okAction;
    /** Hành động của nút "Đóng". */
    private Callback closeAction;
    public TextPanel textPanel;

    public TextDialogScreen() {
        this.textPanel = new TextPanel();
        this.textPanel.focused = true;
        // The third slot is the text field's own button, fixed once in the constructor.
        this.thirdSlot = this.textPanel.actionButton;
    }

    public final void setup(String message, Callback okAction, int inputMode) {
        // Each setup clears the previous input and sets the input mode for this prompt.
        this.textPanel.setText("");
        this.textPanel.setInputMode(inputMode);
        // The prompt is wrapped to 40 px less than the screen width.
        this.lines = TextDraw.defaultFont.wrap(message, Dialogs.screenWidth - 40);
        this.okAction = okAction;
        this.closeAction = new CloseDialogAction(this);
        this.firstSlot = new Button("Đóng", this.closeAction);
        this.secondSlot = new Button("OK", this.okAction);
        this.textPanel.x = Dialogs.centerX - 40;
        this.textPanel.y = Dialogs.screenHeight - 40 - 8;
        this.textPanel.width = 80;
        // The field is 80 px wide and centered, 48 px above the bottom, one bar tall plus 2.
        this.textPanel.height = BaseScreen.barHeight + 2;
    }

    public final void handleKey(int key) {
        this.textPanel.keyPressed(key);
        super.handleKey(key);
    }

    public final void paint(Graphics g) {
        HudRenderer.drawPanel(g, Dialogs.centerX - 55, (Dialogs.screenHeight - 35) - 52, 120, 69);
        // Lines start above a fixed point, moved up by half the line count times the font height.
        // With 4 lines of height 12 on a 320-high screen, y = 285 − 50 − 24 = 211, so the first
        // label is drawn at 226.
        int y = ((Dialogs.screenHeight - 35) - 50) - (this.lines.length >> 1) * TextDraw.defaultFont.getHeight();
        for (int i = 0; i < this.lines.length; i++) {
            TextDraw.drawLabel(g, this.lines[i], Dialogs.centerX, y + 15, 16776960, 3);
            y += TextDraw.defaultFont.getHeight();
        }
        // The field's y is set again every frame, so it stays pinned to the bottom.
        this.textPanel.y = Dialogs.screenHeight - 40 - 8;
        this.textPanel.paint(g);
        super.paint(g);
    }

    public final void update() {
        this.textPanel.update();
        super.update();
    }
}
