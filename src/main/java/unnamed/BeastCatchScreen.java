/*
 * Plays a short pairing animation: two pets walk toward each other, and at contact the screen
 * shows a success or failure message, then returns the player home. startBattle clones the party
 * and resets the positions. onBattleResult sets caught and beastName. update reads caught at the
 * moment of contact to choose the message, so onBattleResult must be called before the pets meet.
 * Each update also widens slideOffset, which paint uses as a clip that grows outward from the
 * center. A single shared instance comes from getInstance, and clears drops it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Dialogs;
import main.NuoiThuMidlet;

/**
 * Màn hình lai thú: các con thú tiến lại gần nhau, sau đó hiện thông báo kết quả.
 */
public final class BeastCatchScreen extends BaseScreen {

    /**
     * Drawn once in the constructor and reused each frame; its height is the ground image height
     * plus 72, and paint anchors it to the bottom of the screen.
     */
    private Image background;

    /** Bản sao các pet được đưa vào màn hình. */
    private Vector pets = null;
    /** Vị trí vẽ của từng pet. */
    private Player[] slots = new Player[2];

    /**
     * Set by startBattle and cleared once the caught pet has walked off to the right; while
     * fighting, paint draws pet 0 with argument 0 when this is false.
     */
    private boolean ready = false;
    /**
     * True while the two slots are still closing in; update moves them only in this state.
     */
    private boolean approaching = false;
    /**
     * Copied from onBattleResult; it chooses the message and makes pet 0 walk right after contact.
     */
    private boolean caught = false;
    /**
     * Set at contact; from then on paint draws only pet 0.
     */
    private boolean fighting = false;
    /**
     * Name shown in the result message; if onBattleResult never runs, the previous value is shown.
     */
    private String beastName = "";

    /** Nút "Chọn", được gắn vào sau khi hai con thú gặp nhau. */
    private Button selectButton;

    /**
     * Half-width of the reveal clip. It grows by 20 per update while it is at most centerX, so
     * with centerX 120 it takes the values 0, 20, …, 120, 140 and then stops.
     */
    private int slideOffset;
    /** Khoảng cách dừng, lấy từ thông số của pet đầu tiên. */
    private int attackRange;
    /** Tốc độ tiến lại gần nhau. */
    private int moveSpeed;

    /**
     * Shared instance; the constructor is also public, so getInstance is the only path that reuses
     * it.
     */
    private static BeastCatchScreen instance = null;

    static {
        // Registers id 9 with Static when the class loads, before any instance exists.
        Static.regClass(9);
        cinitclone();
    }

    /** Trả về instance duy nhất, tạo mới nếu chưa có. */
    public static BeastCatchScreen getInstance() {
        if (instance == null) {
            instance = new BeastCatchScreen();
        }
        return instance;
    }

