package game.pet;

import game.pet.main.Config;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Shop and storage screen: five tabs (pets, foods, medicines, decors, avatars), one 40 px row per
 * item. Left and right change the tab, up and down the row. The centre command given to setTabs
 * acts on the selected row; the left command (set by the home screen) switches between shop and
 * storage; "Đóng" returns home. While quantityMode is on, up and down change the quantity instead.
 */
public final class GameState extends BaseScreen implements Action {
   private static GameState instance;
   private static String[] tabNames;
   /**
    * True for storage, false for the shop; decides what the centre command opens.
    */
   public boolean online;
   public int tabIndex;
   public int focusIndex;
   public int quantity = 1;
   public boolean quantityMode;
   private boolean pickerVisible;
   /**
    * Off while a popup menu over this screen takes the keys.
    */
   public boolean inputEnabled = true;
   /**
    * Where the item menu for the selected row opens, set as the row is drawn.
    */
   public int cursorX;
   public int cursorY;
   private Vector[] tabs;
   private int firstRow;
   private Command closeCommand = new Command("Đóng", this);

   static {
      Static.regClass(4);
      cinitclone();
   }

   public static void cinitclone() {
      tabNames = new String[] { "Thú nuôi", "Thức ăn", "Thuốc", "Trang trí", "Avatar" };
      instance = null;
   }

   public static void clears() {
      tabNames = null;
      instance = null;
   }

   public static GameState getInstance() {
      if (instance == null) {
         instance = new GameState();
      }
      return instance;
   }

   /**
    * Shows the given lists, one per tab, with pick as the centre command, on the first row; the
    * caller sets tabIndex (and focusIndex) afterwards.
    */
   public final void setTabs(Vector[] tabs, Command pick) {
      this.tabs = tabs;
      this.centerCommand = pick;
      this.rightCommand = this.closeCommand;
      this.focusIndex = 0;
      this.firstRow = 0;
      this.setInputEnabled(false);
      this.inputEnabled = true;
   }

   /**
    * The selected row of the current tab, or null when the tab is empty.
    */
   public final Item getSelectedItem() {
      if (this.tabs == null || this.tabIndex < 0 || this.tabIndex >= this.tabs.length) {
         return null;
      }
      Vector items = this.tabs[this.tabIndex];
      if (items == null || this.focusIndex < 0 || this.focusIndex >= items.size()) {
         return null;
      }
      return (Item) items.elementAt(this.focusIndex);
   }

   public final boolean isQuantityMode() {
      return this.quantityMode;
   }

   public final void showQuantityPicker(boolean visible) {
      this.pickerVisible = visible;
   }

   /**
    * Turns the quantity input on or off; the buy actions turn it off once the purchase menu
    * closes, so the next "Chọn" asks for a quantity again.
    */
   public final void setInputEnabled(boolean enabled) {
      this.quantityMode = enabled;
      this.showQuantityPicker(enabled);
      this.quantity = 1;
   }

   /**
    * Stops key handling and drops keys already pressed; set inputEnabled to resume.
    */
   public final void disableInput() {
      this.inputEnabled = false;
      Config.resetKeys();
   }

   /**
    * "Đóng": leaves the quantity input first, otherwise returns to the home screen.
    */
   public final void invoke() {
      if (this.quantityMode) {
         this.setInputEnabled(false);
      } else {
         PetHomeScreen.getInstance().onEnter();
      }
   }

