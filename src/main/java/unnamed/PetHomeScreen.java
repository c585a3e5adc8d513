/*
 * Runs the home screen of the pet game, where the player's pets walk around a fenced yard with the
 * placed decorations, and the screen reacts to server replies about those pets. show() loads the
 * pets and decorations and then hands control to the per-frame cycle: update() moves pets,
 * sends their pending requests, keeps them in y order and advances the lucky wheel, and paint()
 * draws the pre-rendered background, the pets and decorations interleaved by y, the owner label,
 * the transition and the wheel. handleKeys() drives three mutually exclusive selection modes
 * (touchPetsMode, placeMode, itemMode), which share selectedPet or selectedItem. The other public
 * methods are callbacks that update Inventory, the player and the pets vectors, and they re-run
 * sortPetsByPosition() whenever pets changes so that the sortedPets copies stay in step.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Dialogs;
import main.NuoiThuMidlet;

public final class PetHomeScreen extends BaseScreen {
	/**
	 * When non-null, paint() draws this pet and its name at the gate instead of the player and the
	 * player's name.
	 */
	public BattlePlayer focusedPet;
	/**
	 * Pet highlighted in touchPetsMode; handleKeys clears its selected flag before moving to
	 * another pet, so it must be set before that mode is entered.
	 */
	public Pet selectedPet;
	public boolean touchPetsMode;
	public boolean placeMode;
	/**
	 * Decoration being moved in placeMode or highlighted in itemMode; confirmPlacement() sets it
	 * back to null once it is placed.
	 */
	public PetSlot selectedItem;
	public boolean itemMode;
	private int shakeOffset;
	
	/**
	 * Id of the home owner being shown; each comparison with NuoiThuMidlet.player.id decides
	 * between the player's own home and a visit.
	 */
	int screenMode;
	private int menuX, menuY;
	/**
	 * Live pet objects; update() reorders them by position.y every frame, so indexes into this
	 * vector are not stable between frames.
	 */
	Vector pets;
	
	/**
	 * Placed decorations, kept in ascending baseY order by sortItemsByPrice so that paint() can
	 * merge them with the pets.
	 */
	Vector items;
	/**
	 * Fresh Pet copies of pets, ordered by species id and then pet id; they are used for the list
	 * menus and for left/right stepping, so changes made to a live pet are not seen here unless
	 * copied in as onPetGift does.
	 */
	private Vector sortedPets;
	/**
	 * Screen-sized image drawn once in the constructor and blitted first in every paint();
	 * anything that changes the yard layout would need this image drawn again.
	 */
	private Image background;
	private Button menuCommand;
	private Button homeCommand;
	public Button shopCommand;
	public Button storageCommand;
	private Button petCommand;
	private Button decorCommand;
	private Button gameCommand;
	private Button friendsCommand;
	private Button missionCommand;
	private Button feedCommand;
	private Button infoCommand;
	private Button dressCommand;
	private Button healCommand;
	private Button examCommand;
	private Button sellCommand;
	private Button pvpCommand;
	private Button englishCommand;
	private Button lotteryCommand;
	private Button diceCommand;
	private Button guessCommand;
	private Button closeCommand;
	private Button chooseCommand;
	private Button buyCommand;
	private Button exitCommand;
	private Button selectCommand;
	private Button cutCommand;
	private Button rollCommand;
	private Button continueCommand;
	private Button noCommand;
	public int tabType;
	/**
	 * Frames left until a random pet speaks; reset to 1000 after every speech.
	 */
	private int speechTimer;

	/**
	 * Speech pool; slots 8 to 14 are placeholders that show() overwrites with lines built around
	 * the player's name.
	 */
	private static String speeches[];
	private static PetHomeScreen instance;
	// x of the gate, where the owner's name is drawn
	private int centerX;
 
	/**
	 * Builds the static speech table and clears the singleton, so that after clears() a call to
	 * this method restores the class to its first-load state.
	 */
	public static void cinitclone() {
		speeches = new String[]{"Ch\u00E1n w\u00E1, \u0111i ch\u01A1i game \u0111i",
				"H\u00F4m nay b\u1EA1n c\u00F3 kh\u1ECFe kh\u00F4ng?",
				"hehehe",
				"v\u01B0\u1EDDn nh\u00E0 m\u00ECnh \u0111\u1EB9p qu\u00E1 ^^",
				"Tr\u1EDDi h\u00F4m nay \u0111\u1EB9p gh\u00EA",
				"Hix g\u1EA7n \u0111\u00F3i b\u1EE5ng n\u1EEFa r\u00F9i",
				"hello",
				"M\u00ECnh th\u1EADt l\u00E0 \u0111\u1EB9p",
				"8",
				"9",
				"10",
				"11",
				"12",
				"13",
				"14",
				"Ta l\u00E0 s\u00E1t th\u1EE7 \u0111\u1EA7u m\u01B0ng m\u1EE7 \u0111\u00E2y !!!",
				"H\u1EADn \u0111\u1EDDi v\u00F4 \u0111\u1ED1i",
				"H\u1ECDc, h\u1ECDc n\u1EEFa, h\u1ECDc m\u00E3i ... h\u1ED9c m\u00E1u ... => ch\u01A1i game \u0111i",
				"Giang h\u1ED3 hi\u1EC3m \u00E1c kh\u00F4ng b\u1EB1ng m\u1EA1ng lag th\u1EA5t th\u01B0\u1EDDng",
				"Ph\u1EADn l\u00E0m trai g\u00F5 ph\u00EDm b\u00ECnh thi\u00EAn h\u1EA1. Th\u00E2n anh h\u00F9ng click chu\u1ED9t \u0111\u1ECBnh giang s\u01A1n",
				"M\u1EA5y \u0111\u1EDDi b\u00E1nh \u0111\u00FAc c\u00F3 x\u01B0\u01A1ng. M\u1EA5y \u0111\u1EDDi ch\u01A1i Net kh\u00F4ng v\u01B0\u01A1ng t\u01A1 t\u00ECnh",
				"Th\u00E0 s\u1ED1ng h\u00E8n c\u00F2n h\u01A1n ch\u1EBFt d\u1EA1i",
				"hihihihi",
				"bu\u1ED3n qu\u00E1 \u0111i huhuhu",
		};
		// Dropping the instance makes the next getInstance() build a new screen, with a new
		// background image and new buttons.
		instance = null;
	}

	static {
		// The class registers with Static under the code 14 before its static state is set up.
		Static.regClass(14);
		cinitclone();
	}
	/**
	 * Lazy singleton; the first call pays for the constructor's off-screen rendering.
	 */
	public static PetHomeScreen getInstance() {
		if (instance == null)
			instance = new PetHomeScreen();
		return instance;
	}
	public final void onEnter() {
		// The background renderer is prepared before the base class shows the screen, because
		// later layout maths reads BackgroundRenderer.instance.map.rows.
		BackgroundRenderer.instance.prepare(1);
		super.onEnter();
	}
	/**
	 * Loads a home for display: it fills in the name-based speeches, replaces and sorts the pet
	 * list, gives every pet the same walk area, sorts the decorations and picks the right command
	 * based on whose home this is.
	 */
	public final void show(int screenMode, Vector pets, Vector items) {
		PetHomeScreen.speeches[8] = new StringBuffer("H\u00F4m nay, ").append(NuoiThuMidlet.player.name).append(" kh\u1ECFe kh\u00F4ng ?").toString();
    	PetHomeScreen.speeches[9] = new StringBuffer(String.valueOf(NuoiThuMidlet.player.name)).append(" \u01A1i, m\u00ECnh ch\u01A1i game \u0111i").toString();
    	PetHomeScreen.speeches[10] = new StringBuffer("Woooo, ").append(NuoiThuMidlet.player.name).append(" nh\u00ECn tr\u00F4ng \u0111\u1EB9p qu\u00E1 !").toString();
    	PetHomeScreen.speeches[11] = new StringBuffer("Hix, m\u00ECnh \u0111\u00F3i qu\u00E1 ").append(NuoiThuMidlet.player.name).append(" \u00E0 ?").toString();
    	PetHomeScreen.speeches[12] = new StringBuffer("H\u00F4m nay, tr\u1EDDi \u0111\u1EB9p ").append(NuoiThuMidlet.player.name).append(" nh\u1EC9 ?").toString();
    	PetHomeScreen.speeches[13] = new StringBuffer("Ch\u00FAc ").append(NuoiThuMidlet.player.name).append(" m\u1ED9t ng\u00E0y t\u1ED1t l\u00E0nh !").toString();
    	PetHomeScreen.speeches[14] = new StringBuffer("Nh\u00ECn ").append(NuoiThuMidlet.player.name).append(" ng\u1ED9 gh\u00EA !").toString();
		this.screenMode = screenMode;
		Dialogs.hideDialogs();
		// The previous pets vector is passed to CollectionUtil.clear before the caller's vector
		// takes its place.
		CollectionUtil.clear(this.pets);
		this.pets = pets;
		// sortedPets is rebuilt from the new list straight away, so the menus and key stepping
		// never point at pets from an earlier home.
		this.sortPetsByPosition();
		BackgroundRenderer.instance.prepare(1);
		// Top of the walk area: the ground is rows*24 pixels tall, and (rows*24<<1)/3 is two
		// thirds of that. For rows 5 and screen height 320 this gives 320 - 240/3 + 10 = 250, so
		// areaY becomes 285.
		int petYy = Dialogs.screenHeight - (BackgroundRenderer.instance.map.rows * 24 << 1)/3 + 10;
		for (int count = this.pets.size(), i = 0; i < count; i++) {
			Pet pet = (Pet)this.pets.elementAt(i);
			pet.areaX = 50;
			pet.areaY = petYy + 35;
			// Height of the walk area: the same two thirds of the ground minus the bottom bar and
			// 45. With rows 5 and a bottom bar of 20 this is 80 - 20 - 45 = 15 pixels.
			pet.areaHeight = (BackgroundRenderer.instance.map.rows * 24 << 1)/3 - Dialogs.bottomBarHeight - 45;
			pet.areaWidth = Dialogs.screenWidth - 70;
		}
		this.items = null;
		// The items vector is sorted in place and kept by reference, so the caller's vector
		// becomes the screen's decoration list.
		this.items = sortItemsByPrice(items);
		// Only at the player's own home does the first pet become the active pet; when the home
		// has no pets, activePet is left unchanged.
		if (this.screenMode == NuoiThuMidlet.player.id && this.pets.size() > 0) {
			NuoiThuMidlet.player.activePet = (Pet)this.pets.elementAt(0);
		}
		this.touchPetsMode = false;
		this.openingTransition = true;
		// While visiting, the right soft key becomes the go-home button; at the own home it is
		// cleared.
		if (this.screenMode != NuoiThuMidlet.player.id) {
			rightButton = this.homeCommand;
			return;
		}
		rightButton = null;
	}
	/**
	 * Sets the starting values for selection and wheel state, paints the fixed background once
	 * into an off-screen image, and builds every soft-key and menu button, each wired to an action
	 * object that holds this screen.
	 */
	public PetHomeScreen() {
		this.focusedPet = null;
		this.selectedPet = null;
		this.touchPetsMode = false;
		this.placeMode = false;
		this.itemMode = false;
		this.shakeOffset = 0;
		this.pets = new Vector();
		this.items = new Vector();
		this.sortedPets = new Vector();
		this.tabType = -1;
		this.speechTimer = 1000;
		this.angle = 0;
		this.spinSpeed = 2;
		this.spinTicks = 0;
		// The first spin ramps up for a random 20 to 30 ticks; startSpin() picks this value again
		// for each spin.
		this.spinLimit = CollectionUtil.random(20, 30);
		this.spinDone = false;
		this.spinActive = false;
		this.spinStarted = false;
	
		BackgroundRenderer.instance.prepare(1);
		// The image is as large as the screen, so paint() can cover everything with a single
		// drawImage at 0,0.
		this.background = Image.createImage(Dialogs.screenWidth, Dialogs.screenHeight);
		final Graphics bgGc = this.background.getGraphics();
		
		bgGc.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
		
		// The ground map is drawn flush with the bottom of the screen, rows*24 pixels tall.
		final int groundHeight = 24 * BackgroundRenderer.instance.map.rows;
		
		bgGc.setColor(4371711);
		bgGc.fillRect(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
		
		// The sky colour fills the whole image first, so any area the ground map leaves open shows
		// that colour.
		BackgroundRenderer.instance.draw(bgGc, 0, Dialogs.screenHeight - groundHeight);
		final int track_Y = BackgroundRenderer.instance.map.rows * 24 << 1;
		final int yy = Dialogs.screenHeight - track_Y / 3 + 10;
		// The fence runs along the same line the pets' walk area is measured from, so pets stay
		// below the fence.
		this.drawTrack(bgGc, 0, yy);
		// The house sits 50 pixels above the bottom bar; paint() repeats this formula to put the
		// warning icon on the house.
		final int homeImageY = Dialogs.screenHeight - Dialogs.bottomBarHeight - Resources.instance.houseImage.getHeight() - 50;
		
		// Anchor 20 is TOP|LEFT; the sign on the next line uses 36, BOTTOM|LEFT, so its bottom
		// edge rests at yy + 40.
		bgGc.drawImage(Resources.instance.houseImage, 5, homeImageY, Graphics.TOP | Graphics.LEFT);
		bgGc.drawImage(Resources.instance.signImage, Dialogs.screenWidth - Resources.instance.signImage.getWidth() - 5, yy + 40, Graphics.BOTTOM | Graphics.LEFT);
		
		final PetHomeScreen commandsHost = this;
		this.chooseCommand = new ImageButton(commandsHost, "Ch\u1ECDn", new ShowActionMenu(commandsHost));
		this.closeCommand = new Button("\u0110\u00F3ng", new CancelSelection(commandsHost));
		this.buyCommand = new Button("\u0110\u1EB7t", new ConfirmPlacement(commandsHost));
		this.selectCommand = new Button("Ch\u1ECDn", new BeginEditing(commandsHost));
		this.exitCommand = new Button("Tho\u00E1t", new EndEditing(commandsHost));
		this.cutCommand = new Button("C\u1EA5t", new StoreItemPrompt(commandsHost));
		this.shopCommand = new ShopIconButton(commandsHost, "C\u1EEDa h\u00E0ng", new OpenFirstTab(commandsHost));
		this.storageCommand = new StorageIconButton(commandsHost, "Kho", new SelectTabZero(commandsHost));
		this.petCommand = new PetsIconButton(commandsHost, "Th\u00FA nu\u00F4i", new SelectFirstPet(commandsHost));
		this.decorCommand = new DecorIconButton(commandsHost, "Trang tr\u00ED", new SelectFirstItem(commandsHost));
		this.gameCommand = new GameIconButton(commandsHost, "Game", new ShowPetMenu(commandsHost));
		this.friendsCommand = new FriendsIconButton(commandsHost, "B\u1EA1n b\u00E8", new UseSelectedItem(commandsHost));
		this.missionCommand = new MissionButton(commandsHost, "Nhi\u1EC7m v\u1EE5", new MissionAction(commandsHost));
		this.feedCommand = new FeedButton(commandsHost, "Cho \u0103n", new FeedAction(commandsHost));
		this.infoCommand = new InfoButton(commandsHost, "Th\u00F4ng tin chi ti\u1EBFt", new InfoAction(commandsHost));
		this.dressCommand = new BathButton(commandsHost, "T\u1EAFm", new BathAction(commandsHost));
		this.healCommand = new CureIconButton(commandsHost, "Ch\u1EEFa b\u1EC7nh", new HealAction(commandsHost));
		this.sellCommand = new SellIconButton(commandsHost, "B\u00E1n", new SellPetAction(commandsHost));
		this.examCommand = new HarvestIconButton(commandsHost, "Thu ho\u1EA1ch", new HarvestAction(commandsHost));
		this.pvpCommand = new DuelIconButton(commandsHost, "Song \u0110\u1EA5u", new DuelAction(commandsHost));
        this.englishCommand = new LessonIconButton(commandsHost, "H\u1ECDc ti\u1EBFng anh", new EnglishLessonAction(commandsHost));
		this.lotteryCommand = new LotteryIconButton(commandsHost, "Quay s\u1ED1", new LotteryAction(commandsHost));
		this.diceCommand = new DiceIconButton(commandsHost, "B\u1EA7u cua", new DiceLobbyAction(commandsHost));
		this.guessCommand = new GuessIconButton(commandsHost, "\u0110o\u00E1n Th\u00FA", new GuessLobbyAction(commandsHost));
		this.rollCommand = new Button("Quay", new SpinAction(commandsHost));
		this.continueCommand = new Button("Ti\u1EBFp t\u1EE5c", new SpinAgainAction(commandsHost));
		this.noCommand = new Button("Kh\u00F4ng", new CloseWheelAction(commandsHost));
	
		// The start commands are Menu on the left and Choose in the centre; show() sets the right
		// command afterwards.
		this.menuCommand = new Button("Menu", new Host(this));
		this.homeCommand = new Button("V\u1EC1 nh\u00E0", new GoHomeAction(this));
		leftButton = this.menuCommand;
		centerButton = this.chooseCommand;
		// Asks the VM to collect the garbage left over from building the background and buttons.
		System.gc();
	}

	/**
	 * Rebuilds sortedPets as copies of pets made with copyTo, then exchange-sorts them by species
	 * id with pet id breaking ties. Example: pets (species 3, id 1), (2, 5), (2, 4) come out as
	 * (2, 4), (2, 5), (3, 1).
	 */
	private void sortPetsByPosition() {
        this.sortedPets.removeAllElements();
        for (int count = this.pets.size(), i = 0; i < count; ++i) {
            final Pet pet = (Pet)this.pets.elementAt(i);
            final Pet pet2 = new Pet(pet.species.id);
            pet.copyTo(pet2);
            this.sortedPets.addElement(pet2);
        }
        // The outer slot j keeps the smallest pair found so far in pet3; each swap puts the
        // smaller pet into j and the old one at k, and pet3 moves along so later tests compare
        // against the new value.
        for (int count2 = this.sortedPets.size(), j = 0; j < count2 - 1; ++j) {
            Pet pet3 = (Pet)this.sortedPets.elementAt(j);
            for (int k = j + 1; k < count2; ++k) {
                final Pet pet4 = (Pet)this.sortedPets.elementAt(k);
                if (pet3.species.id > pet4.species.id) {
                	this.sortedPets.setElementAt(pet3, k);
                	this.sortedPets.setElementAt(pet4, j);
                    pet3 = pet4;
                }
                // This test runs after the species test and sees the updated pet3, so a species
                // swap on the same step leaves pet3 equal to pet4 and this test false.
                if (pet3.species.id == pet4.species.id && pet3.id > pet4.id) {
                	this.sortedPets.setElementAt(pet3, k);
                	this.sortedPets.setElementAt(pet4, j);
                    pet3 = pet4;
                }
            }
        }
    }
    /**
     * In-place exchange sort by ascending baseY that returns the same vector; paint()'s merge with
     * the pets relies on this order. An empty vector is returned untouched.
     */
    private static Vector sortItemsByPrice(final Vector vec) {
        for (int count = vec.size(), i = 0; i < count - 1; ++i) {
            PetSlot slot = (PetSlot)vec.elementAt(i);
            for (int j = i + 1; j < count; ++j) {
                final PetSlot modifiedDataItem2 = (PetSlot)vec.elementAt(j);
                if (slot.baseY > modifiedDataItem2.baseY) {
                    vec.setElementAt(slot, j);
                    vec.setElementAt(modifiedDataItem2, i);
                    slot = modifiedDataItem2;
                }
            }
        }
        return vec;
    }
	/**
	 * Opens the shared item screen in shop mode with five shop tabs and puts the storage button on
	 * its left soft key, so the player can flip to storage; focusedIndex picks the entry focused
	 * at start.
	 */
	public final void openFocusMenu(final int screenMode, final int focusedIndex) {
		// onEnter runs only when the item screen is not already current, so reopening from inside
		// it keeps its state.
		if (Dialogs.currentScreen != GameState.getInstance()) {
			GameState.getInstance().onEnter();
		}
		GameState.getInstance().storageMode = false;
		GameState.getInstance().setTabs(new Vector[] { 
				Inventory.getInstance().getShopPets(), 
				Inventory.getInstance().getShopFoods(), 
				Inventory.getInstance().getShopMedicines(), 
				Inventory.getInstance().getShopDecorations(), 
				Inventory.getInstance().getShopAvatars() }, new Button("Ch\u1ECDn", new ToggleDisplay(this)));
		System.out.println(new StringBuffer("focus index ").append(focusedIndex).toString());
		GameState.getInstance().tabIndex = screenMode;
		GameState.getInstance().focusIndex = focusedIndex;
		GameState.getInstance().leftButton = this.storageCommand;
	}
	/**
	 * Opens the same item screen in storage mode; the first tab is sortedPets, so it lists pet
	 * copies and not the live pets, and the left soft key switches to the shop.
	 */
	public final void openItemChooser(final int screenMode) {
		if (Dialogs.currentScreen != GameState.getInstance()) {
			GameState.getInstance().onEnter();
		}
		GameState.getInstance().storageMode = true;
		GameState.getInstance().setTabs(new Vector[] { this.sortedPets, Inventory.getInstance().foods, Inventory.getInstance().medicines, Inventory.getInstance().items, Inventory.getInstance().avatars }, new Button("Ch\u1ECDn", new ShowIfEnabled(this)));
		GameState.getInstance().tabIndex = screenMode;
		GameState.getInstance().leftButton = this.shopCommand;
	}
	/**
	 * Static teardown back to the start screen: clears the home's focus and right command,
	 * disconnects the engine, then shows the start screen and hides the dialogs.
	 */
	public static void resetMenus() {
		Dialogs.homeScreen.focusedPet = null;
		Dialogs.homeScreen.rightButton = null;
		Engine.getInstance().disconnect();
		Dialogs.startScreen.onEnter();
		Dialogs.hideDialogs();
	}
	/**
	 * Needs at least two pets in total; the species check is not made here. The list is sorted
	 * again before being passed to the menu so that it matches the current pets.
	 */
	public final void openBreedDialog() {
		if (this.sortedPets.size() < 2) {
			Dialogs.showMessage("B\u1EA1n ph\u1EA3i c\u00F3 \u00EDt nh\u1EA5t 2 con th\u00FA c\u00F9ng lo\u00E0i \u0111\u1EC3 lai th\u00FA!");
			return;
		}
		final Button closeCmd = new Button("\u0110\u00F3ng", new ClosePopupAction(this));
		this.sortPetsByPosition();
		ItemSelectMenu.getInstance().setItems(this.sortedPets);
		ItemSelectMenu.getInstance().open("Ch\u1ECDn th\u00FA", 160, 160, null, null, closeCmd);
	}
	/**
	 * Builds a Use/Close menu for the item selected in the item screen, depending on its type:
	 * type 4 always, type 2 only for ids from 4 up, type 3 only at the player's own home; any
	 * other type, or a skipped case, shows nothing.
	 */
	public final void openItemActions() {
		final RewardItem modifiedDataItem = (RewardItem)GameState.getInstance().getSelectedItem();
		if (modifiedDataItem == null) {
			return;
		}
		Vector vector = null;
		if (modifiedDataItem.type == 4) {
			vector = new Vector();
			vector.addElement(new Button("S\u1EED d\u1EE5ng", new SaveFriendAction(this, modifiedDataItem)));
		}
		else if (modifiedDataItem.type == 2) {
			if (modifiedDataItem.id < 4) {
				return;
			}
			vector = new Vector();
			vector.addElement(new Button("S\u1EED d\u1EE5ng", new ShowChoiceAction(this, modifiedDataItem)));
		}
		else if (modifiedDataItem.type == 3) {
			if (this.screenMode != NuoiThuMidlet.player.id) {
				return;
			}
			vector = new Vector();
			vector.addElement(new Button("S\u1EED d\u1EE5ng", new SelectPetAction(this, modifiedDataItem)));
		}
		// Close is always the last option; the menu opens at the item screen's cursor, and that
		// cursor is hidden while the menu is up.
		if (vector != null) {
			vector.addElement(new Button("\u0110\u00F3ng", new ResumeAction(this)));
			Dialogs.actionMenu.show(vector, 0);
			final ActionMenu modifiedDialog = Dialogs.actionMenu;
			final int currentFocusX = GameState.getInstance().cursorX;
			final int currentFocusY = GameState.getInstance().cursorY;
			modifiedDialog.x = currentFocusX;
			modifiedDialog.y = currentFocusY;
			modifiedDialog.visible = true;
			GameState.getInstance().cursorVisible = false;
		}
	}
	/**
	 * Same pet list as openBreedDialog, but with a Choose button that passes target to its action.
	 */
	public final void openPetChooser(final int target) {
		final Button closeCmd = new Button("\u0110\u00F3ng", new ClosePetChooserAction(this));
		final Button choseCmd = new Button("Ch\u1ECDn", new ConfirmTargetAction(this, target));
		this.sortPetsByPosition();
		ItemSelectMenu.getInstance().setItems(this.sortedPets);
		ItemSelectMenu.getInstance().open("Ch\u1ECDn th\u00FA", 160, 160, null, choseCmd, closeCmd);
	}
	/**
	 * Runs twice for ordinary shop items: the first call only switches the item screen into
	 * quantity mode at 1 and returns, and the second call, made with quantity mode already on,
	 * goes on to the buy menu with the chosen quantity.
	 */
	public final void openShopMenu() {
		final PlayerData modifiedDataItem = (PlayerData)GameState.getInstance().getSelectedItem();
		if (modifiedDataItem == null) {
			return;
		}
		int quantity = GameState.getInstance().quantity;
		// The level check comes first, so an item above the player's level never enters quantity
		// mode.
		if (NuoiThuMidlet.player.level < modifiedDataItem.requiredLevel) {
			Dialogs.showMessage(new StringBuffer("B\u1EA1n ch\u01B0a \u0111\u1EE7 c\u1EA5p \u0111\u1ED9 \u0111\u1EC3 mua ").append(modifiedDataItem.name).toString());
			return;
		}
		// regular items ask for a quantity first
		if (!GameState.getInstance().isQuantityMode() && !(modifiedDataItem instanceof PermanentItem) && !(modifiedDataItem instanceof TimedItem) && !(modifiedDataItem instanceof SpecialItem)) {
			GameState.getInstance().quantityMode = true;
			GameState.getInstance().setQuantityMode(true);
			GameState.getInstance().quantity = 1;
			return;
		}
		// Timed and special items are always bought one at a time; they count as sold out when
		// onSale is false and limit is above 0.
		if (modifiedDataItem instanceof TimedItem) {
			quantity = 1;
			if (!((TimedItem)modifiedDataItem).onSale && ((TimedItem)modifiedDataItem).limit > 0) {
				Dialogs.showMessage("Hi\u1EC7n c\u1EEDa h\u00E0ng \u0111\u00E3 h\u1EBFt b\u00E1n v\u1EADt ph\u1EA9m n\u00E0y");
				return;
			}
		}
		if (modifiedDataItem instanceof SpecialItem) {
			quantity = 1;
			if (!((SpecialItem)modifiedDataItem).onSale && ((SpecialItem)modifiedDataItem).limit > 0) {
				Dialogs.showMessage("Hi\u1EC7n c\u1EEDa h\u00E0ng \u0111\u00E3 h\u1EBFt b\u00E1n v\u1EADt ph\u1EA9m n\u00E0y");
				return;
			}
		}
		if (modifiedDataItem instanceof PermanentItem) {
			quantity = 1;
		}
		// The quantity is frozen into a final local so the buy actions capture the value at menu
		// time.
		final int count = quantity;
		final Vector v = new Vector();
		// money[0] is the gold price and money[1] the dina price; a currency button appears only
		// when its price is positive, and Close is always there, so an item with neither price
		// offers only Close.
		if (modifiedDataItem.money[0] > 0) {
			v.addElement(new Button("Gold", new BuyItemAction(this, modifiedDataItem, count)));
		}
		if (modifiedDataItem.money[1] > 0) {
			v.addElement(new Button("Dina", new BuyItemAltAction(this, modifiedDataItem, count)));
		}
		v.addElement(new Button("\u0110\u00F3ng", new CloseShopAction(this)));
		Dialogs.showMenu("Mua v\u1EADt ph\u1EA9m", v);
	}
	/**
	 * Per-frame logic: a random speech now and then, each pet's update with its sparkle and server
	 * request, re-sorting the pets by y for drawing, the player's update, and the lucky wheel's
	 * motion and result.
	 */
	public final void update() {
		final PetHomeScreen commandsHost = this;
		if (commandsHost.pets.size() > 0) {
			// The countdown only runs while there are pets, so an empty home never picks a speaker
			// from an empty vector.
			commandsHost.speechTimer--;
			if (commandsHost.speechTimer < 0) {
				final int speaker = CollectionUtil.random(0, commandsHost.pets.size());
				((Pet)commandsHost.pets.elementAt(speaker)).say(PetHomeScreen.speeches[CollectionUtil.random(0, PetHomeScreen.speeches.length)]);
				commandsHost.speechTimer = 1000;
			}
		}
		final int petCount = commandsHost.pets.size();
		for (int j = 0; j < petCount; ++j) {
			final Pet pet2 = (Pet)commandsHost.pets.elementAt(j);
			pet2.update();
			// A pet's sparkle request spawns a sparkle near the right edge of the fence line and
			// is then cleared, so it fires once.
			if (pet2.sparkleRequested) {
				final int trackY = BackgroundRenderer.instance.map.rows * 24 << 1;
				final int yy = Dialogs.screenHeight - trackY / 3 + 10;
				final Sparkle sparkle = new Sparkle();
				sparkle.start(Dialogs.screenWidth - 55, yy - 10, 3, 5);
				pet2.sparkleRequested = false;
			}
			// Pending requests are sent to the engine with the home owner's id and then cleared;
			// request type 1 carries the pet's requestData and type 2 asks for status, while any
			// other type is only cleared.
			if (pet2.requestPending) {
				if (1 == pet2.requestType) {
					Engine.getInstance().sendPetEvent(commandsHost.screenMode, pet2.species.id, pet2.id, pet2.requestData);
				}
				else if (2 == pet2.requestType) {
					Engine.getInstance().sendPetStatus(commandsHost.screenMode, pet2.species.id, pet2.id);
				}
				pet2.requestPending = false;
				pet2.requestType = 0;
			}
		}
		// Exchange-sorts the live pets by ascending position.y every frame, so pets lower on
		// screen are drawn later and appear in front.
		if (petCount > 0) {
			final Vector pets = commandsHost.pets;
			for (int size = pets.size(), i = 0; i < size - 1; ++i) {
				Pet pet3 = (Pet)pets.elementAt(i);
				for (int k = i + 1; k < size; ++k) {
					final Pet pet4 = (Pet)pets.elementAt(k);
					if (pet3.position.y > pet4.position.y) {
						pets.setElementAt(pet3, k);
						pets.setElementAt(pet4, i);
						pet3 = pet4;
					}
				}
			}
			commandsHost.pets = pets;
		}
		NuoiThuMidlet.player.update();
		// lucky wheel: speeds up, slows down, then stops on a slot
		if (commandsHost.spinStarted && commandsHost.spinActive) {
			// The angle is reduced mod 360 before the step is added, so it stays below 360 plus
			// the current speed.
			commandsHost.spinTicks++;
			commandsHost.angle %= 360;
			commandsHost.angle += commandsHost.spinSpeed;
			// Ramp-up: every 10th tick before spinLimit adds 20. With limit 25 the speed goes 2,
			// 22 at tick 10, 42 at tick 20.
			if (commandsHost.spinTicks < commandsHost.spinLimit && commandsHost.spinTicks % 10 == 0) {
				commandsHost.spinSpeed += 20;
			}
			// Slow-down: after spinLimit every 10th tick removes 3, so a speed of 42 drops below 2
			// after 14 steps, at tick 160.
			if (commandsHost.spinTicks > commandsHost.spinLimit && commandsHost.spinSpeed > 0) {
				if (commandsHost.spinTicks % 10 == 0) {
					commandsHost.spinSpeed -= 3;
				}
			}
			// Once the speed falls below 2 it is held at 1, and the wheel creeps a degree per tick
			// until angle mod 45 is 22 or 23, the middle of a 45-degree slot.
			if (commandsHost.spinSpeed < 2) {
				if (commandsHost.angle % 45 != 22 || commandsHost.angle % 45 != 23) {
					commandsHost.spinSpeed = 1;
				}
				if (commandsHost.angle % 45 == 22 || commandsHost.angle % 45 == 23) {
					// On stopping, spinStarted is cleared so this block stops running, and
					// spinTicks restarts at 100 for the highlight bursts that paintSpin() counts.
					commandsHost.spinDone = true;
					commandsHost.spinStarted = false;
					commandsHost.spinTicks = 100;
					String str = "";
					// The reward comes from the fields setReward() stored, so setReward() must be
					// called before the wheel stops. Type 0 adds a pet, 1 food, 2 medicine, 3 a
					// decoration, 4 an avatar; any other type shows an empty message.
					switch (commandsHost.rewardType) {
					case 0: {
						// Built the same way as in onPetAdded: rewardLevel becomes the pet id and
						// rewardExtra the variant, and the pet starts busy and hungry, one below
						// maxFullness.
						final Pet newPet = new Pet(commandsHost.rewardId);
						newPet.id = commandsHost.rewardLevel;
						newPet.name = new StringBuffer(String.valueOf(newPet.species.name)).append(" ").append(newPet.id).toString();
						newPet.variant = commandsHost.rewardExtra;
						newPet.busy = true;
						newPet.hungry = true;
						newPet.fullness = newPet.species.maxFullness - 1;
						newPet.happiness = 0;
						BackgroundRenderer.instance.prepare(1);
						final int trackY2 = BackgroundRenderer.instance.map.rows * 24 << 1;
						final int yy2 = Dialogs.screenHeight - trackY2 / 3 + 10;
						newPet.areaX = 50;
						newPet.areaY = yy2 + 35;
						newPet.areaHeight = (BackgroundRenderer.instance.map.rows * 24 << 1)/3 - Dialogs.bottomBarHeight - 45;
						newPet.areaWidth = Dialogs.screenWidth - 70;
						// Walk target: 20 pixels or more into the walk area on each axis, within
						// the range CollectionUtil.random returns.
						newPet.moveTo(new Anchor(newPet.areaX + CollectionUtil.random(20, newPet.areaWidth), newPet.areaY + CollectionUtil.random(20, newPet.areaHeight)));
						if (commandsHost.screenMode == NuoiThuMidlet.player.id && commandsHost.pets.size() == 0) {
							NuoiThuMidlet.player.activePet = newPet;
						}
						commandsHost.pets.addElement(newPet);
						// sortedPets is rebuilt so the new pet shows up in the lists and in key
						// stepping.
						commandsHost.sortPetsByPosition();
						str = new StringBuffer("Ch\u00FAc m\u1EEBng b\u1EA1n tr\u00FAng \u0111\u01B0\u1EE3c 1 con ").append(newPet.species.name).toString();
						break;
					}
					case 1: {
						final SelectableItem d = Inventory.getInstance().findFood(commandsHost.rewardId);
						str = new StringBuffer("Ch\u00FAc m\u1EEBng b\u1EA1n tr\u00FAng \u0111\u01B0\u1EE3c ").append(commandsHost.rewardCount).append(" b\u1ECBch ").append(d.name).toString();
						Inventory.getInstance().updateItem(commandsHost.rewardType, commandsHost.rewardId, commandsHost.rewardCount);
						break;
					}
					case 2: {
						SelectableItem d = Inventory.getInstance().findMedicine(commandsHost.rewardId);
						// Medicines with ids up to 3 get a different message text from those with
						// higher ids; onPetGift and openItemActions use the same id split.
						if (d.id <= 3) {
							str = new StringBuffer("Ch\u00FAc m\u1EEBng b\u1EA1n tr\u00FAng \u0111\u01B0\u1EE3c ").append(commandsHost.rewardCount).append(" b\u1ECBch thu\u1ED1c ch\u1EEFa ").append(d.name).toString();
						}
						else {
							str = new StringBuffer("Ch\u00FAc m\u1EEBng b\u1EA1n tr\u00FAng \u0111\u01B0\u1EE3c ").append(commandsHost.rewardCount).append(" ").append(d.name).toString();
						}
						Inventory.getInstance().updateItem(commandsHost.rewardType, commandsHost.rewardId, commandsHost.rewardCount);
						break;
					}
					case 3: {
						final PetSlot petSlot = new PetSlot(commandsHost.rewardId);
						petSlot.id = commandsHost.rewardLevel;
						petSlot.name = new StringBuffer(String.valueOf(petSlot.template.name)).append(" ").append(petSlot.id).toString();
						petSlot.quantity = 1;
						Inventory.getInstance().addDecoration(petSlot);
						str = new StringBuffer("Ch\u00FAc m\u1EEBng b\u1EA1n tr\u00FAng \u0111\u01B0\u1EE3c 1 ").append(petSlot.template.name).toString();
						break;
					}
					case 4: {
						final ExpiryTooltip expiryTooltip = new ExpiryTooltip(commandsHost.rewardId);
						expiryTooltip.quantity = 1;
						expiryTooltip.id = commandsHost.rewardId;
						Inventory.getInstance().avatars.addElement(expiryTooltip);
						str = "Ch\u00FAc m\u1EEBng b\u1EA1n tr\u00FAng \u0111\u01B0\u1EE3c avatar";
						break;
					}
					default:
						break;
					}
					Dialogs.showMessage(str);
				}
			}
			// While the wheel turns, every 10th tick launches four effects at one random point;
			// each offset is 50 pixels or less inside half the panel size, with a random sign,
			// around the bottom-bar centre.
			if (commandsHost.spinTicks % 10 == 0) {
				final int rand = CollectionUtil.random(0, 2);
				final int rand2 = (CollectionUtil.random((Dialogs.panelSize >> 1) - 50, Dialogs.panelSize >> 1) * ((rand == 0) ? -1 : 1));
				final int rand3 = CollectionUtil.random(0, 2);
				final int rand4 = (CollectionUtil.random((Dialogs.panelSize >> 1) - 50, Dialogs.panelSize >> 1) * ((rand3 == 0) ? -1 : 1));
				final Effect effect = new Effect();
				effect.start(Dialogs.halfWidth + rand2, Dialogs.screenHeight - Dialogs.bottomBarHeight + rand4, CollectionUtil.random(0, 4), CollectionUtil.random(0, 3), (byte)10, (byte)9);
				final Effect effect2 = new Effect();
				effect2.start(Dialogs.halfWidth + rand2, Dialogs.screenHeight - Dialogs.bottomBarHeight + rand4, CollectionUtil.random(0, 4), CollectionUtil.random(0, 3), (byte)10, (byte)10);
				final Effect effect3 = new Effect();
				effect3.start(Dialogs.halfWidth + rand2, Dialogs.screenHeight - Dialogs.bottomBarHeight + rand4, CollectionUtil.random(0, 4), CollectionUtil.random(0, 3), (byte)10, (byte)11);
				final Effect effect4 = new Effect();
				effect4.start(Dialogs.halfWidth + rand2, Dialogs.screenHeight - Dialogs.bottomBarHeight + rand4, CollectionUtil.random(0, 4), CollectionUtil.random(0, 3), (byte)10, (byte)12);
			}
		}
	}
	/**
	 * Tiles fence images from startX to a quarter of the screen width, puts the gate 3 pixels back
	 * into the last tile, records the gate's middle in centerX for the owner label, then tiles the
	 * rest so the fence overlaps the gate by 6 pixels. Example: tile 16 wide, halfWidth 120, gate
	 * 40: tiles at 0 to 48, gate at 61, centerX 84, fence goes on from 98.
	 */
	private void drawTrack(final Graphics graphics, final int startX, final int y) {
		int cursor = startX;
		final int fenceEnd = Dialogs.halfWidth >> 1;
		while (cursor < fenceEnd) {
			graphics.drawImage(Resources.instance.fenceTile, cursor, y, Graphics.TOP | Graphics.LEFT);
			cursor += Resources.instance.fenceTile.getWidth();
		}
		// Anchor 36 is BOTTOM|LEFT, so the gate's bottom sits one tile width below the fence top.
		graphics.drawImage(Resources.instance.gateImage, cursor - 3, y + Resources.instance.fenceTile.getWidth(), Graphics.BOTTOM | Graphics.LEFT);
		this.centerX = cursor + (Resources.instance.gateImage.getWidth() >> 1);
		cursor += Resources.instance.gateImage.getWidth() - 6;
		while (cursor < Dialogs.screenWidth) {
			graphics.drawImage(Resources.instance.fenceTile, cursor, y, Graphics.TOP | Graphics.LEFT);
			cursor += Resources.instance.fenceTile.getWidth();
		}
	}
	/**
	 * Draws a frame in back-to-front order: background, warning icon, pets and decorations merged
	 * by y, the selected decoration, the owner label, the unread counter, the opening bars, the
	 * wheel, and last the base class overlay.
	 */
	public final void paint(final Graphics graphics) {
		graphics.setClip(0, 0, Dialogs.screenWidth, Dialogs.screenHeight);
		final PetHomeScreen commandsHost = this;
		// Undoes any translation left by earlier drawing, so all coordinates here are absolute
		// screen positions.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		final int labelY = Dialogs.screenHeight - (BackgroundRenderer.instance.map.rows * 24 << 1)/3 + 10;
		graphics.drawImage(commandsHost.background, 0, 0, 0);
		final Graphics graphics2 = graphics;
		// The warning icon on the house shows while any pet still has request type 1; update()
		// sets that type back to 0 after sending.
		for(int i = 0; i < commandsHost.pets.size(); i++){
			if (((Pet) commandsHost.pets.elementAt(i)).requestType == 1) {
				final int houseY = Dialogs.screenHeight - Dialogs.bottomBarHeight - Resources.instance.houseImage.getHeight() - 50;	
				graphics2.drawImage(Resources.instance.warningIcon, 8, houseY + 6, Graphics.TOP | Graphics.LEFT);
				break;
			}
		}
		int i = 0;
		int j = 0;
		
		// pets and decorations are drawn interleaved by their y
		while (i < commandsHost.pets.size() && j < commandsHost.items.size()) {
			final Pet pet = (Pet)commandsHost.pets.elementAt(i);
			final PetSlot modifiedDataItem = (PetSlot)commandsHost.items.elementAt(j);
			if (pet.position.y < modifiedDataItem.baseY + modifiedDataItem.template.sprite.height) {
				pet.draw(graphics2);
				++i;
			}
			else {
				modifiedDataItem.draw(graphics2);
				++j;
			}
		}
		while (i < commandsHost.pets.size()) {
			final Pet pet2 = (Pet)commandsHost.pets.elementAt(i);
			pet2.draw(graphics2);
			++i;
		}
		while (j < commandsHost.items.size()) {
			final PetSlot modifiedDataItem2 = (PetSlot)commandsHost.items.elementAt(j);
			modifiedDataItem2.draw(graphics2);
			++j;
		}
		// The decoration being moved is drawn again on top, so it stays visible even where the
		// merge put it behind a pet.
		if (commandsHost.selectedItem != null) {
			commandsHost.selectedItem.draw(graphics);
		}
		if (commandsHost.focusedPet != null) {
			commandsHost.focusedPet.draw(graphics);
			// The label is centred on centerX, half a gate height above the fence line; anchor 3
			// is passed to ImageBank.drawText.
			ImageBank.drawText(graphics, commandsHost.focusedPet.name, commandsHost.centerX, labelY - (Resources.instance.gateImage.getHeight() >> 1) + 5, 16776958, 3);
		}
		else {
			NuoiThuMidlet.player.draw(graphics);
			ImageBank.drawText(graphics, NuoiThuMidlet.player.name, commandsHost.centerX, labelY - (Resources.instance.gateImage.getHeight() >> 1) + 5, 16776958, 3);
		}
		if (BaseScreen.unreadMessages > 0) {
			ImageBank.drawText(graphics, new StringBuffer(String.valueOf(BaseScreen.unreadMessages)).append(" ").toString(), Dialogs.screenWidth - 20, 25, 16776960, 0, 10);
			graphics.drawImage(Resources.instance.messageIcon, Dialogs.screenWidth - 20, 20, 0);
		}
		// Opening effect: two bars leave a gap around the middle that grows by 15 pixels per
		// frame. For halfHeight 160 the gap is fully open after 11 frames, then the flag and
		// offset reset.
		if (openingTransition) {
			graphics.setColor(1);
			graphics.fillRect(0, 0, Dialogs.screenWidth, Dialogs.halfHeight - this.shakeOffset);
			graphics.fillRect(0, Dialogs.halfHeight + this.shakeOffset, Dialogs.screenWidth, Dialogs.halfHeight - this.shakeOffset);
			this.shakeOffset += 15;
			if (this.shakeOffset >= Dialogs.halfHeight) {
				this.shakeOffset = 0;
				openingTransition = false;
			}
		}
		// The wheel is drawn after the scene and before the base overlay, so soft keys and dialogs
		// still appear above it.
		commandsHost.paintSpin(graphics2);
		super.paint(graphics);
	}
	/**
	 * Handles pointer taps first and then one direction key per call; the mode flags pick the
	 * branch. Each key flag is cleared after use, so a held key moves one step per press.
	 */
	public final void handleKeys() {
        if (Dialogs.pointerPressed) {
            if (this.touchPetsMode) {
                for (int i = 0; i < this.pets.size(); ++i) {
                    final Pet modifiedDataItem = (Pet)this.pets.elementAt(i);
                    int left;
                    // The hit box runs left of x when direction is 1, and right of x otherwise,
                    // using the width and height of sprite frame 1.
                    if (modifiedDataItem.position.direction == 1) {
                        left = modifiedDataItem.position.x - modifiedDataItem.species.frameWidths[1];
                    }
                    else {
                        left = modifiedDataItem.position.x;
                    }
                    if (Dialogs.isPointerIn(left, modifiedDataItem.position.y - modifiedDataItem.species.frameHeights[1], modifiedDataItem.species.frameWidths[1], modifiedDataItem.species.frameHeights[1])) {
                        // Tapping the pet that is already selected runs the Choose action; tapping
                        // another pet moves the selection there.
                        if (modifiedDataItem.selected) {
                            this.chooseCommand.action.execute();
                            break;
                        }
                        final int indexOf = this.pets.indexOf(modifiedDataItem);
                        final Pet touched = (Pet)this.pets.elementAt(indexOf);
                        this.selectedPet.selected = false;
                        this.selectedPet = touched;
                        touched.selected = true;
                        break;
                    }
                }
            }
            else if (this.placeMode) {
                // Placement grid: 24-pixel cells, rows 1 to 8 counted up from the bottom bar,
                // columns from 1. Row 1 is the cell just above the bar.
                for (int row = 1; row <= 8; ++row) {
                    for (int column = 1; column <= Dialogs.screenWidth / 24; ++column) {
                        if (Dialogs.isPointerIn(column * 24, Dialogs.screenHeight - Dialogs.bottomBarHeight - row * 24, 24, 24 )) {
                            // Tapping the cell the item already occupies confirms through the
                            // current centre command; any other cell moves the item there.
                            if (this.selectedItem.column == column && this.selectedItem.row == row) {
                                centerButton.action.execute();
                                return;
                            }
                            this.selectedItem.column = (short)column;
                            this.selectedItem.row = (short)row;
                            return;
                        }
                    }
                }
            }
            else if (this.itemMode) {
                // Picks a placed decoration by its grid cell, using the same cell formula as
                // placement.
                for (int index = 0; index < this.items.size(); ++index) {
                    final PetSlot modifiedDataItem3 = (PetSlot)this.items.elementAt(index);
                    if (Dialogs.isPointerIn(modifiedDataItem3.column * 24, Dialogs.screenHeight - Dialogs.bottomBarHeight - modifiedDataItem3.row * 24, 24, 24)) {
                        this.selectedItem.selected = false;
                        this.selectedItem = modifiedDataItem3;
                        this.selectedItem.selected = true;
                        return;
                    }
                }
            }
        }
        if (Dialogs.keys[8] ) {
            // Row goes down by one and is clamped at 1, so the item moves down but never into the
            // bottom bar.
            if (this.placeMode) {
                --this.selectedItem.row;
                if (this.selectedItem.row <= 0) {
                    this.selectedItem.row = 1;
                }
            }
            Dialogs.keys[8] = false;
        }
        else if (Dialogs.keys[2] ) {
            // Row goes up by one and is clamped at 8, the top of the grid.
            if (this.placeMode) {
                ++this.selectedItem.row;
                if (this.selectedItem.row > 8) {
                    this.selectedItem.row = 8;
                }
            }
            Dialogs.keys[2] = false;
        }
        else if (Dialogs.keys[4] ) {
            if (this.placeMode) {
                --this.selectedItem.column;
                if (this.selectedItem.column <= 0) {
                    this.selectedItem.column = 1;
                }
            }
            else if (this.itemMode) {
            	this.selectedItem.selected = false;
                int index = this.items.indexOf(this.selectedItem);
                if (--index < 0) {
                    index = this.items.size() - 1;
                }
                this.selectedItem = (PetSlot)this.items.elementAt(index);
                this.selectedItem.selected = true;
            }
            else if (this.touchPetsMode && this.pets.size() > 1) {
            	this.selectedPet.selected = false;
                int sortedIndex = this.sortedPets.indexOf(this.selectedPet);
                if (--sortedIndex < 0) {
                    sortedIndex = this.sortedPets.size() - 1;
                }
                final Pet modifiedDataItem4 = (Pet)this.sortedPets.elementAt(sortedIndex);
                final int index = this.pets.indexOf(modifiedDataItem4);
                this.selectedPet = (Pet)this.pets.elementAt(index);
                this.selectedPet.selected = true;
            }
            Dialogs.keys[4] = false;
        }
        else if (Dialogs.keys[6] ) {
            if (this.placeMode) {
                ++this.selectedItem.column;
                // Column clamp: for a 240-pixel screen, column 10 gives 240 > 216 and is undone,
                // so 9 is the rightmost.
                if (this.selectedItem.column *24 > Dialogs.screenWidth -24) {
                    --this.selectedItem.column;
                }
            }
            else if (this.itemMode) {
            	this.selectedItem.selected = false;
                int index = this.items.indexOf(this.selectedItem);
                if (++index >= this.items.size()) {
                    index = 0;
                }
                this.selectedItem = (PetSlot)this.items.elementAt(index);
                this.selectedItem.selected = true;
            }
            else if (this.touchPetsMode && this.pets.size() > 1) {
            	this.selectedPet.selected = false;
                int sortedIndex = this.sortedPets.indexOf(this.selectedPet);
                if (++sortedIndex >= this.pets.size()) {
                    sortedIndex = 0;
                }
                final Pet modifiedDataItem5 = (Pet)this.sortedPets.elementAt(sortedIndex);
                final int index2 = this.pets.indexOf(modifiedDataItem5);
                this.selectedPet = (Pet)this.pets.elementAt(index2);
                this.selectedPet.selected = true;
            }
            Dialogs.keys[6] = false;
        }
        super.handleKeys();
    }

	/**
	 * Draws the news ticker in a strip 18 pixels high; it moves 1 pixel left per call, comes back
	 * in from the right edge once fully gone, and is cleared after 1000 calls.
	 */
	public final void paintHud(final Graphics graphics) {
		graphics.setClip(70, 20, Dialogs.screenWidth - 70, 18);
		HudRenderer.drawPanel(graphics, 70, 18, Dialogs.screenWidth - 70, 32, 1, 0, 0);
        ImageBank.drawText(graphics, BaseScreen.tickerText, BaseScreen.tickerX, 30, 16777215,6);
		++BaseScreen.tickerTicks;
        if (--BaseScreen.tickerX <= -BaseScreen.tickerWidth) {
            BaseScreen.tickerX = Dialogs.screenWidth;
        }
		if (BaseScreen.tickerTicks > 1000) {
			BaseScreen.tickerTicks = 0;
			BaseScreen.tickerText = null;
		}
	}
	
	/**
	 * Server reply to a use or purchase: money and experience are applied first; type 4 adds a new
	 * avatar entry, any other non-zero type updates the stock count, and type 0 changes only money
	 * and experience.
	 */
	public static void onPetUsed(final byte type, final short id, final short count, final byte currency, final int money, final int experience) {
        NuoiThuMidlet.player.updateMoney(money, currency);
		NuoiThuMidlet.player.experience += experience;
        if (type == 4) {
	    	final ExpiryTooltip expiryTooltip = new ExpiryTooltip(id);
	    	expiryTooltip.quantity = 1;
	    	expiryTooltip.id = id;
	    	Inventory.getInstance().avatars.addElement(expiryTooltip);
        }
        else if (type != 0) {
            Inventory.getInstance().updateItem(type, id, count);
        }
	}
	/**
	 * Stores the friend list and opens it; Chat and Visit buttons exist only when there is at
	 * least one friend, while Menu is always there.
	 */
	public final void openFriends(final Vector v) {
		Inventory.getInstance().friends = v;
		ItemListScreen.getInstance().setItems(v);
		Button chatCmd = null;
		Button visitCmd = null;
		if (v.size() > 0) {
			chatCmd = new Button("Chat", new ReloadFriendsAction(this));
			visitCmd = new Button("Th\u0103m nh\u00E0", new AddFriendCheckAction(this));
		}
		final Button menuCmd = new Button("Menu", new FriendMenuAction(this));
		ItemListScreen.getInstance().open("B\u1EA1n b\u00E8", menuCmd, chatCmd, visitCmd);
		Dialogs.hideDialogs();
	}
	/**
	 * A message counts as unread only while the chat screen is not current; arriving while on it
	 * resets the count to 0.
	 */
	public static void showStatus(final int senderId, final String sender, final String message) {
		if (Dialogs.currentScreen != ChatScreen.getInstance()) {
			BaseScreen.unreadMessages++;
		}
		else {
			BaseScreen.unreadMessages = 0;
		}
		ChatScreen.getInstance().addMessage(senderId, sender, message);
	}
	/**
	 * Only a non-empty result list replaces and releases the old search results; an empty one
	 * shows a message and keeps the old list.
	 */
	public final void showFriendResults(final Vector vec) {
		if (vec.size() > 0) {
			CollectionUtil.clear(Inventory.getInstance().searchResults);
			Inventory.getInstance().searchResults = vec;
			ItemListScreen.getInstance().setItems(vec);
			final Button button = new Button("K\u1EBFt b\u1EA1n", new SendFriendRequestAction(this));
			ItemListScreen.getInstance().open("T\u00ECm ki\u1EBFm", null, button, null);
			Dialogs.hideDialogs();
		}
		else {
			Dialogs.showMessage("Kh\u00F4ng t\u00ECm th\u1EA5y b\u1EA1n");
		}
	}
	/**
	 * The top-up options are stored in Inventory before the list screen shows them.
	 */
	public final void openTopUp(final Vector pages) {
		Inventory.getInstance().topUpOptions = pages;
		ItemListScreen.getInstance().setItems(pages);
		final Button chooseCmd = new Button("Ch\u1ECDn", new SendMessageAction(this));
		Dialogs.hideDialogs();
		ItemListScreen.getInstance().open("N\u1EA1p Ti\u1EC1n", null, chooseCmd, null);
	}
	/**
	 * The old diary vector is released before the new one is stored and shown without soft keys.
	 */
	public static void showDiary(final Vector entries) {
		Dialogs.hideDialogs();
		CollectionUtil.clear(Inventory.getInstance().diary);
		Inventory.getInstance().diary = entries;
		ItemListScreen.getInstance().setItems(entries);
		ItemListScreen.getInstance().open("Nh\u1EADt k\u00FD", null, null, null);
	}
	/**
	 * tabType picks the ranking title; for any value other than 0, 1 or 2 no list is opened, but
	 * the dialogs are still hidden.
	 */
	public final void showRankings(final Vector vector) {
		ItemListScreen.getInstance().setItems(vector);
		final Button chatCmd = new Button("Chat", new ResetChatAction(this));
		final Button infoCmd = new Button("Xem th\u00F4ng tin", new ViewInfoAction(this));
		final Button closeCmd = new Button("\u0110\u00F3ng", new ResetSelectionAction(this));
		if (this.tabType == 0) {
			ItemListScreen.getInstance().open("C\u1EA5p \u0111\u1ED9", closeCmd, chatCmd, infoCmd);
		}
		else if (this.tabType == 1) {
			ItemListScreen.getInstance().open("Top \u0111\u1EA1i gia gold", closeCmd, chatCmd, infoCmd);
		}
		else if (this.tabType == 2) {
			ItemListScreen.getInstance().open("Top \u0111\u1EA1i gia dina", closeCmd, chatCmd, infoCmd);
		}
		Dialogs.hideDialogs();
	}
	/**
	 * RewardScreen is created lazily and shown with the quest number in its title.
	 */
	public static void showQuest(final short questId, final Vector vector, final short value1, final short value2, final short value3, final Vector vector2) {
		if (RewardScreen.instance == null) {
			RewardScreen.instance = new RewardScreen();
		}
		RewardScreen.instance.show(new StringBuffer("Nhi\u1EC7m v\u1EE5 ").append(questId).toString(), vector, vector2, value1, value2, value3, null, null);
		Dialogs.hideDialogs();
	}
	/**
	 * Every listed reward is added to the inventory before the dialog opens, so the counts are
	 * already updated when the player presses OK.
	 */
	public final void showRewards(final short rewardId, final short value1, final short value2, final short value3, final Vector vector) {
		for (int i = 0, count = vector.size(); i < count; ++i) {
			final RewardItem modifiedDataItem = (RewardItem)vector.elementAt(i);
			Inventory.getInstance().updateItem(modifiedDataItem.type, (short)modifiedDataItem.id, (short)modifiedDataItem.quantity);
		}
		final Button okCmd = new Button("OK", new ConfirmRewardAction(this, value1, value2, value3));
		Dialogs.showRewardDialog(rewardId, value1, value2, value3, vector, okCmd);
	}
	/**
	 * Only type 0 (a pet) does anything: it builds the pet with the same area and walk-target
	 * formulas as show(), makes it the active pet if it is the first at the player's own home, and
	 * then applies money and experience.
	 */
	public final void onPetAdded(final byte type, final short speciesId, final short petId, final byte variant, final byte currency, final int money, final int experience) {
		if (type == 0) {
			final Pet newPet = new Pet(speciesId);
			newPet.id = petId;
			newPet.name = new StringBuffer(String.valueOf(newPet.species.name)).append(" ").append(newPet.id).toString();
			newPet.variant = variant;
			newPet.busy = true;
			newPet.hungry = true;
			newPet.fullness = newPet.species.maxFullness - 1;
			newPet.happiness = 0;
			BackgroundRenderer.instance.prepare(1);
			final int petYy = BackgroundRenderer.instance.map.rows * 24 << 1;
			final int yy = Dialogs.screenHeight - petYy / 3 + 10;
			newPet.areaX = 50;
			newPet.areaY = yy + 35;
			newPet.areaHeight = (BackgroundRenderer.instance.map.rows * 24 << 1)/3 - Dialogs.bottomBarHeight - 45;
			newPet.areaWidth = Dialogs.screenWidth - 70;
			newPet.moveTo(new Anchor(newPet.areaX + CollectionUtil.random(20, newPet.areaWidth), newPet.areaY + CollectionUtil.random(20, newPet.areaHeight)));
			if (this.screenMode == NuoiThuMidlet.player.id && this.pets.size() == 0) {
				NuoiThuMidlet.player.activePet = newPet;
			}
			this.pets.addElement(newPet);
			this.sortPetsByPosition();
	        NuoiThuMidlet.player.updateMoney(money, currency);
			NuoiThuMidlet.player.experience += experience;
		}
	}
	/**
	 * Feeding result: sets the fullness from the server, clears hunger, shows the new value over
	 * the pet and updates the type 1 stock; an unknown pet is ignored and the stock is left
	 * unchanged.
	 */
	public final void onPetDamaged(final short speciesId, final short petId, final short fullness, final short itemId, final short itemCount) {
		System.out.println(itemId);
		final Pet pet;
		if ((pet = this.findPet(speciesId, petId)) != null) {
			pet.fullness = fullness;
			pet.hungry = false;
			final FloatingText floatingText = new FloatingText();
			floatingText.show(new StringBuffer().append(fullness).toString(), pet.position.x, pet.position.y, 65280, 0);
			Inventory.getInstance().updateItem(1, itemId, itemCount);
		}
	}
	/**
	 * Linear search by pet id and species id over the live pets; returns null when none match.
	 */
	private Pet findPet(final short speciesId, final short petId) {
		for (int i = 0, size = this.pets.size(); i < size; ++i) {
			final Pet pet = (Pet)this.pets.elementAt(i);
			if (pet.id == petId && pet.species.id == speciesId) {
				return pet;
			}
		}
		return null;
	}
	/**
	 * A ready notice for a home other than the one shown is ignored.
	 */
	public final void onPetReady(final int ownerId, final short speciesId, final short petId) {
		if (ownerId != this.screenMode) {
			return;
		}
		final Pet pet;
		if ((pet = this.findPet(speciesId, petId)) != null) {
			pet.busy = false;
		}
	}
	/**
	 * Stage 0 asks the player to confirm at the quoted price; any other stage credits the gold,
	 * removes the pet and rebuilds sortedPets.
	 */
	public final void onPetSold(final byte stage, final short speciesId, final short petId, final short price) {
		final Pet pet;
		if ((pet = this.findPet(speciesId, petId)) != null) {
			if (stage == 0) {
				final StringBuffer append = new StringBuffer("Gi\u00E1 ").append(pet.name).append(" l\u00E0 ").append(price).append(" gold. B\u1EA1n c\u00F3 mu\u1ED1n b\u00E1n?");
				Dialogs.showConfirm(append.toString(), new ConfirmSellAction(this, speciesId, petId));
			}
			else {
				final FloatingText floatingText = new FloatingText();
				floatingText.show(new StringBuffer().append(price).toString(), pet.position.x, pet.position.y, 65280, 0);
				NuoiThuMidlet.player.addMoney(price, 0);
				this.pets.removeElement(pet);
				this.sortPetsByPosition();
			}
		}
	}
	/**
	 * Medicines with ids from 4 up set growth, on the live pet and on its copy in sortedPets,
	 * since the copies do not share fields; lower ids set health and open an info popup.
	 */
	public final void onPetGift(final short speciesId, final short petId, final short value, final short itemId) {
		final Pet pet;
		if ((pet = this.findPet(speciesId, petId)) != null) {
			Inventory.getInstance().updateItem(2, itemId, -1);
			if (itemId >= 4) {
				pet.growth = value;
				for(int i = 0; i < sortedPets.size();i++){
					Pet temp = (Pet)sortedPets.elementAt(i);
					if(temp.species.id == speciesId && temp.id == petId)
						temp.growth = value;
				}
			}
			else {
				pet.health = value;
				final PetInfoView petInfoView = new PetInfoView(this, pet.species.id);
				petInfoView.name = pet.name;
				final Button closeCmd = new Button("Tho\u00E1t", new ClosePetInfoAction(this));
				PopupScreen.getInstance().show("Th\u00F4ng b\u00E1o", 160, 160, petInfoView, null, closeCmd, null);
			}
		}
	}
	public final void onPetGold(final short speciesId, final short petId, final int amount) {
		final Pet pet;
		if ((pet = this.findPet(speciesId, petId)) != null) {
			final FloatingText floatingText = new FloatingText();
			floatingText.show(new StringBuffer("+").append(amount).toString(), pet.position.x, pet.position.y, 65280, 0);
			NuoiThuMidlet.player.addMoney(amount, 0);
		}
	}
	/**
	 * Swaps avatars: the chosen one is removed from the inventory, the current one (or id 1 when
	 * there is none) goes back into it, and only then is the new avatar set.
	 */
	public static void changeAvatar(final short avatarId) {
		Inventory.getInstance().removeAvatar(avatarId);
		final RewardItem expiryTooltip = new ExpiryTooltip((short)((NuoiThuMidlet.player.avatar != null) ? NuoiThuMidlet.player.avatar.id : 1));
		expiryTooltip.id = expiryTooltip.template.id;
		expiryTooltip.quantity = 1;
		Inventory.getInstance().avatars.addElement(expiryTooltip);
		NuoiThuMidlet.player.setAvatar(avatarId);
		Dialogs.showMessage("B\u1EA1n \u0111\u00E3 \u0111\u1ED5i avatar th\u00E0nh c\u00F4ng");
	}
	/**
	 * Only type 3 is handled: it adds a decoration named after its template and level, then
	 * applies money and experience.
	 */
	public static void onEggAdded(final byte type, final short id, final short level, final byte currency, final int money, final int experience) {
		if (type == 3) {
			final PetSlot petSlot = new PetSlot(id);
			petSlot.id = level;
			petSlot.name = new StringBuffer(String.valueOf(petSlot.template.name)).append(" ").append(petSlot.id).toString();
			petSlot.quantity = 1;
			Inventory.getInstance().addDecoration(petSlot);
			NuoiThuMidlet.player.updateMoney(money, currency);
			NuoiThuMidlet.player.experience += experience;
		}
	}
	/**
	 * Column and row both -1 means cancel: only the dialogs are hidden and the edit state stays.
	 * Otherwise the item joins items once, its baseY comes from its row, the list is sorted again
	 * and the item leaves the inventory.
	 */
	public final void confirmPlacement(final short column, final short row) {
		Dialogs.hideDialogs();
		if (column == -1 && row == -1) {
			return;
		}
		if (!this.items.contains(this.selectedItem)) {
			this.items.addElement(this.selectedItem);
		}
		// Example: screen height 320, bottom bar 20, row 3 gives baseY 320 - 20 - 72 = 228, the
		// same y that handleKeys uses for that cell.
		this.selectedItem.baseY = Dialogs.screenHeight - Dialogs.bottomBarHeight - this.selectedItem.row * 24;
		this.items = sortItemsByPrice(this.items);
		Inventory.getInstance().items.removeElement(this.selectedItem);
		this.selectedItem.selected = false;
		this.selectedItem = null;
		this.placeMode = false;
		// Placement ends with Choose back in the centre and the right soft key cleared.
		centerButton = null;
		centerButton = this.chooseCommand;
		rightButton = null;
	}

	/**
	 * Wheel rotation in degrees; each slot covers 45.
	 */
	private int angle = 0;
    private int spinSpeed;
    private int spinTicks;
    private int spinLimit;
    short phase;
    private boolean spinDone;
    boolean spinActive;
    boolean spinStarted;
    /**
     * Reward fields filled by setReward() and read when the wheel stops; rewardLevel becomes the
     * id of a new pet or decoration, and rewardExtra a pet's variant.
     */
    private byte rewardType;
    private short rewardId;
    private short rewardCount;
    private short rewardLevel;
    private short rewardExtra;
	
    /**
     * Shows the wheel with fresh ramp values and the roll/no buttons; it leaves spinStarted false,
     * so update() does not turn the wheel until that flag is set as well.
     */
    public final void startSpin() {
        this.spinSpeed = 2;
        this.spinTicks = 0;
        this.spinDone = false;
        this.spinActive = true;
        this.spinStarted = false;
        centerButton = this.rollCommand;
        rightButton = this.noCommand;
        this.spinLimit = CollectionUtil.random(20, 30);
    }

    
	/**
	 * Draws the wheel and its eight slot icons around the bottom-bar centre; once spinDone is set,
	 * the winning slot shows the reward icon and bursts, and the soft keys change to continue/no.
	 */
	private void paintSpin(final Graphics graphics) {
		if (!this.spinActive) {
			return;
		}
		final int wheelY = Dialogs.screenHeight - Dialogs.bottomBarHeight;
		final int wheelX = Dialogs.halfWidth;
		int radius = Dialogs.panelSize >> 1;
		HudRenderer.drawWheel(graphics, wheelX - radius, wheelY - radius, this.angle);
		radius -= 10;
		// Slot under the wheel's rotation, from 1 to 8: the stop at angle mod 45 of 22 or 23 with
		// speed 1 keeps the angle below 360. Example: angle 202 gives slot 5.
		int slot = this.angle / 45 + 1;
		if (this.spinDone) {
			centerButton = this.continueCommand;
			rightButton = this.noCommand;
			// Maps the slot to the drawn index by pairs, 1 with 4, 5 with 8, 2 with 3 and 6 with
			// 7; for example slot 5 becomes 8.
			if (slot == 1 || slot == 5) {
				slot += 3;
			}
			else if (slot == 8 || slot == 4) {
				slot -= 3;
			}
			else if (slot == 2 || slot == 6) {
				++slot;
			}
			else {
				--slot;
			}
		}
		for (int i = 0; i < 8; ++i) {
			// Slot centres sit 22.5 degrees (pi/8) into each 45-degree sector, turned by the wheel
			// angle; sin gives x and cos gives y, on a radius 10 less than the wheel's.
			final double slotAngle = 3.141592653589793 * (i * 45) / 180.0 + 0.39269908169872414;
			final int px = (int)(radius * Math.sin(slotAngle + this.angle * 3.141592653589793 / 180.0) + wheelX);
			final int py = (int)(radius * Math.cos(slotAngle + this.angle * 3.141592653589793 / 180.0) + wheelY);
			if (this.spinDone && slot == i + 1) {
				// spinTicks goes up once per paint while the winning slot is drawn; starting from
				// 100, bursts fire at 101 and 102 and then again at each multiple of 100, 101 and
				// 102.
				++this.spinTicks;
				if (this.spinTicks % 100 == 0) {
					PetHomeScreen.spawnBurst(px, py);
				}
				if (this.spinTicks % 101 == 0) {
					PetHomeScreen.spawnBurst(px, py);
				}
				if (this.spinTicks % 102 == 0) {
					PetHomeScreen.spawnBurst(px, py);
				}
				// The reward icon matches rewardType; types outside 0 to 4 use a frame from the
				// extra sheet.
				switch (this.rewardType) {
				case 0: {
					Resources.instance.iconSheet.drawFrame(1, px, py, 0, 3, graphics);
					break;
				}
				case 1: {
					Resources.instance.iconSheet.drawFrame(6, px, py, 0, 3, graphics);
					break;
				}
				case 2: {
					Resources.instance.medicineSheet.drawFrame(2, px, py, 0, 3, graphics);
					break;
				}
				case 3: {
					Resources.instance.iconSheet.drawFrame(5, px, py, 0, 3, graphics);
					break;
				}
				case 4: {
					Resources.instance.iconSheet.drawFrame(3, px, py, 0, 3, graphics);
					break;
				}
				default: {
					Resources.instance.extraSheet.drawFrame(8, px, py, 0, 3, graphics);
					break;
				}
				}
			}
			else {
				graphics.drawImage(Resources.instance.wheelSlotImage, px, py, Graphics.HCENTER | Graphics.VCENTER);
				graphics.setColor(16711680);
			}
		}
	}
	/**
	 * Spawns three rotating effects and five effects with random frames at one point; the vertical
	 * speeds range from -8 to -5.
	 */
	private static void spawnBurst(final int x, final int y) {
		final RotatingEffect rotatingEffect = new RotatingEffect();
		rotatingEffect.start(x, y, CollectionUtil.random(36, 72), 50);
		new Effect();
		final Effect e2 = new Effect();
		e2.start(x, y, CollectionUtil.randomBelow(4), CollectionUtil.random(-8, -5), (byte)20, (byte)9);
		final Effect e3 = new Effect();
		e3.start(x, y, CollectionUtil.randomBelow(4), CollectionUtil.random(-8, -5), (byte)20, (byte)10);
		final Effect e4 = new Effect();
		e4.start(x, y, CollectionUtil.randomBelow(4), CollectionUtil.random(-8, -5), (byte)20, (byte)12);
		final Effect e5 = new Effect();
		e5.start(x, y, CollectionUtil.randomBelow(4), CollectionUtil.random(-8, -5), (byte)20, (byte)11);
		final Effect e6 = new Effect();
		e6.start(x, y, CollectionUtil.randomBelow(4), CollectionUtil.random(-8, -5), (byte)20, (byte)9);
		final RotatingEffect rotatingEffect2 = new RotatingEffect();
		rotatingEffect2.start(x, y, CollectionUtil.random(36, 72), 20);
		final RotatingEffect rotatingEffect3 = new RotatingEffect();
		rotatingEffect3.start(x, y, CollectionUtil.random(36, 72), 20);
	}
	/**
	 * Offers the pet price in gold and in dina as two options in the action menu.
	 */
	public final void openRewardChoice(final int gold, final int dina) {
		Dialogs.hideDialogs();
		final Vector v = new Vector();
		v.addElement(new Button(new StringBuffer(String.valueOf(gold)).append(" gold").toString(), new BuyFirstPet(this, gold)));
		v.addElement(new Button(new StringBuffer(String.valueOf(dina)).append(" dina").toString(), new BuySecondPet(this, dina)));
		Dialogs.actionMenu.show(v, 1);
	}
	/**
	 * Stores the wheel result in advance; update() reads these fields when the wheel stops.
	 */
	public final void setReward(final byte rewardType, final short rewardId, final short rewardCount, final short rewardLevel, final short rewardExtra) {
		this.rewardType = rewardType;
        this.rewardId = rewardId;
        this.rewardCount = rewardCount;
        this.rewardLevel = rewardLevel;
        this.rewardExtra = rewardExtra;
	}
	/**
	 * The URL is stored in Inventory before the platform request; on success the screens are reset
	 * and the MIDlet ends, and if the connection is not found the trace is printed and the app
	 * keeps running.
	 */
	public final void openUrl(final String currentUrl) {
		Inventory.getInstance().lastUrl = currentUrl;
		try {
			NuoiThuMidlet.midlet.platformRequest(currentUrl);
			PetHomeScreen.resetMenus();
			NuoiThuMidlet.midlet.notifyDestroyed();
		}
		catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Cell of the decoration being moved when moving began, for EndEditing to put it back.
	 */
	private int savedColumn;
	private int savedRow;

	static void setSavedColumn(PetHomeScreen screen, int column) {
		screen.savedColumn = column;
	}

	static void setSavedRow(PetHomeScreen screen, int row) {
		screen.savedRow = row;
	}

	static int savedColumn(PetHomeScreen screen) {
		return screen.savedColumn;
	}

	static int savedRow(PetHomeScreen screen) {
		return screen.savedRow;
	}

	// The buttons the actions swap onto the soft keys and put in the menus.
	static Button idleMoving(PetHomeScreen screen) {
		return screen.menuCommand;
	}

	static Button roomLeftCommand(PetHomeScreen screen) {
		return screen.chooseCommand;
	}

	static Button getMainLeftButton(PetHomeScreen screen) {
		return screen.chooseCommand;
	}

	static Button itemLeftCommand(PetHomeScreen screen) {
		return screen.selectCommand;
	}

	static Button placeLeftCommand(PetHomeScreen screen) {
		return screen.buyCommand;
	}

	static Button getPlaceLeftButton(PetHomeScreen screen) {
		return screen.buyCommand;
	}

	static Button placingMoving(PetHomeScreen screen) {
		return screen.cutCommand;
	}

	static Button editRightCommand(PetHomeScreen screen) {
		return screen.exitCommand;
	}

	static Button getPlaceRightButton(PetHomeScreen screen) {
		return screen.exitCommand;
	}

	static Button petRightCommand(PetHomeScreen screen) {
		return screen.closeCommand;
	}

	static Button getBackButton(PetHomeScreen screen) {
		return screen.closeCommand;
	}

	static Button visitorRightCommand(PetHomeScreen screen) {
		return screen.homeCommand;
	}

	static Button ownRoomCommand(PetHomeScreen screen) {
		return screen.decorCommand;
	}

	static Button roomMenuFirst(PetHomeScreen screen) {
		return screen.petCommand;
	}

	static Button ownRoomExtraCommand(PetHomeScreen screen) {
		return screen.gameCommand;
	}

	static Button roomMenuSecond(PetHomeScreen screen) {
		return screen.friendsCommand;
	}

	static Button roomMenuThird(PetHomeScreen screen) {
		return screen.missionCommand;
	}

	static Button touchMenuFirst(PetHomeScreen screen) {
		return screen.feedCommand;
	}

	static Button touchMenuSecond(PetHomeScreen screen) {
		return screen.infoCommand;
	}

	static Button touchMenuThird(PetHomeScreen screen) {
		return screen.dressCommand;
	}

	static Button touchMenuFourth(PetHomeScreen screen) {
		return screen.healCommand;
	}

	static Button activePetCommand(PetHomeScreen screen) {
		return screen.examCommand;
	}

	static Button ownPetCommand(PetHomeScreen screen) {
		return screen.sellCommand;
	}

	static Button petMenuFirst(PetHomeScreen screen) {
		return screen.pvpCommand;
	}

	static Button petMenuSecond(PetHomeScreen screen) {
		return screen.englishCommand;
	}

	static Button petMenuThird(PetHomeScreen screen) {
		return screen.lotteryCommand;
	}

	static Button petMenuFourth(PetHomeScreen screen) {
		return screen.diceCommand;
	}

	static Button petMenuFifth(PetHomeScreen screen) {
		return screen.guessCommand;
	}

	/**
	 * Releases the static state; cinitclone() must be called again before the speeches are used.
	 */
	public static void clears(){
		speeches = null;
		instance = null;
	}
}
