/*
 * Animates two pets walking toward each other over pre-rendered scenery, then shows a success or
 * failure dialog. setPets copies the pets and starts the walk; update moves both slots until their
 * reaches meet, spawns a particle burst and picks the dialog and its action from won. updateInfo
 * supplies won and petName, and both are read at the moment of impact, so it has to arrive before
 * the pets meet. paint reveals the scene through a clip that widens from the centre by 20 px per
 * frame, and after a success the first pet walks off to the right.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PetMenuScene extends BaseScreen {
    /**
     * Lazily created singleton; clears drops it so the next getInstance rebuilds the backdrop.
     */
    private static PetMenuScene instance;
    /**
     * Static scenery drawn once in the constructor and blitted in paint.
     */
    private Image backdrop;
    /**
     * Copies built in setPets; the animation draws only these.
     */
    private Vector pets;
    private PetSlot[] petSlots;
    /**
     * Set by setPets and cleared after the success walk-off; once the pets have met with won
     * false, it selects pose 3 for the pet that remains.
     */
    private boolean rolling;
    /**
     * True while the pets approach; both draw pose 1.
     */
    private boolean moving;
    /**
     * Set by updateInfo; after impact it also keeps the first pet walking right until it reaches
     * the edge.
     */
    private boolean won;
    /**
     * Set at impact; from then on only the first pet is drawn.
     */
    private boolean finished;
    /**
     * Half-width of the reveal clip, growing 20 px per frame; with centerX 120 it passes the
     * centre on the seventh frame at 140.
     */
    private int scrollX;
    /**
     * Reach of each pet, taken from the first pet's frame width; the pets stop once their gap is
     * at most twice this.
     */
    private int targetDistance;
    /**
     * Pixels each pet moves per frame.
     */
    private int scrollSpeed;
    /**
     * Name put into the dialog text; set by updateInfo.
     */
    private String petName;
    /**
     * Becomes centerCommand at impact.
     */
    private Command chooseCommand;

    public static PetMenuScene getInstance() {
        if (instance == null) {
            instance = new PetMenuScene();
        }
        return instance;
    }

    public static void clears() {
        instance = null;
    }

    static {
        Static.regClass(9);
        cinitclone();
    }

    public PetMenuScene() {
        this.pets = null;
        this.petSlots = new PetSlot[2];
        this.rolling = false;
        this.moving = false;
        this.won = false;
        this.finished = false;
        this.petName = "";
        this.leftCommand = new Command("Menu", new PetSendAction(this));
        this.chooseCommand = new Command("Chọn", new NoopAction(this));
        new Command("Thoát", new CloseScreenAction(this));
        // Left slot 10 px from the left, right slot 50 px in from the right edge, both 50 px above
        // the bottom, facing each other.
        this.petSlots[0] = new PetSlot(10, Config.screenHeight - 50);
        this.petSlots[0].direction = 0;
        this.petSlots[1] = new PetSlot(Config.screenWidth - 50, this.petSlots[0].y);
        this.petSlots[1].direction = 1;
        this.rolling = false;
        this.moving = false;
        this.finished = false;
        // Map 0 must be selected before its tiles are drawn into the backdrop.
        Backdrop.instance.setCurrentMap(0);
        int backdropH = Assets.instance.groundImage.getHeight() + 72;
        this.backdrop = Image.createImage(Config.screenWidth, backdropH);
        Graphics bg = this.backdrop.getGraphics();
        bg.setColor(9167615);
        bg.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
        int imageW = Assets.instance.groundImage.getWidth();
        int i = 0;
        while (i < Config.screenWidth) {
            // Ground strip tiled across the full width at y 20.
            bg.drawImage(Assets.instance.groundImage, i, 20, Graphics.TOP | Graphics.LEFT);
            i += imageW;
        }
        // Map tiles are drawn starting at the ground image's height.
        Backdrop.instance.draw(bg, 0, Assets.instance.groundImage.getHeight());
        int mapColumns = Backdrop.instance.tileMap.columns;
        // Lap day phan con thieu ben phai bang cac o rong 24
        if ((mapColumns * 24) < Config.screenWidth) {
            // E.g. width 240 with 8 columns covers 192 px, so (48 / 24) + 1 = 3 more columns are
            // drawn from x 192.
            int temp = ((Config.screenWidth - (mapColumns * 24)) / 24) + 1;
            Backdrop.instance.drawTiles(bg, 24 * mapColumns, Assets.instance.groundImage.getHeight(), temp, Backdrop.instance.tileMap.rows);
        }
        bg.drawImage(Assets.instance.decorImage, Config.centerX + 50, Assets.instance.groundImage.getHeight() - 38, Graphics.TOP | Graphics.LEFT);
        bg.drawImage(Assets.instance.decorImage, Config.centerX - 80, Assets.instance.groundImage.getHeight() - 35, Graphics.TOP | Graphics.LEFT);
        // Fences run from x 0 across the left third; the loop below anchors them by their right
        // edge, from the right border leftward to rightThirdX.
        int bone1 = Config.screenWidth / 3;
        int bone2 = Assets.instance.fenceImage.getWidth();
        for (int x = 0; x < bone1; x += bone2) {
            bg.drawImage(Assets.instance.fenceImage, x, Assets.instance.groundImage.getHeight() - 10, Graphics.TOP | Graphics.LEFT);
        }
        int fenceEnd = Config.rightThirdX;
        for (int x = Config.screenWidth; x > fenceEnd; x -= bone2) {
            bg.drawImage(Assets.instance.fenceImage, x, Assets.instance.groundImage.getHeight() - 10, Graphics.TOP | Graphics.RIGHT);
        }
    }

    /**
     * Closes any open dialog on entry and requests a garbage collection.
     */
    public final void onEnter() {
        super.onEnter();
        Config.closeDialog();
        System.gc();
    }

    /**
     * source must hold at least one pet, since element 0 supplies the reach. Positions, flags and
     * commands are reset each time, so a repeat call restarts the animation.
     */
    public final void setPets(Vector source) {
        if (this.pets != null) {
            this.pets = null;
        }
        this.pets = new Vector();
        for (int i = 0; i < source.size(); i++) {
            Pet pet1 = (Pet) source.elementAt(i);
            Pet pet2 = new Pet(pet1.species.id);
            pet1.copyTo(pet2);
            this.pets.addElement(pet2);
        }
        this.scrollSpeed = 2;
        this.scrollX = 0;
        this.petSlots[0].x = 10;
        this.petSlots[0].y = Config.screenHeight - 50;
        this.petSlots[0].direction = 0;
        this.petSlots[1].x = Config.screenWidth - 50;
        this.petSlots[1].y = this.petSlots[0].y;
        this.petSlots[1].direction = 1;
        this.rolling = true;
        this.won = false;
        this.finished = false;
        this.targetDistance = ((Pet) source.elementAt(0)).species.frameWidths[1];
        this.moving = true;
        this.centerCommand = null;
        this.rightCommand = null;
    }

    public final void paint(Graphics graphics) {
        // The clip spans scrollX on each side of centerX, so the scene opens outward from the
        // middle.
        graphics.setClip(Config.centerX - this.scrollX, 0, this.scrollX << 1, Config.screenHeight);
        graphics.setColor(9167615);
        graphics.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
        // The backdrop is bottom-aligned just above the soft-key bar.
        graphics.drawImage(this.backdrop, 0, (Config.screenHeight - this.backdrop.getHeight()) - BaseScreen.softKeyHeight, 0);
        if (!this.finished) {
            for (int i = 0; i < this.pets.size(); i++) {
                Pet pet = (Pet) this.pets.elementAt(i);
                if (!this.moving) {
                    pet.draw(graphics, 1, 0, this.petSlots[i].x, this.petSlots[i].y, this.petSlots[i].direction);
                } else {
                    pet.draw(graphics, 1, 1, this.petSlots[i].x, this.petSlots[i].y, this.petSlots[i].direction);
                }
            }
        } else {
            Pet pet = (Pet) this.pets.elementAt(0);
            if (this.won) {
                pet.draw(graphics, 1, 1, this.petSlots[0].x, this.petSlots[0].y, this.petSlots[0].direction);
            } else if (!this.rolling) {
                pet.draw(graphics, 1, 0, this.petSlots[0].x, this.petSlots[0].y, this.petSlots[0].direction);
            } else {
                pet.draw(graphics, 1, 3, this.petSlots[0].x, this.petSlots[0].y, this.petSlots[0].direction);
            }
        }
        super.paint(graphics);
    }

    /**
     * Asks the server to send the local player home.
     */
    public static void openMainScreen() {
        ServerSender.getInstance().goHome(NuoiThuMidlet.player.id);
    }

    public final void update() {
        if (this.scrollX <= Config.centerX) {
            this.scrollX += 20;
        }
        if (this.moving) {
            // The pets meet when the left x plus the reach reaches the right x minus the reach;
            // e.g. slots 10 and 190 with reach 30 close a 120-px deficit at 4 px per frame,
            // meeting after 30 frames.
            if ((this.petSlots[0].x + this.targetDistance) - (this.petSlots[1].x - this.targetDistance) >= 0) {
                this.moving = false;
                this.finished = true;
                // Same particle burst as a battle hit: random unit speeds with no still particle,
                // and sizes shrinking from 3 to 1.
                for (int i = 0; i < 10; i++) {
                    int dx = Util.randomBelow(2);
                    int dy = Util.randomBelow(2);
                    if (dx == 0 && dx == dy) {
                        dx = 1;
                    }
                    int size = 3;
                    if (i > 4) {
                        size = 2;
                    }
                    if (i > 7) {
                        size = 1;
                    }
                    Effect effect = new Effect();
                    effect.setupWithSpeed(this.petSlots[0].x + this.targetDistance, Config.screenHeight - 70, dx, dy, (byte) size, (byte) 8);
                }
                Effect burst = new Effect();
                burst.setupWithSpeed(this.petSlots[0].x + this.targetDistance, Config.screenHeight - 70, 0, 0, (byte) 2, (byte) 7);
                // The dialog text and its confirm action are chosen from won as it stands at
                // impact.
                this.centerCommand = this.chooseCommand;
                if (this.won) {
                    Config.showDialog("Chúc mừng bạn đã có được con thú: " + this.petName + "!", new ExitGameAction(this));
                } else {
                    Config.showDialog("Quá trình lai thú thất bại, bạn đã bị mất đi con thú: " + this.petName + "!", new ExitToMapAction(this));
                }
            } else {
                // Each pet moves scrollSpeed px per frame toward the other.
                this.petSlots[0].x += this.scrollSpeed;
                this.petSlots[1].x -= this.scrollSpeed;
            }
        }
        // After a success the first pet walks right at scrollSpeed until 50 px from the edge;
        // reaching it clears rolling and won, so paint shows pose 0 and this block stops.
        if (!this.moving && this.finished && this.won) {
            if (this.petSlots[0].x < Config.screenWidth - 50) {
                this.petSlots[0].x += this.scrollSpeed;
                return;
            }
            this.rolling = false;
            this.won = false;
        }
    }

    public final void onExit() {
        super.onExit();
    }

    /**
     * Prints the arguments to the console. On a win, petName comes from a new pet of type petId
     * with owner as its id; otherwise it is the first copied pet whose id differs from owner, and
     * if none differs petName keeps its previous value.
     */
    public final void updateInfo(boolean won, short petId, short owner, byte skill1, byte skill2) {
        System.out.println(won + " " + petId + " " + owner + " " + skill1 + " " + skill2);
        this.won = won;
        if (this.won) {
            Pet pet = new Pet(petId);
            pet.id = owner;
            this.petName = pet.species.name + " " + pet.id;
            return;
        }
        int i = 0;
        while (i < this.pets.size()) {
            Pet pet = (Pet) this.pets.elementAt(i);
            if (owner != pet.id) {
                this.petName = pet.species.name + " " + pet.id;
                return;
            }
            i++;
        }
    }

    public static void cinitclone() {
    }

}
