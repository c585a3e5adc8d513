/*
 * Runs the home screen of the pet game as one shared instance. It holds the visited home's live
 * pets and placed decor items, and each frame it updates them: random chat lines, server requests
 * raised by pets, a depth sort by y, and the lottery wheel spin. It paints a prebuilt background,
 * then pets and items interleaved by y, then the selected fighter or the player, the mail count,
 * the opening bars and the wheel. Input switches among pet selection, item selection and grid
 * placement through petSelectMode, itemSelectMode and gridMode, and it reads focusedPet or
 * focusedItem, which must be set while their mode is on. Server results arrive through methods
 * such as addBoughtPet, sellPet and updatePetMood; these change pets and DataStore and then
 * rebuild sortedPets, the species-ordered copy used by menus and key navigation.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PetHomeScreen extends BaseScreen {

	/**
	 * Created lazily by getInstance; cinitclone and clears set it back to null, so the next
	 * getInstance builds a fresh screen.
	 */
	private static PetHomeScreen instance;
		
	/**
	 * Full-screen image of the static scene (sky, tiles, fence, house, corner) that paint blits
	 * first each frame.
	 */
	private Image background;
	
	/**
	 * Centre command in normal mode; placeFood puts it back after an item is placed.
	 */
	private Command pickButton;
	
	private Command setButton;
	
	/**
	 * Set as GameState's left command by openPetMenu, so the player's own storage view can switch
	 * to the shop.
	 */
	public Command shopButton;
	
	/**
	 * Set as GameState's left command by showFocusMenu, the reverse of shopButton.
	 */
	public Command storageButton;
	
	private Command petButton;
	
	private Command decorButton;
	
	private Command gameButton;
	
	private Command bathButton;
	
	private Command friendsButton;

	private Command taskButton;

	private Command feedButton;

	private Command cancelButton;

	private Command chooseButton;
	
	private Command homeButton;

	private Command exitButton;

	private Command closeButton;

	private Command infoButton;

	private Command healButton;

	private Command craftButton;

	private Command sellButton;

	private Command duelButton;

	private Command englishButton;

	private Command lotteryButton;

	private Command diceButton;

	private Command guessButton;

	private Command menuButton;

	private Command spinButton;

	private Command continueButton;

	private Command noButton;

	/**
	 * When non-null, paint draws this fighter and its name at the gate instead of the player.
	 */
	public Fighter selectedPet = null;

	/**
	 * Pet marked focused in petSelectMode; handleInput clears its flag before moving focus, so it
	 * must be non-null whenever that mode is on.
	 */
	public Pet focusedPet = null;

	public boolean petSelectMode = false;
	
	/**
	 * While set, arrow keys and taps move focusedItem over a grid of 24-pixel cells: rows 1 to 8
	 * count up from the bottom bar, and columns start at 1.
	 */
	public boolean gridMode = false;

	/**
	 * Item being moved or chosen; paint draws it after all other pets and items so it stays on
	 * top.
	 */
	public TimedItem focusedItem = null;

	public boolean itemSelectMode = false;

	/**
	 * Set when a home is loaded; paint then opens it with two bars and clears it.
	 */
	private boolean flashing = false;

	/**
	 * Half-gap between the two opening bars; it grows by 15 each painted frame until it reaches
	 * Config.centerY.
	 */
	private int flashOffset = 0;

	/**
	 * The focused item's cell before a move starts (-1 for an item from storage); "Thoát" puts
	 * the item back there.
	 */
	private int offsetX;

	/**
	 * Row half of the saved cell described above; the static getOffsetY and setOffsetY give other
	 * classes access to it.
	 */
	private int offsetY;

	private int pendingIndex;

	private int pendingValue;

	/**
	 * Live pets in drawing order; updateLogic re-sorts them by position.y every frame, so indexes
	 * in it are not stable between frames.
	 */
	Vector pets = new Vector();

	/**
	 * Placed decor items, kept in ascending baseY order by sortItems so paint can merge them with
	 * the pets.
	 */
	Vector foods = new Vector();

	/**
	 * Copies of the pets made by rebuildSortedPets, ordered by species id and then pet id; changes
	 * to these copies do not reach the live pets.
	 */
	private Vector sortedPets = new Vector();
	
	/**
	 * showRanking chooses its title from this value; any other value shows no list.
	 */
	public int rankType = -1; //0 cap do, 1 gold, 2 dina

	/**
	 * Frames left until a random pet says a random line; reset to 1000 after each line.
	 */
	private int chatTimer = 1000;

	/**
	 * Centre x of the gate, written by paintShelf; paint centres the owner's name on it.
	 */
	private int shelfEndX;
	
	/**
	 * Chat lines for pets; entries 8 to 14 are placeholders until loadPets rewrites them with the
	 * player's name.
	 */
	private static String[] messages;

	static {
		Static.regClass(14);
		// The message table is built here and can be built again later through cinitclone.
		cinitclone();
	}

	/**
	 * Rebuilds the chat table and drops the singleton, so the next getInstance call creates a new
	 * screen.
	 */
	public static void cinitclone() {
		messages = new String[] {
			"Chán wá, đi chơi game đi", // 0
			"Hôm nay bạn có khỏe không?",
			"hehehe",
			"vườn nhà mình đẹp quá ^^",
			"Trời hôm nay đẹp ghê",
			"Hix gần đói bụng nữa rùi",
			"hello",
			"Mình thật là đẹp",
			"8",
			"9",
			"10",
			"11",
			"12",
			"13",
			"14",
			"Ta là sát thủ đầu mưng mủ đây !!!", // 15
			"Hận đời vô đối",
			"Học, học nữa, học mãi ... hộc máu ... => chơi game đi",
			"Giang hồ hiểm ác không bằng mạng lag thất thường",
			"Phận làm trai gõ phím bình thiên hạ. Thân anh hùng click chuột định giang sơn",
			"Mấy đời bánh đúc có xương. Mấy đời chơi Net không vương tơ tình", // 20
			"Thà sống hèn còn hơn chết dại",
			"hihihihi",
			"buồn quá đi huhuhu"
		};
		instance = null;
	}

	/**
	 * Returns the shared screen and builds it on the first call; the constructor draws the
	 * background, so Backdrop and Assets must already be loaded.
	 */
	public static PetHomeScreen getInstance() {
		if (instance == null) {
			instance = new PetHomeScreen();
		}
		return instance;
	}
	
	/**
	 * Switches the backdrop to map 1 before the base class enters the screen.
	 */
	public final void onEnter() {
		Backdrop.instance.setCurrentMap(1);
		super.onEnter();
	}
	
	/**
	 * Id of the home owner now shown; comparing it with the player's id decides figure, right
	 * command and whether breeding items can be used.
	 */
	int mode;

	/**
	 * Replaces the shown home with the given pets and decor items and marks owner i. It resets pet
	 * selection and starts the opening bars.
	 */
	public final void loadPets(int i, Vector pets, Vector foods) {
		// Rewritten on every load so the lines use the current player's name.
		messages[8] = "Hôm nay, " + NuoiThuMidlet.player.name + " khỏe không ?";
		messages[9] = NuoiThuMidlet.player.name + " ơi, mình chơi game đi";
		messages[10] = "Woooo, " + NuoiThuMidlet.player.name + " nhìn trông đẹp quá !";
		messages[11] = "Hix, mình đói quá " + NuoiThuMidlet.player.name + " à ?";
		messages[12] = "Hôm nay, trời đẹp " + NuoiThuMidlet.player.name + " nhỉ ?";
		messages[13] = "Chúc " + NuoiThuMidlet.player.name + " một ngày tốt lành !";
		messages[14] = "Nhìn " + NuoiThuMidlet.player.name + " ngộ ghê !";
		mode = i;
		Config.closeDialogs();
		// The old pet list is cleared before the new vector replaces it.
		Util.clear(this.pets);
		this.pets = pets;
		this.rebuildSortedPets();
		Backdrop.instance.setCurrentMap(1);
		// The same panel geometry is recomputed in the constructor, updateLogic, paint,
		// addBoughtPet and the spin reward, so all of them must stay in step. For example, with 6 rows
		// and screenHeight 320: panelHeight is 144, f = 320 - 96 + 10 = 234, and pets roam from y
		// 269.
		final int panelHeight = 24 * Backdrop.instance.tileMap.rows;
		final int f = Config.screenHeight - (panelHeight << 1) / 3 + 10;
	
		for (int n = 0, size2 = this.pets.size(); n < size2; ++n) {
			final Pet pet = (Pet) this.pets.elementAt(n);
			// Roam box for each pet: x from 50, width screenWidth - 70. With the example above and
			// a bottom bar of 20, the height is 96 - 20 - 45 = 31.
			pet.areaX = 50;
			pet.areaY = f + 35;
			pet.areaHeight = (panelHeight << 1) / 3 - Config.bottomBarHeight - 45;
			pet.areaWidth = Config.screenWidth - 70;
		}
		this.foods = null;
		// sortItems orders the given vector in place by baseY and returns that same vector.
		this.foods = sortItems(foods);
		// In the player's own home, the first pet becomes the player's figure; an empty home
		// leaves the figure unchanged.
		if (this.mode == NuoiThuMidlet.player.id && this.pets.size() > 0) {
			NuoiThuMidlet.player.figure = (Pet) this.pets.elementAt(0);
		}
		this.petSelectMode = false;
		this.flashing = true;
		// When visiting another home, the right soft key becomes "Về nhà"; in your own home it is
		// cleared.
		if (this.mode != NuoiThuMidlet.player.id) {
			rightCommand = this.homeButton;
		} else {
			rightCommand = null;
		}
	}
		
	/**
	 * Draws the static scene into the background image and creates every command, each bound to an
	 * action that holds this screen.
	 */
	public PetHomeScreen() {
		Backdrop.instance.setCurrentMap(1);
		// The static scene is drawn once into this image at the current screen size, and
		// paint only blits it.
		this.background = Image.createImage(Config.screenWidth, Config.screenHeight);
		final Graphics g = this.background.getGraphics();
		g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
		final int i = 24 * Backdrop.instance.tileMap.rows;
		// The sky colour fills the whole image before the tile map is drawn over its lower part.
		g.setColor(4371711);

		g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
		// The tile map occupies the bottom 24 * rows pixels of the screen.
		Backdrop.instance.draw(g, 0, Config.screenHeight - i);
		final int n = 24 * Backdrop.instance.tileMap.rows;
		// Fence line y, the same formula loadPets uses, so the fence and the pets' roam box line
		// up.
		final int n2 = Config.screenHeight - (n << 1) / 3 + 10;
		this.paintShelf(g, 0, n2);
		// The house sits 50 pixels above the bottom bar; paint uses the same y to place the house
		// alert image over it.
		final int n3 = Config.screenHeight - Config.bottomBarHeight - Assets.instance.houseImage.getHeight() - 50;
		g.drawImage(Assets.instance.houseImage, 5, n3, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Assets.instance.cornerImage, Config.screenWidth - Assets.instance.cornerImage.getWidth() - 5, n2 + 40, Graphics.BOTTOM | Graphics.LEFT);
		this.pickButton = new CursorCommand(this, "Chọn", new ShowPetMenuAction(this));

		this.closeButton = new Command("Đóng", new CancelSelectionAction(this));
	
		this.setButton = new Command("Đặt", new PlaceItemAction(this));
		this.chooseButton = new Command("Chọn", new ResetStateAction(this));
		this.exitButton = new Command("Thoát", new FinishPlacementAction(this));

		this.cancelButton = new Command("Cất", new StoreConfirmAction(this));

		this.shopButton = new ShopCommand(this, "Cửa hàng", new OpenShopAction(this));
		this.storageButton = new StorageCommand(this, "Kho", new OpenStorageAction(this));
	
		this.petButton = new PetsCommand(this, "Thú nuôi", new SelectFirstPetAction(this));
	
		this.decorButton = new DecorCommand(this, "Trang trí", new EditDecorAction(this));
	
		this.gameButton = new GamesCommand(this, "Game", new ShowGamesAction(this));
	
		this.friendsButton = new FriendsCommand(this, "Bạn bè", new ShowFriendsAction(this));

		this.taskButton = new TaskCommand(this, "Nhiệm vụ", new TaskAction(this));

		this.feedButton = new FeedCommand(this, "Cho ăn", new FeedPetAction(this));

		this.infoButton = new InfoCommand(this, "Thông tin chi tiết", new InfoAction(this));

		this.bathButton = new BathCommand(this, "Tắm", new BathAction(this));

		this.healButton = new HealCommand(this, "Chữa bệnh", new HealAction(this));

		this.sellButton = new SellCommand(this, "Bán", new SellPetAction(this));

		this.craftButton = new HarvestCommand(this, "Thu hoạch", new HarvestAction(this));

		this.duelButton = new DuelCommand(this, "Song Đấu", new DuelAction(this));

		this.englishButton = new EnglishCommand(this, "Học tiếng anh", new EnglishLessonAction(this));

		this.lotteryButton = new LotteryCommand(this, "Quay số", new LotteryAction(this));

		this.diceButton = new DiceCommand(this, "Bầu cua", new DiceLobbyAction(this));

		this.guessButton = new GuessCommand(this, "Đoán Thú", new GuessLobbyAction(this));
		
		this.spinButton = new Command("Quay", new SpinAction(this));

		this.continueButton = new Command("Tiếp tục", new SpinAgainAction(this));

		this.noButton = new Command("Không", new CloseWheelAction(this));

		this.menuButton = new Command("Menu", new GameMenuAction(this));
		this.homeButton = new Command("Về nhà", new HomeAction(this));

		// Start-up soft keys: "Menu" on the left and "Chọn" in the centre.
		leftCommand = menuButton;
		centerCommand = pickButton;

		// Requests a garbage collection after the full-screen image and all commands are created.
		System.gc();
	}
	
	/**
	 * Refills sortedPets with fresh copies (new Pet of the same species, filled by copyTo) and
	 * orders them by species id, then pet id, with an exchange sort. Example with (species,id)
	 * pairs (3,2),(1,5),(3,1): j=0 swaps in (1,5), and j=1 swaps (3,1) ahead of (3,2), giving
	 * (1,5),(3,1),(3,2).
	 */
	private void rebuildSortedPets() {
		this.sortedPets.removeAllElements();
		for (int i = 0; i < this.pets.size(); ++i) {
			final Pet pet = (Pet) this.pets.elementAt(i);
			final Pet pet2 = new Pet(pet.species.id);
			pet.copyTo(pet2);
			this.sortedPets.addElement(pet2);
		}
		int size = this.sortedPets.size();
		for (int j = 0; j < size - 1; ++j) {
			Pet pet = (Pet) this.sortedPets.elementAt(j);
			for (int k = j + 1; k < size; ++k) {
				final Pet pet2 = (Pet) this.sortedPets.elementAt(k);
				// After a species swap, pet is the new front element, so the id test below
				// compares that element with itself and does not swap.
				if (pet.species.id > pet2.species.id) {
					this.sortedPets.setElementAt(pet, k);
					this.sortedPets.setElementAt(pet2, j);
					pet = pet2;
				}
				if (pet.species.id == pet2.species.id && pet.id > pet2.id) {
					this.sortedPets.setElementAt(pet, k);
					this.sortedPets.setElementAt(pet2, j);
					pet = pet2;
				}
			}
		}
	}

	
	/**
	 * Exchange sort, in place, by ascending baseY. Lists with 0 or 1 items are returned unchanged,
	 * and the same vector is always returned.
	 */
	private static Vector sortItems(final Vector vector) {
		int size = vector.size();
		for (int i = 0; i < size - 1; ++i) {
			TimedItem item = (TimedItem) vector.elementAt(i);
			for (int j = i + 1; j < size; ++j) {
				final TimedItem item2 = (TimedItem) vector.elementAt(j);
				if (item.baseY > item2.baseY) {
					vector.setElementAt(item, j);
					vector.setElementAt(item2, i);
					item = item2;
				}
			}
		}
		return vector;
	}
	
	/**
	 * Opens GameState as the shop, with five store tabs from DataStore, and focuses tab focus at
	 * index focus1. GameState is entered first only if it is not already the current screen.
	 */
	public final void showFocusMenu(int focus, int focus1) {
		if (Config.currentScreen != GameState.getInstance()) {
			GameState.getInstance().onEnter();
		}
		// online is false here and true in openPetMenu; these are the only two places in this
		// class that set it.
		GameState.getInstance().online = false;
		GameState.getInstance().setTabs(new Vector[] { DataStore.getInstance().getShopPets(),
									   DataStore.getInstance().getShopFoods(),
									   DataStore.getInstance().getShopMedicines(),
									   DataStore.getInstance().getShopDecors(),
									   DataStore.getInstance().getShopAvatars() },
				new Command("Chọn", new ToggleModeAction(this)));
		// Debug print of the requested focus index.
		System.out.println("focus index " + focus1);
		GameState.getInstance().tabIndex = focus;
		GameState.getInstance().focusIndex = focus1;
		GameState.getInstance().leftCommand = storageButton;
	}
	
	/**
	 * Opens GameState on the player's own collections, with pets taken from sortedPets, and
	 * selects tab i; the left key leads to the shop.
	 */
	public final void openPetMenu(int i) {
		if (Config.currentScreen != GameState.getInstance()) {
			GameState.getInstance().onEnter();
		}
		GameState.getInstance().online = true;
		GameState.getInstance().setTabs(new Vector[] { this.sortedPets,
									   DataStore.getInstance().foods,
									   DataStore.getInstance().medicines,
									   DataStore.getInstance().items,
									   DataStore.getInstance().avatars },
				new Command("Chọn", new ModeAction(this)));
		GameState.getInstance().tabIndex = i;
		GameState.getInstance().leftCommand = shopButton;
	}
	
	/**
	 * Clears the menu screen's selection and right key, logs out, then shows the start screen with
	 * dialogs closed.
	 */
	public static void leaveHome() {
		Config.menuScreen.selectedPet = null;
		Config.menuScreen.rightCommand = null;
		ServerSender.getInstance().logout();
		Config.startScreen.onEnter();
		Config.closeDialogs();
	}
	
	/**
	 * Shows a pet list for breeding. The size check runs before the rebuild, so it uses the list
	 * from the last rebuild, and it checks only the count, not the species.
	 */
	public final void openBreedDialog() {
		if (this.sortedPets.size() >= 2) {
			final Command closeButton = new Command("Đóng", new CloseBoxAction(this));
			this.rebuildSortedPets();
			ChoiceMenu.getInstance().setItems(this.sortedPets);
			ChoiceMenu.getInstance().show("Chọn thú", 160, 160, null, null, closeButton);
		} else {
			Config.showMessage("Bạn phải có ít nhất 2 con thú cùng loài để lai thú!");
		}
	}
	
	/**
	 * Builds a popup for the inventory item selected in GameState. Type 4 gets a use action that
	 * holds the item, type 2 only when its id is 4 or more, and type 3 only in the player's own
	 * home. Any other item gets no popup. The popup opens at GameState's cursor and turns
	 * GameState input off.
	 */
	public final void openItemMenu() {
		final Item f = GameState.getInstance().getSelectedItem();
		if (f == null) {
			return;
		}

		// The selected item is assumed to be an InventoryItem; any other Item type would throw
		// ClassCastException.
		InventoryItem shopItem = (InventoryItem) f;

		Vector commands = null;
		if (shopItem.type == 4) {
			commands = new Vector();
			commands.addElement(new Command("Sử dụng", new DeletePetAction(this, shopItem)));
		} else if (shopItem.type == 2) {
			if (shopItem.id >= 4) {
				commands = new Vector();
				commands.addElement(new Command("Sử dụng", new FriendMenuAction(this, shopItem)));
			}
		} else if (shopItem.type == 3) {
			if (mode != NuoiThuMidlet.player.id) {
				return;
			}
			commands = new Vector();
			commands.addElement(new Command("Sử dụng", new StartBreedAction(this, shopItem)));
		}
		if (commands != null) {
			// A close entry is appended last to every popup built above.
			commands.addElement(new Command("Đóng", new ResumeGameAction(this)));
			Config.popupMenu.show(commands, 0);
			Config.popupMenu.x = GameState.getInstance().cursorX;
			Config.popupMenu.y = GameState.getInstance().cursorY;
			Config.popupMenu.visible = true;
			GameState.getInstance().inputEnabled = false;
		}
	}
	/**
	 * Lets the player pick one of their pets; the chosen action also receives the focusedItem
	 * argument.
	 */
	public final void openPetPickDialog(final int focusedItem) {
		final Command closeButton = new Command("Đóng", new CloseWindowAction(this));
		final Command pickCommand = new Command("Chọn", new VisitFriendAction(this, focusedItem));
		this.rebuildSortedPets();
		ChoiceMenu.getInstance().setItems(this.sortedPets);
		ChoiceMenu.getInstance().show("Chọn thú", 160, 160, null, pickCommand, closeButton);
	}
	
	/**
	 * Buy flow for the selected shop item. Items not yet at the needed level are refused. A
	 * stackable item first switches GameState to quantity mode and returns, so a second call
	 * reaches the price menu with the chosen quantity. Single, limited and offer items always buy
	 * 1. The price menu offers Gold when prices[0] > 0 and Dina when prices[1] > 0; for example,
	 * prices {100, 0} gives only "Gold" and "Đóng".
	 */
	public final void openBuyMenu() {
		final Item f = GameState.getInstance().getSelectedItem();
		if (f == null) {
			return;
		}
		final Player j = (Player) f;
		int c = GameState.getInstance().quantity;
		if (NuoiThuMidlet.player.level < j.requiredLevel) {
			Config.showMessage(new StringBuffer("Bạn chưa đủ cấp độ để mua ").append(j.name).toString());
			return;
		}
		if (!GameState.getInstance().isQuantityMode()
			&& !(j instanceof SingleShopItem)
			&& !(j instanceof LimitedShopItem)
			&& !(j instanceof LimitedShopOffer)) {
			GameState.getInstance().quantityMode = true;
			GameState.getInstance().showQuantityPicker(true);
			GameState.getInstance().quantity = 1;
			return;
		}
		if (j instanceof LimitedShopItem) {
			c = 1;
			final LimitedShopItem limited;
			// A limited item that is not on sale but has a positive saleLimit is treated as sold
			// out; when saleLimit is 0 the purchase continues.
			if (!(limited = (LimitedShopItem) j).onSale && limited.saleLimit > 0) {
				Config.showMessage("Hiện cửa hàng đã hết bán vật phẩm này");
				return;
			}
		}
		if (j instanceof LimitedShopOffer) {
			c = 1;
			final LimitedShopOffer offer;
			if (!(offer = (LimitedShopOffer) j).onSale && offer.saleLimit > 0) {
				Config.showMessage("Hiện cửa hàng đã hết bán vật phẩm này");
				return;
			}
		}
		if (j instanceof SingleShopItem) {
			c = 1;
		}
		final int i = c;
		final Vector vector = new Vector();
		if (j.prices[0] > 0) {
			vector.addElement(new Command("Gold", new BuyFoodAction(this, j, i)));
		}
		if (j.prices[1] > 0) {
			vector.addElement(new Command("Dina", new BuyToyAction(this, j, i)));
		}
		vector.addElement(new Command("Đóng", new CancelBuyAction(this)));
		Config.showMenu("Mua vật phẩm", vector);
	}

	
	/**
	 * Per-frame logic for pets, the pet sort and the lottery wheel; the player object is updated
	 * after the pets.
	 */
	public final void updateLogic() {
		final int size;
		if ((size = this.pets.size()) > 0) {
			// Chat only runs when there are pets. At a reset value of 1000, a line is spoken about
			// every 1001 frames.
			--this.chatTimer;
			if (this.chatTimer < 0) {
				final int randValue = Util.random(0, this.pets.size());
				final Pet pet = (Pet) this.pets.elementAt(randValue);
				pet.say(PetHomeScreen.messages[Util.random(0, PetHomeScreen.messages.length)]);
				this.chatTimer = 1000;
			}
		}
		final int size2 = this.pets.size();
		for (int i = 0; i < size2; ++i) {
			final Pet pet2 = (Pet) this.pets.elementAt(i);
			pet2.update();
			// A pet flagged for an effect gets a sparkle near the right edge, just above the fence
			// line; the flag is cleared so it fires once.
			if (pet2.effectPending) {
				final int n = 24 * Backdrop.instance.tileMap.rows;
				final int n2 = Config.screenHeight - (n << 1) / 3 + 10;
				final SparkleEffect effect = new SparkleEffect();
				effect.start(Config.screenWidth - 55, n2 - 10, 3, 5);
				pet2.effectPending = false;
			}
			// Sends the pet's pending request (type 1 requests an item, type 2 reports an event)
			// with the owner id, then clears both fields so each request is sent only once.
			if (pet2.actionPending) {
				if (1 == pet2.actionType) {
					ServerSender.getInstance().requestPetItem(mode, pet2.species.id, pet2.id, pet2.actionValue);
				} else if (2 == pet2.actionType) {
					ServerSender.getInstance().reportPetEvent(mode, pet2.species.id, pet2.id);
				}
				pet2.actionPending = false;
				pet2.actionType = 0;
			}
		}
		// Pets are re-sorted by position.y every frame so paint can draw them back to front.
		// sortedPets is separate and keeps its species/id order.
		if (size2 > 0) {
			final Vector pets = this.pets;
			for (int b = pets.size(), j = 0; j < b - 1; ++j) {
				Pet pet3 = (Pet) pets.elementAt(j);
				for (int k = j + 1; k < b; ++k) {
					final Pet pet4 = (Pet) pets.elementAt(k);
					if (pet3.position.y > pet4.position.y) {
						pets.setElementAt(pet3, k);
						pets.setElementAt(pet4, j);
						pet3 = pet4;
					}
				}
			}
			this.pets = pets;
		}
		NuoiThuMidlet.player.update();
		final PetHomeScreen se = this;
		// The wheel moves only while both spinning and rollActive are set; startSpin sets spinning
		// but leaves rollActive false.
		if (se.rollActive) {
			if (se.spinning) {

				se.spinFrames++;
				// The angle is reduced mod 360 before the speed is added, so during a frame it can
				// exceed 359 by up to one step.
				se.spinAngle %= 360;
				se.spinAngle += se.spinSpeed;

				// Speed-up phase. With spinLimit 25 and a start speed of 2, frames 10 and 20 each
				// add 20, giving 42.
				if (se.spinFrames < se.spinLimit) {
					if (se.spinFrames % 10 == 0) {
						se.spinSpeed+=20;
					}
				}

				// Slow-down phase. From 42, speed drops by 3 every tenth frame from frame 30 on
				// and reaches 0 at frame 160. No speed change happens on the frame equal to
				// spinLimit.
				if (se.spinFrames > se.spinLimit && se.spinSpeed > 0) {
					if (se.spinFrames % 10 == 0) {
						se.spinSpeed-=3;
					}
				}

				String msg = "";

				if (se.spinSpeed < 2) {
					// This test is true for every angle, so once speed falls below 2 the wheel
					// creeps 1 degree per frame until the angle mod 45 is 22 or 23.
					if (se.spinAngle % 45 != 22 || se.spinAngle % 45 != 23) {
						se.spinSpeed = 1;
					}
					if (se.spinAngle % 45 == 22 || se.spinAngle % 45 == 23) {

						// Stop: rollActive off ends the spin updates, and spinFrames restarts at
						// 100 for the bursts that paintWheel counts.
						se.spinEnding = true;
						se.rollActive = false;
						se.spinFrames = 100;

						// Applies the reward stored by setReward: 0 adds a pet (placed as in
						// addBoughtPet), 1 food, 2 medicine, 3 a decor item to storage, 4 an
						// avatar; any other type shows an empty message.
						switch (se.rewardType) {
							case 0:
								final Pet pet5;
								(pet5 = new Pet(se.rewardId)).id = se.rewardLevel;
								pet5.name = new StringBuffer().append(pet5.species.name).append(" ").append(pet5.id).toString();
								pet5.stage = se.rewardValue;
								pet5.highlighted = true;
								pet5.hungry = true;
								pet5.hp = pet5.species.maxHp - 1;
								pet5.tick = 0;
								Backdrop.instance.setCurrentMap(1);
								final int value = 24 * Backdrop.instance.tileMap.rows;
								final int value2 = Config.screenHeight - (value << 1) / 3 + 10;
								pet5.areaX = 50;
								pet5.areaY = value2 + 35;
								pet5.areaHeight = (value << 1) / 3 - Config.bottomBarHeight - 45;
								pet5.areaWidth = Config.screenWidth - 70;
								pet5.moveTo(new Waypoint(pet5.areaX + Util.random(20, pet5.areaWidth),
										pet5.areaY + Util.random(20, pet5.areaHeight)));
								if (se.mode == NuoiThuMidlet.player.id && se.pets.size() == 0) {
									NuoiThuMidlet.player.figure = pet5;
								}
								se.pets.addElement(pet5);
								se.rebuildSortedPets();
								msg = "Chúc mừng bạn trúng được 1 con " + pet5.species.name;
								break;
							case 1:
								final Item item7 = DataStore.getInstance().findFood(se.rewardId);
								msg = "Chúc mừng bạn trúng được " + se.rewardCount + " bịch " + item7.name;
								DataStore.getInstance().addItem(se.rewardType, se.rewardId, se.rewardCount);
								break;
							case 2:
								final Item item8;
								// Medicines with id 3 or lower are named as cure packs; higher ids
								// use the plain item name.
								if ((item8 = DataStore.getInstance().findMedicine(se.rewardId)).id <= 3) {
									msg = "Chúc mừng bạn trúng được " + se.rewardCount + " bịch thuốc chữa " + item8.name;
								} else {
									msg = "Chúc mừng bạn trúng được " + se.rewardCount + " " + item8.name;
								}
								DataStore.getInstance().addItem(se.rewardType, se.rewardId, se.rewardCount);
								break;
							case 3:
								final TimedItem i9;
								(i9 = new TimedItem(se.rewardId)).id = se.rewardLevel;
								i9.name = new StringBuffer().append(i9.template.name)
										.append(" ").append(i9.id).toString();
								i9.count = 1;
								DataStore.getInstance().addDecor(i9);
								msg = "Chúc mừng bạn trúng được 1 " + i9.template.name;
								break;
							case 4:
								final AvatarItem v5;
								(v5 = new AvatarItem(se.rewardId)).count = 1;
								v5.id = se.rewardId;
								DataStore.getInstance().avatars.addElement(v5);
								msg = "Chúc mừng bạn trúng được avatar";
								break;
							default:
								break;
						}

						Config.showMessage(msg);
					}
				}

				// Every tenth frame, four particles spawn at one random point around the wheel
				// centre. Each axis offset lies between radius - 50 and radius, with a random
				// sign; with wheelSize 200 that is 50 to 100 pixels.
				if (se.spinFrames % 10 == 0) {
					final int signX = Util.random(0, 2);
					final int distX = Util.random((Config.wheelSize >> 1) - 50, Config.wheelSize >> 1);
					final int n3 = distX * ((signX == 0) ? -1 : 1);
					final int signY = Util.random(0, 2);
					final int distY = Util.random((Config.wheelSize >> 1) - 50, Config.wheelSize >> 1);
					final int y = distY * ((signY == 0) ? -1 : 1);
					final Effect particle;
					(particle = new Effect()).setupWithSpeed(Config.centerX + n3, Config.screenHeight - Config.bottomBarHeight + y, Util.random(0, 4), Util.random(0, 3), (byte) 10, (byte) 9);
					final Effect particle2;
					(particle2 = new Effect()).setupWithSpeed(Config.centerX + n3, Config.screenHeight - Config.bottomBarHeight + y, Util.random(0, 4), Util.random(0, 3), (byte) 10, (byte) 10);
					final Effect particle3;
					(particle3 = new Effect()).setupWithSpeed(Config.centerX + n3, Config.screenHeight - Config.bottomBarHeight + y, Util.random(0, 4), Util.random(0, 3), (byte) 10, (byte) 11);
					final Effect particle4;
					(particle4 = new Effect()).setupWithSpeed(Config.centerX + n3, Config.screenHeight - Config.bottomBarHeight + y, Util.random(0, 4), Util.random(0, 3), (byte) 10, (byte) 12);
				}

			}
		}
	}

	
	/**
	 * Draws fence tiles from x = n up to centerX / 2, then the gate overlapping 3 pixels on each
	 * side, then fence tiles to the right edge. Example with a fence width of 20, centerX 120 and
	 * a gate width of 40: tiles at 0, 20 and 40, the gate at 57, shelfEndX 80, and fence tiles
	 * again from 94.
	 */
	private void paintShelf(final Graphics graphics, int n, final int n2) {
		final int n3 = Config.centerX >> 1;
		while (n < n3) {
			graphics.drawImage(Assets.instance.fenceImage, n, n2, Graphics.TOP | Graphics.LEFT);
			n += Assets.instance.fenceImage.getWidth();
		}
		// The gate's bottom edge is anchored at n2 plus the fence tile's width.
		graphics.drawImage(Assets.instance.gateImage, n - 3, n2 + Assets.instance.fenceImage.getWidth(), Graphics.BOTTOM | Graphics.LEFT);
		this.shelfEndX = n + (Assets.instance.gateImage.getWidth() >> 1);
		n += Assets.instance.gateImage.getWidth() - 6;
		while (n < Config.screenWidth) {
			graphics.drawImage(Assets.instance.fenceImage, n, n2, Graphics.TOP | Graphics.LEFT);
			n += Assets.instance.fenceImage.getWidth();
		}
	}
	
	/**
	 * Draws one frame: background, house alert, pets and items merged by depth, the focused item,
	 * the owner figure and name, the mail count, the opening bars, the wheel, and last the base
	 * class drawing.
	 */
	public final void paint(final Graphics graphics) {
		graphics.setClip(0, 0, Config.screenWidth, Config.screenHeight);
		// Cancels any translation left on the Graphics so the background lands at the screen
		// origin.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.drawImage(this.background, 0, 0, 0);
		final int n = 24 * Backdrop.instance.tileMap.rows;
		final int n2 = Config.screenHeight - (n << 1) / 3 + 10;
		final Graphics graphics2 = graphics;
		final int screenHeight = Config.screenHeight;
		final int x = 8;
		boolean b = false;
		// The alert over the house appears while any pet's actionType is 1.
		for (int i = 0, size = this.pets.size(); i < size; ++i) {
			if (((Pet) this.pets.elementAt(i)).actionType == 1) {
				b = true;
			}
		}
		if (b) {
			int n6 = screenHeight - Config.bottomBarHeight - Assets.instance.houseImage.getHeight() - 50;
			graphics2.drawImage(Assets.instance.houseAlertImage, x, n6 + 6, Graphics.TOP | Graphics.LEFT);
		}
		int n7;
		int n8;
		Pet pet;
		TimedItem item;
		// draw pets and decor items interleaved by their y position
		for (n7 = 0, n8 = 0; n7 < this.pets.size() && n8 < this.foods.size(); ++n7) {
			pet = (Pet) this.pets.elementAt(n7);
			item = (TimedItem) this.foods.elementAt(n8);
			boolean b2 = false;
			if (pet.position.y < item.baseY + item.template.body.height) {
				b2 = true;
			}
			if (b2) {
				pet.paint(graphics2);
			} else {
				++n8;
				item.paint(graphics2);
				--n7;
			}
		}
		// Whatever remains of either list after the merge is drawn in order.
		while (n7 < this.pets.size()) {
			((Pet) this.pets.elementAt(n7)).paint(graphics2);
			++n7;
		}
		while (n8 < this.foods.size()) {
			((TimedItem) this.foods.elementAt(n8)).paint(graphics2);
			++n8;
		}
		if (this.focusedItem != null) {
			this.focusedItem.paint(graphics);
		}
		if (this.selectedPet != null) {
			final Fighter e2 = this.selectedPet;
			final int wheelSize = Config.wheelSize;
			e2.paint(graphics);
			Text.drawString(graphics, this.selectedPet.name, this.shelfEndX,
					n2 - (Assets.instance.gateImage.getHeight() >> 1) + 5, 16776958, 3);
		} else {
			NuoiThuMidlet.player.paint(graphics);
			Text.drawString(graphics, NuoiThuMidlet.player.name, this.shelfEndX,
					n2 - (Assets.instance.gateImage.getHeight() >> 1) + 5, 16776958, 3);
		}
		if (BaseScreen.unreadCount > 0) {
			Text.drawOutlined(graphics, new StringBuffer().append(BaseScreen.unreadCount).append(" ").toString(), Config.screenWidth - 20, 25, 16776960, 0, 10);
			graphics.drawImage(Assets.instance.mailIcon, Config.screenWidth - 20, 20, 0);
		}
		// Two bars in colour 1 cover the screen except a gap that opens from the middle. With
		// centerY 160, offsets 0, 15, ..., 150 are drawn, and the eleventh frame reaches 165 and
		// ends the effect.
		if (flashing) {
			graphics.setColor(1);
			graphics.fillRect(0, 0, Config.screenWidth, Config.centerY - this.flashOffset);
			graphics.fillRect(0, Config.centerY + this.flashOffset, Config.screenWidth, Config.centerY - this.flashOffset);
			this.flashOffset += 15;
			if (this.flashOffset >= Config.centerY) {
				this.flashOffset = 0;
				flashing = false;
			}
		}
		paintWheel(graphics);
		super.paint(graphics);
	}
	
	/**
	 * Handles taps for the active mode, then one direction key per frame (checked in else-if
	 * order), and then base input. Each handled key flag is cleared so one press moves one step.
	 */
	public final void handleInput() {
		if (Config.pointerPressed) {
			if (this.petSelectMode) {
				for (int h = 0; h < this.pets.size(); ++h) {
					final Pet pet = (Pet) this.pets.elementAt(h);
					int a;
					// Pets facing direction 1 have their hit box shifted left by one frame width,
					// matching the mirrored sprite.
					if (pet.position.direction == 1) {
						a = pet.position.x - pet.species.frameWidths[1];
					} else {
						a = pet.position.x;
					}
					if (Config.isPointerIn(a, pet.position.y - pet.species.frameHeights[1], pet.species.frameWidths[1], pet.species.frameHeights[1])) {
						// A tap on the pet that is already focused confirms it through the pick
						// action; a tap on another pet only moves the focus.
						if (pet.focused) {
							this.pickButton.action.invoke();
							break;
						}
						final int indexOf = this.pets.indexOf(pet);
						final Pet focusedPet = (Pet) this.pets.elementAt(indexOf);
						this.focusedPet.focused = false;
						this.focusedPet = focusedPet;
						focusedPet.focused = true;
						break;
					}
				}
			} else if (this.gridMode) {
				// The tap grid has screenWidth / 24 columns and 8 rows. Row r covers y from
				// screenHeight - bottomBarHeight - 24r over 24 pixels; with height 320 and a bar
				// of 20, row 1 spans 276 to 300. Tapping the item's current cell runs the centre
				// command.
				final int n = Config.screenWidth / 24;
				for (int n2 = 1; n2 <= 8; ++n2) {
					for (int n3 = 1; n3 <= n; ++n3) {
						if (Config.isPointerIn(n3 * 24, Config.screenHeight - Config.bottomBarHeight - n2 * 24, 24, 24)) {
							if (this.focusedItem.column == n3 && this.focusedItem.row == n2) {
								centerCommand.action.invoke();
								return;
							}
							this.focusedItem.column = (short) n3;
							this.focusedItem.row = (short) n2;
							return;
						}
					}
				}
			} else if (this.itemSelectMode) {
				for (int j = 0; j < this.foods.size(); ++j) {
					final TimedItem item;
					if (Config.isPointerIn((item = (TimedItem) this.foods.elementAt(j)).column * 24, Config.screenHeight - Config.bottomBarHeight - item.row * 24, 24, 24)) {
						this.focusedItem.focused = false;
						this.focusedItem = item;
						this.focusedItem.focused = true;
						return;
					}
				}
			}
		}

		if (Config.keys[8]) {
			if (this.gridMode) {
				// Rows count upward from the bottom bar, so lowering row moves the item down the
				// screen; the row is clamped to 1 through 8.
				--this.focusedItem.row;
				if (this.focusedItem.row <= 0) {
					this.focusedItem.row = 1;
				}
			}
			Config.keys[8] = false;
		} else if (Config.keys[2]) {
			if (this.gridMode) {
				++this.focusedItem.row;
				if (this.focusedItem.row > 8) {
					this.focusedItem.row = 8;
				}
			}
			Config.keys[2] = false;
		} else if (Config.keys[4]) {
			if (this.gridMode) {
				--this.focusedItem.column;
				if (this.focusedItem.column <= 0) {
					this.focusedItem.column = 1;
				}
			} else if (this.itemSelectMode) {
				this.focusedItem.focused = false;
				int indexOf = this.foods.indexOf(this.focusedItem);
				if (--indexOf < 0) {
					// Item focus wraps from the first item to the last.
					indexOf = this.foods.size() - 1;
				}
				this.focusedItem = (TimedItem) this.foods.elementAt(indexOf);
				this.focusedItem.focused = true;
			} else if (this.petSelectMode && this.pets.size() > 1) {
				this.focusedPet.focused = false;
				// Pet focus follows sortedPets order and wraps. The copy found there is mapped
				// back to the live pet through pets.indexOf, which depends on Pet's equals.
				int indexOf = this.sortedPets.indexOf(this.focusedPet);
				if (--indexOf < 0) {
					indexOf = this.sortedPets.size() - 1;
				}
				final Pet focusedPet2 = (Pet) this.sortedPets.elementAt(indexOf);
				this.focusedPet = (Pet) this.pets.elementAt(this.pets.indexOf(focusedPet2));
				this.focusedPet.focused = true;
			}
			Config.keys[4] = false;
		} else if (Config.keys[6]) {
			if (this.gridMode) {
				++this.focusedItem.column;
				// Stops a column whose x would pass screenWidth - 24; with width 240 the highest
				// column is 9.
				if (this.focusedItem.column * 24 > Config.screenWidth - 24) {
					--this.focusedItem.column;
				}
			} else if (this.itemSelectMode) {
				this.focusedItem.focused = false;
				int indexOf = this.foods.indexOf(this.focusedItem);
				indexOf++;
				if (indexOf >= this.foods.size()) {
					indexOf = 0;
				}
				this.focusedItem = (TimedItem) this.foods.elementAt(indexOf);
				this.focusedItem.focused = true;
			} else if (this.petSelectMode && this.pets.size() > 1) {
				this.focusedPet.focused = false;
				int indexOf = this.sortedPets.indexOf(this.focusedPet);
				indexOf++;
				if (indexOf >= this.pets.size()) {
					indexOf = 0;
				}
				final Pet focusedPet3 = (Pet) this.sortedPets.elementAt(indexOf);
				this.focusedPet = (Pet) this.pets.elementAt(this.pets.indexOf(focusedPet3));
				this.focusedPet.focused = true;
			}
			Config.keys[6] = false;
		}
		super.handleInput();
	}
	
	/**
	 * Scrolls the toast text left 1 pixel per frame inside a strip at y 20, 18 pixels tall. Once
	 * fully off the left edge it restarts from the right edge, and after 1000 frames the text is
	 * cleared.
	 */
	public final void drawToast(final Graphics graphics) {
		graphics.setClip(70, 20, Config.screenWidth - 70, 18);
		Hud.drawPanel(graphics, 70, 18, Config.screenWidth - 70, 32, 1, 0, 0);
		Text.drawString(graphics, BaseScreen.toastText, BaseScreen.toastX, 30, 16777215, 6);
		BaseScreen.toastAge++;
		BaseScreen.toastX -= 1;
		if (BaseScreen.toastX <= -BaseScreen.toastWidth) {
			BaseScreen.toastX = Config.screenWidth;
		}
		if (BaseScreen.toastAge > 1000) {
			BaseScreen.toastAge = 0;
			BaseScreen.toastText = null;
		}
	}
	
	/**
	 * Applies a purchase: money and experience first, then an avatar for type 4 or a DataStore
	 * item for any other nonzero type; type 0 only changes money and experience here.
	 */
	public static void addBoughtItem(final byte b, final short n, final short n2, final byte currency, final int n3, final int n4) {
		NuoiThuMidlet.player.updateMoney(n3, currency);
		NuoiThuMidlet.player.exp += n4;
		if (b == 4) {
			final AvatarItem avatar = new AvatarItem(n);
			avatar.count = 1;
			avatar.id = n;
			DataStore.getInstance().avatars.addElement(avatar);
			return;
		}
		if (b != 0) { 
			DataStore.getInstance().addItem(b, n, n2);
		}
	}


	/**
	 * Stores and shows the friend list; the chat and visit keys are offered only when the list has
	 * entries.
	 */
	public final void showFriendList(final Vector vector) {
		DataStore.getInstance().friends = vector;
		ItemListPopup.getInstance().setItems(vector);

		Command chatCommand = null;
		Command visitCommand = null;

		if (vector.size() > 0) {
			chatCommand = new Command("Chat", new RefreshFriendsAction(this));
			visitCommand = new Command("Thăm nhà", new AddFriendAction(this));
		}

		Command menuCommand = new Command("Menu", new FriendOptionsAction(this));
		ItemListPopup.getInstance().show("Bạn bè", menuCommand, chatCommand, visitCommand);
		Config.closeDialogs();
	}
	
	/**
	 * Counts unread notices only while the chat screen is not showing and resets the count when it
	 * is; the message is always added to the chat log, and paint shows the count.
	 */
	public static void showNotice(int i, String s, String s1) {
		if (Config.currentScreen != ChatScreen.getInstance()) { 
			unreadCount++; // notice count
		} else {
			unreadCount = 0;
		}
		ChatScreen chatScreen = ChatScreen.getInstance();
		chatScreen.addMessage(i, s, s1);
	}
	/**
	 * An empty result keeps the previous search results and only shows "not found".
	 */
	public final void showSearchResults(final Vector vector) {
		if (vector.size() > 0) {
			Util.clear(DataStore.getInstance().searchResults);
			DataStore.getInstance().searchResults = vector;
			ItemListPopup.getInstance().setItems(vector);
			final Command befriendCommand = new Command("Kết bạn", new SendFriendRequestAction(this));
			ItemListPopup.getInstance().show("Tìm kiếm", null, befriendCommand, null);
			Config.closeDialogs();
		} else {
			Config.showMessage("Không tìm thấy bạn");
		}
	}

	public final void showDepositList(final Vector vector) {
		DataStore.getInstance().deposits = vector;
		ItemListPopup.getInstance().setItems(vector);
		final Command pickButton = new Command("Chọn", new SendMessageAction(this));
		Config.closeDialogs();
		ItemListPopup.getInstance().show("Nạp Tiền", null, pickButton, null);
	}
	
	/**
	 * The old diary list is cleared before it is replaced and shown.
	 */
	public static void showDiaryEntries(final Vector vector) {
		Config.closeDialogs();
		Util.clear(DataStore.getInstance().diary);
		DataStore.getInstance().diary = vector;
		ItemListPopup.getInstance().setItems(vector);
		ItemListPopup.getInstance().show("Nhật ký", null, null, null);
	}
	
	/**
	 * Shows the ranking titled by rankType; for other values the list items are set but no popup
	 * opens, and dialogs still close.
	 */
	public final void showRanking(final Vector vector) {
		ItemListPopup.getInstance().setItems(vector);
		
		final Command chatCommand = new Command("Chat", new ReloadFriendsAction(this));
		final Command infoCommand = new Command("Xem thông tin", new ViewSelectedFriendAction(this));
		final Command closeCommand = new Command("Đóng", new ClearSelectionAction(this));
		if (this.rankType == 0) {
			ItemListPopup.getInstance().show("Cấp độ", closeCommand, chatCommand, infoCommand);
		} else if (this.rankType == 1) {
			ItemListPopup.getInstance().show("Top đại gia gold", closeCommand, chatCommand, infoCommand);
		} else if (this.rankType == 2) {
			ItemListPopup.getInstance().show("Top đại gia dina", closeCommand, chatCommand, infoCommand);
		}
		Config.closeDialogs();
	}
	
	/**
	 * Creates the reward popup lazily and shows it titled with the quest number n.
	 */
	public static void showQuest(final short n, final Vector vector, final short n2, final short n3, final short n4, final Vector vector2) {
		if (RewardPopup.instance == null) {
			RewardPopup.instance = new RewardPopup();
		}
		RewardPopup.instance.show(new StringBuffer().append("Nhiệm vụ ").append(n).toString(), vector, vector2, n2, n3, n4, null, null);
		Config.closeDialogs();
	}
	
	/**
	 * Adds every reward item to DataStore before the reward dialog opens; the OK action receives
	 * n2, n3 and n4.
	 */
	public final void confirmPetList(final short n, final short n2, final short n3, final short n4, final Vector vector) {
		final int size = vector.size();
		for (int i = 0; i < size; ++i) {
			final InventoryItem item = (InventoryItem) vector.elementAt(i);
			DataStore.getInstance().addItem(item.type, (short) item.id, (short) item.count);
		}
		Config.showReward(n, n2, n3, n4, vector, new Command("OK", new RewardOkAction(this, n2, n3, n4)));
	}
	
	/**
	 * Only type 0 adds a pet, and money and experience change only in that case. The new pet is
	 * named "species name id", its hp is one below the species maximum, and it walks to a random
	 * point at least 20 pixels inside the same roam box loadPets uses.
	 */
	public final void addBoughtPet(final byte b, final short n, final short level, final byte stage, final byte currency, final int n2, final int n3) {
		if (b == 0) {
			final Pet pet;
			(pet = new Pet(n)).id = level;
			pet.name = new StringBuffer().append(pet.species.name)
					.append(" ").append(pet.id).toString();
			pet.stage = stage;
			pet.highlighted = true;
			pet.hungry = true;
			pet.hp = pet.species.maxHp - 1;
			pet.tick = 0;
			Backdrop.instance.setCurrentMap(1);
			final int n4 = 24 * Backdrop.instance.tileMap.rows;
			final int n5 = Config.screenHeight - (n4 << 1) / 3 + 10;
			pet.areaX = 50;
			pet.areaY = n5 + 35;
			pet.areaHeight = (n4 << 1) / 3 - Config.bottomBarHeight - 45;
			pet.areaWidth = Config.screenWidth - 70;
			pet.moveTo(new Waypoint(pet.areaX + Util.random(20, pet.areaWidth),
					pet.areaY + Util.random(20, pet.areaHeight)));
			// The first pet added to an empty own home becomes the player's figure.
			if (this.mode == NuoiThuMidlet.player.id && this.pets.size() == 0) {
				NuoiThuMidlet.player.figure = pet;
			}
			this.pets.addElement(pet);
			this.rebuildSortedPets();
			NuoiThuMidlet.player.updateMoney(n2, currency);
			NuoiThuMidlet.player.exp += n3;
		}
	}
	/**
	 * Feeding result: sets the pet's hp, clears hungry, floats the new hp and adds count of item
	 * type 1 with id petId. If the pet is not found, nothing changes, the inventory included.
	 */
	public final void showPetStat(final short n, final short level, final short hp, final short petId, final short count) {
		// Debug print of the item id.
		System.out.println(petId);
		final Pet petById;
		if ((petById = this.findPet(n, level)) != null) {
			petById.hp = hp;
			petById.hungry = false;
			final FloatingText floatingText = new FloatingText();
			floatingText.show(new StringBuffer().append(hp).toString(), petById.position.x, petById.position.y, 65280, 0);
			DataStore.getInstance().addItem(1, petId, count);
		}
	}
	
	/**
	 * Linear search of the live pets by species id n and pet id n2; it returns the first match or
	 * null.
	 */
	private Pet findPet(final short n, final short n2) {
		for (int i = 0, size = this.pets.size(); i < size; ++i) {
			final Pet pet = (Pet) this.pets.elementAt(i);
			if (pet.id == n2 && pet.species.id == n) {
				return pet;
			}
		}
		return null;
	}
	
	/**
	 * Events for a home other than the one shown are ignored.
	 */
	public final void clearPetHighlight(final int n, final short n2, final short n3) {
		if (n != this.mode) {
			return;
		}
		final Pet pet;
		if ((pet = this.findPet(n2, n3)) != null) {
			pet.highlighted = false;
		}
	}
	/**
	 * b == 0 is a price quote and opens a sell confirmation; any other b completes the sale by
	 * crediting n3 gold and removing the pet, then resyncs sortedPets.
	 */
	public final void sellPet(final byte b, final short n, final short n2, final short n3) {
		final Pet pet;
		if ((pet = this.findPet(n, n2)) != null) {
			if (b == 0) {
				final ConfirmSellAction confirmSell = new ConfirmSellAction(this, n, n2);
				Config.showConfirm(new StringBuffer().append("Giá ").append(pet.name)
						.append(" là ").append(n3).append(" gold. ").append("Bạn có muốn bán?")
						.toString(), confirmSell);
			} else {
				final FloatingText floatingText;
				(floatingText = new FloatingText()).show(new StringBuffer().append(n3)
						.toString(), pet.position.x, pet.position.y, 65280, 0);
				NuoiThuMidlet.player.addMoney(n3, 0);
				this.pets.removeElement(pet);
				this.rebuildSortedPets();
			}
		}
	}
	/**
	 * Uses one medicine (type 2, id n4). Ids of 4 or more set boost on the live pet and on its
	 * copy in sortedPets, because the copies are separate objects. Lower ids set sickness and show
	 * a notice.
	 */
	public final void updatePetMood(final short n, final short n2, final short n3, final short n4) {
		final Pet pet;
		if ((pet = this.findPet(n, n2)) != null) {
			DataStore.getInstance().addItem(2, n4, -1);
			if (n4 >= 4) {
				pet.boost = n3;
				for (int i = 0; i < this.sortedPets.size(); ++i) {
					final Pet pet2;
					if ((pet2 = (Pet) this.sortedPets.elementAt(i)).species.id == n && pet2.id == n2) {
						pet2.boost = n3;
					}
				}
			} else {
				pet.sickness = n3;
				final HealedPetView preview;
				(preview = new HealedPetView(this, pet.species.id)).name = pet.name;
				final Command exitButton = new Command("Thoát", new ShowCareMenuAction(this));
				MessagePopup.getInstance().show("Thông báo", 160, 160, preview, null, exitButton, null);
			}
		}
	}

	/**
	 * Floats the harvested gold over the pet and credits it to the player; unknown pets are
	 * ignored.
	 */
	public final void showGoldGain(final short n, final short n2, final int a) {
		final Pet pet;
		if ((pet = this.findPet(n, n2)) != null) {
			final Pet pet2 = pet;
			final int n3 = a;
			final FloatingText floatingText = new FloatingText();
			floatingText.show(new StringBuffer().append("+").append(n3).toString(), pet2.position.x, pet2.position.y, 65280, 0);
			NuoiThuMidlet.player.addMoney(a, 0);
			// Harvested: "Thu hoạch" is not offered again until the pet has grown a new one.
			pet.canCraft = false;
		}
	}
	
	/**
	 * Swaps avatars: n is taken from storage, the current avatar (id 1 when none is set) goes back
	 * into storage, and then n is applied.
	 */
	public static void changeAvatar(final short n) {
		DataStore.getInstance().removeAvatar(n);
		final Fighter f = NuoiThuMidlet.player;
		final AvatarItem ga;
		(ga = new AvatarItem((short) ((f.avatar != null) ? f.avatar.id : 1))).id = ga.template.id;
		ga.count = 1;
		DataStore.getInstance().avatars.addElement(ga);
		NuoiThuMidlet.player.setAvatar(n);
		Config.showMessage("Bạn đã đổi avatar thành công");
	}
	
	/**
	 * Only type 3 counts; the decor goes to storage, not to the placed list, and money and
	 * experience change only then.
	 */
	public static void addBoughtDecor(final byte b, final short n, final short n2, final byte currency, final int n3, final int n4) {
		if (b == 3) {
			final TimedItem timedItem;
			(timedItem = new TimedItem(n)).id = n2;
			timedItem.name = new StringBuffer().append(timedItem.template.name)
					.append(" ").append(timedItem.id).toString();
			timedItem.count = 1;
			DataStore.getInstance().addDecor(timedItem);
			NuoiThuMidlet.player.updateMoney(n3, currency);
			NuoiThuMidlet.player.exp += n4;
		}
	}

	/**
	 * Server reply to placing focusedItem. (-1, -1) only closes dialogs and leaves placement state
	 * as it was.
	 */
	public final void placeFood(final short n, final short n2) {
		Config.closeDialogs();
		if (n == -1 && n2 == -1) {
			return;
		}
		if (!this.foods.contains(this.focusedItem)) {
			this.foods.addElement(this.focusedItem);
		}
		final TimedItem focusedItem = this.focusedItem;
		// baseY is the cell's top y; with height 320, a bar of 20 and row 3 it is 228, and paint
		// adds the body height to get the bottom edge.
		focusedItem.baseY = Config.screenHeight - Config.bottomBarHeight - focusedItem.row * 24;
		this.foods = sortItems(this.foods);
		// A placed item leaves the storage list so it is not shown in both places.
		DataStore.getInstance().items.removeElement(this.focusedItem);
		this.focusedItem.focused = false;
		this.focusedItem = null;
		this.gridMode = false;
		centerCommand = null;
		centerCommand = this.pickButton;
		rightCommand = null;
	}

	/**
	 * Prepares a new spin: speed 2, counters cleared, a new random spinLimit, and the soft keys
	 * "Quay" and "Không". rollActive stays false, so updateLogic does not turn the wheel until it
	 * is set.
	 */
	public final void startSpin() {
		spinSpeed = 2;
		spinFrames = 0;
		spinEnding = false;
		spinning = true;
		rollActive = false;
		centerCommand = spinButton;
		rightCommand = noButton;
		spinLimit = Util.random(20, 30);
	}

	/**
	 * Draws the wheel centred on the bottom bar's top edge and eight slots on a ring 10 pixels
	 * inside it, each offset 22.5 degrees and turned by spinAngle.
	 */
	private void paintWheel(final Graphics graphics) {
		if (spinning) {
			int centerY = Config.screenHeight - Config.bottomBarHeight;
			int centerX = Config.centerX;
			int baseRadius = Config.wheelSize >> 1;
			Hud.drawWheel(graphics, centerX - baseRadius, centerY - baseRadius, spinAngle);
			baseRadius -= 10;
			// Slot from the angle: 0 to 44 gives 1, and 315 to 359 gives 8.
			int selectedSlot = (spinAngle / 45) + 1;
			if (spinEnding) {
				centerCommand = continueButton;
				rightCommand = noButton;
				// At the end the slot number is remapped to the one drawn under the marker: 1→4,
				// 5→8, 4→1, 8→5, 2→3, 6→7, 3→2, 7→6. For example, stopping at 202 degrees gives
				// slot 5, which becomes 8.
				switch (selectedSlot) {
					case 1:
					case 5:
						selectedSlot += 3;
						break;
					case 8:
					case 4:
						selectedSlot += -3;
						break;
					case 2:
					case 6:
						selectedSlot += 1;
						break;
					default:
						selectedSlot += -1;
						break;
				}
			}
			for (int k = 0; k < 8; ++k) {
				int slotX = (int) (Math.sin(Math.PI / 8 + k * 45 * Math.PI / 180 + spinAngle * Math.PI / 180) * baseRadius + centerX);
				int slotY = (int) (Math.cos(Math.PI / 8 + k * 45 * Math.PI / 180 + spinAngle * Math.PI / 180) * baseRadius + centerY);
				// The chosen slot shows the reward sprite instead of the slot image, and continue
				// skips the slot image. spinFrames, starting at 100, grows each frame, so bursts
				// fire at counts such as 101, 102 and 200.
				if (spinEnding && selectedSlot == k + 1) {
					spinFrames++;
					if (spinFrames % 100 == 0) {
						spawnEffect(slotX, slotY);
					}
					if (spinFrames % 101 == 0) {
						spawnEffect(slotX, slotY);
					}
					if (spinFrames % 102 == 0) {
						spawnEffect(slotX, slotY);
					}
					// rewardType: 0=pet, 1=food, 2=medicine, 3=decor, 4=avatar
					switch (rewardType) {
						case 0:
							Assets.instance.rewardSprites.draw(1, slotX, slotY, 0, 3, graphics);
							continue;
						case 1:
							Assets.instance.rewardSprites.draw(6, slotX, slotY, 0, 3, graphics);
							continue;
						case 2:
							Assets.instance.medicineSprites.draw(2, slotX, slotY, 0, 3, graphics);
							continue;
						case 3:
							Assets.instance.rewardSprites.draw(5, slotX, slotY, 0, 3, graphics);
							continue;
						case 4:
							Assets.instance.rewardSprites.draw(3, slotX, slotY, 0, 3, graphics);
							continue;
						default:
							Assets.instance.extraSprites.draw(8, slotX, slotY, 0, 3, graphics);
							continue;
					}
				}
				graphics.drawImage(Assets.instance.wheelSlotImage, slotX, slotY, Graphics.HCENTER | Graphics.VCENTER);
				graphics.setColor(16711680);
			}
		}
	}

	/**
	 * Spawns one celebration burst at (x, y): three spinning effects and five particles thrown
	 * upward.
	 */
	private static void spawnEffect(int x, int y) {
		new SpinEffect().start(x, y, Util.random(36, 72), 50);
		new Effect();
		new Effect().setupWithSpeed(x, y, Util.randomBelow(4), Util.random(-8, -5), (byte) 20, (byte) 9);
		new Effect().setupWithSpeed(x, y, Util.randomBelow(4), Util.random(-8, -5), (byte) 20, (byte) 10);
		new Effect().setupWithSpeed(x, y, Util.randomBelow(4), Util.random(-8, -5), (byte) 20, (byte) 12);
		new Effect().setupWithSpeed(x, y, Util.randomBelow(4), Util.random(-8, -5), (byte) 20, (byte) 11);
		new Effect().setupWithSpeed(x, y, Util.randomBelow(4), Util.random(-8, -5), (byte) 20, (byte) 9);
		new SpinEffect().start(x, y, Util.random(36, 72), 20);
		new SpinEffect().start(x, y, Util.random(36, 72), 20);
	}

	/**
	 * Offers a two-choice popup priced in gold and in dina, each bound to its own action with its
	 * amount.
	 */
	public final void showPayOptions(final int goldAmount, final int dinaAmount) {
		Config.closeDialogs();

		final Vector vector;
		(vector = new Vector()).addElement(new Command(
				new StringBuffer().append(goldAmount).append(" gold").toString(),
				new BuyWithCoinsAction(this, goldAmount)));
		vector.addElement(new Command(
				new StringBuffer().append(dinaAmount).append(" dina").toString(),
				new BuyWithGemsAction(this, dinaAmount)));
		Config.popupMenu.show(vector, 1);
	}

	/**
	 * Wheel angle in degrees; paint and the stop test read it.
	 */
	private int spinAngle = 0;
	/**
	 * Degrees added per frame.
	 */
	private int spinSpeed = 2;
	private int spinFrames = 0;
	/**
	 * Frame count where the speed-up ends and the slow-down begins.
	 */
	private int spinLimit = Util.random(20, 30);
	short counter;
	/**
	 * Set when the wheel stops; paint then highlights the chosen slot and shows "Tiếp tục".
	 */
	private boolean spinEnding = false;
	boolean spinning = false;
	boolean rollActive = false;
	/**
	 * Reward fields read when the wheel stops; rewardLevel serves as the new pet or decor id, and
	 * rewardValue as the new pet's stage.
	 */
	private byte rewardType;
	private short rewardId;
	private short rewardCount;
	private short rewardLevel;
	private short rewardValue;

	/**
	 * Stores the spin reward; it has to be called before the wheel stops, because the reward is
	 * applied at that moment.
	 */
	public final void setReward(final byte b, final short n, final short n2, final short n3, final short n4) {
		this.rewardType = b;
		this.rewardId = n;
		this.rewardCount = n2;
		this.rewardLevel = n3;
		this.rewardValue = n4;
	}

	/**
	 * Stores the URL and asks the platform to open it, then logs out and ends the MIDlet; if the
	 * platform throws ConnectionNotFoundException, only the trace is printed and the game keeps
	 * running.
	 */
	public final void openUrl(final String i) {
		DataStore.getInstance().url = i;
		try {
			NuoiThuMidlet.instance.platformRequest(i);
			leaveHome();
			NuoiThuMidlet.instance.notifyDestroyed();
		} catch (ConnectionNotFoundException connectionNotFoundx) {
			connectionNotFoundx.printStackTrace();
		}
	}

	/**
	 * Static accessors let other classes in the package read the private commands and saved
	 * offsets.
	 */
	static Command getPickButton(PetHomeScreen screen) {
		return screen.pickButton;
	}

	static Command getCloseButton(PetHomeScreen screen) {
		return screen.closeButton;
	}

	static Command getSetButton(PetHomeScreen screen) {
		return screen.setButton;
	}

	static Command getChooseButton(PetHomeScreen screen) {
		return screen.chooseButton;
	}

	static Command getExitButton(PetHomeScreen screen) {
		return screen.exitButton;
	}

	static Command getCancelButton(PetHomeScreen screen) {
		return screen.cancelButton;
	}

	static Command getPetButton(PetHomeScreen screen) {
		return screen.petButton;
	}

	static Command getDecorButton(PetHomeScreen screen) {
		return screen.decorButton;
	}

	static Command getGameButton(PetHomeScreen screen) {
		return screen.gameButton;
	}

	static Command getFriendsButton(PetHomeScreen screen) {
		return screen.friendsButton;
	}

	static Command getTaskButton(PetHomeScreen screen) {
		return screen.taskButton;
	}

	static Command getFeedButton(PetHomeScreen screen) {
		return screen.feedButton;
	}

	static Command getInfoButton(PetHomeScreen screen) {
		return screen.infoButton;
	}

	static Command getDressButton(PetHomeScreen screen) {
		return screen.bathButton;
	}

	static Command getHealButton(PetHomeScreen screen) {
		return screen.healButton;
	}

	static Command getSellButton(PetHomeScreen screen) {
		return screen.sellButton;
	}

	static Command getCraftButton(PetHomeScreen screen) {
		return screen.craftButton;
	}

	static Command getDuelButton(PetHomeScreen screen) {
		return screen.duelButton;
	}

	static Command getEnglishButton(PetHomeScreen screen) {
		return screen.englishButton;
	}

	static Command getLotteryButton(PetHomeScreen screen) {
		return screen.lotteryButton;
	}

	static Command getDiceButton(PetHomeScreen screen) {
		return screen.diceButton;
	}

	static Command getGuessButton(PetHomeScreen screen) {
		return screen.guessButton;
	}

	static Command getMenuButton(PetHomeScreen screen) {
		return screen.menuButton;
	}

	static Command getHomeButton(PetHomeScreen screen) {
		return screen.homeButton;
	}

	static int getOffsetX(PetHomeScreen screen) {
		return screen.offsetX;
	}

	static int getOffsetY(PetHomeScreen screen) {
		return screen.offsetY;
	}

	static void setOffsetX(PetHomeScreen screen, int offsetX) {
		screen.offsetX = offsetX;
	}

	static void setOffsetY(PetHomeScreen screen, int offsetY) {
		screen.offsetY = offsetY;
	}

	/**
	 * Drops the chat table and the singleton; cinitclone must run again before loadPets or
	 * updateLogic touch messages.
	 */
	public static void clears() {
		messages = null;
		instance = null;
	}
}