    /**
     * Builds the buttons, places the two slots and pre-renders the background;
     * BackgroundRenderer.prepare(0) must run before its draw calls below.
     */
    public BeastCatchScreen() {
        leftButton = new Button("Menu", new OpenPartyAction(this));
        selectButton = new Button("Chọn", new NoopAction(this));
        // Nút "Thoát" được tạo nhưng không gắn vào màn hình.
        new Button("Thoát", new ExitBattleAction(this));

        // Slot 0 starts 10 px from the left and slot 1 starts 50 px from the right, both 50 px
        // above the bottom; the facing values 0 and 1 mirror them.
        this.slots[0] = new Player(10, Dialogs.screenHeight - 50);
        this.slots[0].direction = 0;
        this.slots[1] = new Player(Dialogs.screenWidth - 50, this.slots[0].y);
        this.slots[1].direction = 1;
        this.ready = false;
        this.approaching = false;
        this.fighting = false;

        // Vẽ sẵn nền vào một image offscreen.
        BackgroundRenderer.instance.prepare(0);
        // The image is shorter than the screen, so the full-screen fillRect below only covers the
        // image's own area.
        this.background = Image.createImage(Dialogs.screenWidth, Resources.instance.groundImage.getHeight() + 32 + 40);
        Graphics g = this.background.getGraphics();
        g.setColor(9167615);
        g.fillRect(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        int w = Resources.instance.groundImage.getWidth();
        int i = 0;
        // Tiles the ground image across the width at y 20; the last tile can run past the right
        // edge.
        while (i < Dialogs.screenWidth) {
            g.drawImage(Resources.instance.groundImage, i, 20, Graphics.TOP | Graphics.LEFT);
            i += w;
        }
        BackgroundRenderer.instance.draw(g, 0, Resources.instance.groundImage.getHeight());
        // The layout covers columns*24 px. If that is narrower than the screen, extra 24-px tiles
        // fill the gap, rounded up: with screen 240 and gw 192, (48/24)+1 = 3 tiles cover 72 px.
        int gw = BackgroundRenderer.instance.map.columns * 24;
        if (gw < Dialogs.screenWidth) {
            BackgroundRenderer.instance.drawTiles(g, gw, Resources.instance.groundImage.getHeight(), (Dialogs.screenWidth - gw) / 24 + 1, BackgroundRenderer.instance.map.rows);
        }
        g.drawImage(Resources.instance.decorImage, Dialogs.centerX + 50, Resources.instance.groundImage.getHeight() - 38, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Resources.instance.decorImage, Dialogs.centerX - 80, Resources.instance.groundImage.getHeight() - 35, Graphics.TOP | Graphics.LEFT);
        // The border strip fills the left third from x 0. The second loop fills from the right
        // edge leftward down to rightLimit, using RIGHT anchoring.
        int p = Dialogs.screenWidth / 3;
        int pw = Resources.instance.borderImage.getWidth();
        for (int i2 = 0; i2 < p; i2 += pw) {
            g.drawImage(Resources.instance.borderImage, i2, Resources.instance.groundImage.getHeight() - 10, Graphics.TOP | Graphics.LEFT);
        }
        int p2 = Dialogs.rightLimit;
        for (int i3 = Dialogs.screenWidth; i3 > p2; i3 -= pw) {
            g.drawImage(Resources.instance.borderImage, i3, Resources.instance.groundImage.getHeight() - 10, Graphics.TOP | Graphics.RIGHT);
        }
    }

    public final void onEnter() {
        super.onEnter();
        // Entering closes any open dialog and asks for garbage collection.
        Dialogs.closeDialog();
        System.gc();
    }

    /**
     * Bắt đầu hoạt cảnh với đội hình cho trước.
     */
    public final void startBattle(Vector party) {
        // Each party pet is rebuilt as a new Pet from its species id and filled by copyTo, so the
        // screen draws its own objects. The party must be non-empty because elementAt(0) is read
        // below, and it may hold at most two pets because paint indexes slots by pet position.
        if (this.pets != null) {
            this.pets = null;
        }
        // Tạo bản sao các pet trong đội hình.
        this.pets = new Vector();
        for (int i = 0; i < party.size(); i++) {
            Pet src = (Pet) party.elementAt(i);
            Pet clone = new Pet(src.species.id);
            src.copyTo(clone);
            this.pets.addElement(clone);
        }

        // Resets every position and flag, so one instance can be reused for a new pairing.
        this.moveSpeed = 2;
        this.slideOffset = 0;
        this.slots[0].x = 10;
        this.slots[0].y = Dialogs.screenHeight - 50;
        this.slots[0].direction = 0;
        this.slots[1].x = Dialogs.screenWidth - 50;
        this.slots[1].y = this.slots[0].y;
        this.slots[1].direction = 1;
        this.ready = true;
        this.caught = false;
        this.fighting = false;

        // The stop distance comes from the frame 1 width of the first party pet.
        this.attackRange = ((Pet) party.elementAt(0)).species.frameWidths[1];
        this.approaching = true;
        // Clears the center and right buttons so only Menu is active until contact attaches Chọn.
        this.centerButton = null;
        this.rightButton = null;
    }

    public final void update() {
        if (this.slideOffset <= Dialogs.centerX) {
            this.slideOffset += 20;
        }
        if (this.approaching) {
            // Contact happens when slot0.x + range ≥ slot1.x − range, that is, when the gap is at
            // most 2*range. With screen 240, range 20 and speed 2, the gap starts at 180 and
            // shrinks by 4 per update, so contact is found on the update after 35 moves.
            if (this.slots[0].x + this.attackRange - (this.slots[1].x - this.attackRange) >= 0) {
                this.approaching = false;
                this.fighting = true;
                for (int i = 0; i < 10; i++) {
                    // Each direction component is 0 or 1; a (0,0) pair becomes (1,0), so every
                    // particle moves.
                    int dx = CollectionUtil.randomBelow(2);
                    int dy = CollectionUtil.randomBelow(2);
                    if (dx == 0 && dx == dy) {
                        dx = 1;
                    }
                    // The fifth spawn argument is 3 for particles 0–4, 2 for 5–7 and 1 for 8–9.
                    int p = 3;
                    if (i > 4) {
                        p = 2;
                    }
                    if (i > 7) {
                        p = 1;
                    }
                    new Effect().start(this.slots[0].x + this.attackRange, Dialogs.screenHeight - 70, dx, dy, (byte) p, (byte) 8);
                }
                // One more effect at the same point with no movement and different byte arguments.
                new Effect().start(this.slots[0].x + this.attackRange, Dialogs.screenHeight - 70, 0, 0, (byte) 2, (byte) 7);
                this.centerButton = this.selectButton;
                // The message and its callback depend on caught; both callbacks send the player
                // home when the message closes.
                if (this.caught) {
                    StringBuffer sb = new StringBuffer("Chúc mừng bạn đã có được con thú: ");
                    sb.append(this.beastName);
                    sb.append("!");
                    Dialogs.showMessage(sb.toString(), new BattleWinCallback(this));
                } else {
                    StringBuffer sb2 = new StringBuffer("Quá trình lai thú thất bại, bạn đã bị mất đi con thú: ");
                    sb2.append(this.beastName);
                    sb2.append("!");
                    Dialogs.showMessage(sb2.toString(), new BattleLoseCallback(this));
                }
            } else {
                Player player = this.slots[0];
                player.x += this.moveSpeed;
                Player player2 = this.slots[1];
                player2.x -= this.moveSpeed;
            }
        }
        // After a success, pet 0 keeps walking right until x reaches screenWidth − 50. Then ready
        // and caught are cleared, so paint switches pet 0 to the argument-0 draw.
        if (!this.approaching && this.fighting && this.caught) {
            if (this.slots[0].x < Dialogs.screenWidth - 50) {
                Player player3 = this.slots[0];
                player3.x += this.moveSpeed;
            } else {
                this.ready = false;
                this.caught = false;
            }
        }
    }

    public final void paint(Graphics g) {
        // The clip is centered with width 2*slideOffset, so the scene is revealed from the middle
        // outward.
        g.setClip(Dialogs.centerX - this.slideOffset, 0, this.slideOffset << 1, Dialogs.screenHeight);
        g.setColor(9167615);
        g.fillRect(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
        // The background is bottom-aligned, raised by bottomOffset; anchor 0 is treated as
        // TOP|LEFT by MIDP.
        g.drawImage(this.background, 0, (Dialogs.screenHeight - this.background.getHeight()) - Dialogs.bottomOffset, 0);
        if (!this.fighting) {
            // Before contact both pets are drawn at their slots, passing 1 while approaching and 0
            // otherwise.
            for (int i = 0; i < this.pets.size(); i++) {
                Pet pet = (Pet) pets.elementAt(i);
                if (!this.approaching) {
                    pet.draw(g, 1, 0, this.slots[i].x, this.slots[i].y, this.slots[i].direction);
                } else {
                    pet.draw(g, 1, 1, this.slots[i].x, this.slots[i].y, this.slots[i].direction);
                }
            }
        } else {
            // After contact only pet 0 is drawn: 1 while the caught pet walks off, 0 once it has
            // finished, and 3 on failure while ready is still true.
            Pet pet0 = (Pet) pets.elementAt(0);
            if (this.caught) {
                pet0.draw(g, 1, 1, this.slots[0].x, this.slots[0].y, this.slots[0].direction);
            } else if (!this.ready) {
                pet0.draw(g, 1, 0, this.slots[0].x, this.slots[0].y, this.slots[0].direction);
            } else {
                pet0.draw(g, 1, 3, this.slots[0].x, this.slots[0].y, this.slots[0].direction);
            }
        }
        super.paint(g);
    }

    public final void onBattleResult(boolean success, short beastModelId, short beastPetId, byte beastScale, byte beastX) {
        // Prints every received value to standard output; beastScale and beastX are not used
        // anywhere else.
        System.out.println(new StringBuffer(String.valueOf(success))
                .append(" ").append(beastModelId)
                .append(" ").append(beastPetId)
                .append(" ").append(beastScale)
                .append(" ").append(beastX)
                .toString());
        this.caught = success;
        if (this.caught) {
            // On success the name comes from a new Pet built from beastModelId, followed by
            // beastPetId.
            Pet beast = new Pet(beastModelId);
            beast.id = beastPetId;
            this.beastName = new StringBuffer(String.valueOf(beast.species.name))
                    .append(" ").append(beast.id).toString();
        } else {
            // On failure, the name comes from the first cloned pet whose id differs from
            // beastPetId. With pets 5 and 7 and beastPetId 5, it names pet 7; if every pet
            // matches, beastName is left unchanged.
            for (int i = 0; i < this.pets.size(); i++) {
                Pet party = (Pet) this.pets.elementAt(i);
                if (beastPetId != party.id) {
                    this.beastName = new StringBuffer(String.valueOf(party.species.name))
                            .append(" ").append(party.id).toString();
                    return;
                }
            }
        }
    }

    public final void onPause() {
        super.onPause();
    }

    public static void openHome() {
        // Opens the current player's home through Engine; every button and result callback here
        // leaves through this call.
        Engine.getInstance().goHome(NuoiThuMidlet.player.id);
    }

    public static void cinitclone() {
    }

    public static void clears() {
        // After this call, the next getInstance builds a new screen and draws the background
        // again.
        instance = null;
    }
}