   public final void handleInput() {
      // Keys stay off while a popup menu over this screen is open (closing it with the menu's own
      // "Đóng" does not call back) and come back once it has closed.
      if (!this.inputEnabled) {
         this.inputEnabled = !Config.popupMenu.active;
         return;
      }
      if (this.tabs == null) {
         return;
      }
      int size = this.tabs[this.tabIndex] == null ? 0 : this.tabs[this.tabIndex].size();
      if (this.quantityMode) {
         if (Config.keys[2] || Config.keys[6]) {
            if (++this.quantity > 99) {
               this.quantity = 1;
            }
         } else if (Config.keys[8] || Config.keys[4]) {
            if (--this.quantity < 1) {
               this.quantity = 99;
            }
         }
      } else if (Config.keys[4] || Config.keys[6]) {
         this.tabIndex = (this.tabIndex + (Config.keys[4] ? this.tabs.length - 1 : 1)) % this.tabs.length;
         this.focusIndex = 0;
      } else if (size > 0 && Config.keys[2]) {
         this.focusIndex = (this.focusIndex + size - 1) % size;
      } else if (size > 0 && Config.keys[8]) {
         this.focusIndex = (this.focusIndex + 1) % size;
      }
      Config.keys[2] = Config.keys[4] = Config.keys[6] = Config.keys[8] = false;
      if (Config.pointerPressed && !this.quantityMode) {
         int tabWidth = (Config.screenWidth - 20) / this.tabs.length;
         for (int i = 0; i < this.tabs.length; ++i) {
            if (Config.isPointerIn(10 + i * tabWidth, 10, tabWidth, 24)) {
               this.tabIndex = i;
               this.focusIndex = 0;
               return;
            }
         }
         for (int row = this.firstRow; row < size; ++row) {
            if (Config.isPointerIn(10, 40 + (row - this.firstRow) * 40, Config.screenWidth - 20, 36)) {
               // A tap on the selected row picks it, as the centre key does.
               if (row == this.focusIndex && this.centerCommand != null) {
                  this.centerCommand.action.invoke();
               }
               this.focusIndex = row;
               return;
            }
         }
      }
   }

   /**
    * Tabs on top, the rows of the current tab below, and the quantity box over the bottom while
    * the quantity input is on.
    */
   public final void paint(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      g.setColor(3968448);
      g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
      if (this.tabs != null) {
         int tabWidth = (Config.screenWidth - 20) / this.tabs.length;
         for (int i = 0; i < this.tabs.length; ++i) {
            Hud.drawPanel(g, 10 + i * tabWidth, 10, tabWidth - 2, 24, 1, i == this.tabIndex ? 16575940 : 5334430, 2844041);
            Text.drawString(g, tabNames[i], 10 + i * tabWidth + tabWidth / 2, 22, i == this.tabIndex ? 3801118 : 16777215, 3);
         }
         Vector items = this.tabs[this.tabIndex];
         int rows = (Config.screenHeight - 40 - BaseScreen.softKeyHeight - 10) / 40;
         // The first drawn row follows the selection so that it stays in view.
         if (this.focusIndex < this.firstRow) {
            this.firstRow = this.focusIndex;
         } else if (this.focusIndex >= this.firstRow + rows) {
            this.firstRow = this.focusIndex - rows + 1;
         }
         if (items == null || items.size() == 0) {
            Text.drawString(g, this.online ? "Kho trống" : "Hết hàng", Config.centerX, Config.centerY, 16777215, 3);
         } else {
            int focusY = 40;
            for (int row = this.firstRow; row < items.size() && row < this.firstRow + rows; ++row) {
               int y = 40 + (row - this.firstRow) * 40;
               if (row == this.focusIndex) {
                  focusY = y;
                  Hud.drawHighlight(g, 10, y, Config.screenWidth - 20, 36);
                  // The item menu (two entries) opens under the row, kept above the soft keys.
                  this.cursorX = Config.centerX - 70;
                  this.cursorY = Math.min(y + 36, Config.screenHeight - BaseScreen.softKeyHeight - 60);
               }
               ((Item) items.elementAt(row)).paintRow(g, 10, y, Config.screenWidth - 20, 36, row == this.focusIndex);
            }
            // The focused entry's details box beside its row; only the kinds that have one draw it.
            Item focused = this.getSelectedItem();
            if (focused != null) {
               focused.drawInfoPanel(g, Config.centerX, focusY);
            }
         }
         if (this.pickerVisible) {
            int y = Config.screenHeight - BaseScreen.softKeyHeight - 50;
            Hud.drawPanel(g, Config.centerX - 60, y, 120, 30, 1, 16575940, 15879244);
            Text.drawString(g, new StringBuffer("Số lượng: ").append(this.quantity).toString(), Config.centerX, y + 15, 3801118, 3);
         }
      }
      super.paint(g);
   }
}
