package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * Chat and inbox in one screen. messages keeps the conversation as "name: text" lines, received
 * ones through addMessage and sent ones through send. Opened for a friend or a ranking row
 * (setPartner) it talks to that player; opened as the inbox (hidden set) each incoming message
 * makes its sender the partner. "Chat" asks for a line and sends it; "Đóng" returns to the screen
 * it was opened over.
 */
public final class ChatScreen extends BaseScreen implements Callback {
    private static ChatScreen instance;
    /** True while opened as the inbox: the partner is whoever wrote last. */
    public boolean hidden;
    private Vector messages = new Vector();
    private int partnerId = -1;
    private String partnerName = "";
    /** Who wrote last; the inbox answers him. */
    int lastId = -1;
    String lastName = "";
    private BaseScreen parent;

    static {
        Static.regClass(13);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }

    public static ChatScreen getInstance() {
        if (instance == null) {
            instance = new ChatScreen();
        }
        return instance;
    }

    private ChatScreen() {
        this.leftButton = new Button("Chat", new ChatInputAction(this));
        this.rightButton = new Button("\u0110\u00f3ng", this);
    }

    /**
     * Talks to this player from now on.
     */
    public final void setPartner(int id, String name) {
        this.partnerId = id;
        this.partnerName = name;
        this.hidden = false;
    }

    /**
     * Shows the chat over parent, which "Đóng" returns to.
     */
    public final void show(BaseScreen parent) {
        this.parent = parent;
        unreadMessages = 0;
        this.onEnter();
    }

    public final void addMessage(int senderId, String name, String text) {
        this.messages.addElement(new StringBuffer(name).append(": ").append(text).toString());
        this.lastId = senderId;
        this.lastName = name;
        if (this.hidden || this.partnerId == -1) {
            this.partnerId = senderId;
            this.partnerName = name;
        }
    }

    public final boolean isEmpty() {
        return this.messages.size() == 0;
    }

    /**
     * Sends a line to the partner and adds it to the conversation.
     */
    public final void send(String text) {
        if (this.partnerId == -1 || text.length() == 0) {
            return;
        }
        Engine.getInstance().sendChat(this.partnerId, text);
        this.messages.addElement(new StringBuffer(NuoiThuMidlet.player.name).append(": ").append(text).toString());
    }

    /**
     * "Đóng".
     */
    public final void execute() {
        this.parent.onEnter();
    }

    /**
     * The partner's name on top and the newest lines above the soft keys, older ones going up.
     */
    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        g.setColor(3968448);
        g.fillRect(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        HudRenderer.drawPanel(g, 0, 0, Dialogs.screenWidth, 28, 1, 10216959, 10216959);
        TextDraw.drawText(g, new StringBuffer("Chat: ").append(this.partnerName).toString(), Dialogs.centerX, 8, 3801118, 3);
        int lineHeight = TextDraw.font.getHeight() + 1;
        int lineY = ScreenLayout.softKeys[0].y - 10;
        g.setClip(0, 30, Dialogs.screenWidth, lineY - 30);
        for (int i = this.messages.size() - 1; i >= 0 && lineY > 30; --i) {
            String[] lines = TextDraw.font.wrap((String) this.messages.elementAt(i), Dialogs.screenWidth - 20);
            for (int j = lines.length - 1; j >= 0; --j) {
                lineY -= lineHeight;
                TextDraw.drawText(g, lines[j], 10, lineY, 16777215, 0);
            }
        }
        super.paint(g);
    }
}
