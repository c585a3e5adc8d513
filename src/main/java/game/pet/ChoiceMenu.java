/*
 * A singleton popup that lists pets over the screen that opened it. When it is opened without a
 * left command, it walks the player through picking two pets to breed. show records the parent
 * screen and builds four commands. FirstOptionAction stores the first pick in chosenIndex and
 * chosen, SecondOptionAction adds the second pick and narrows items to chosen, RetryOptionAction
 * calls cancel to restore allItems, and BackAction sends the pair. chosenIndex is -1 in plain list
 * mode, -2 while picking with nothing chosen, and the index of the first pick once one is made.
 */
package game.pet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

public final class ChoiceMenu extends BaseScreen {

   private static ChoiceMenu instance;
   /**
    * Rows currently shown: normally allItems, but replaced by the chosen list after the second
    * pick.
    */
   private Vector items = null;
   private String title;
   private BaseScreen parent;
   private Command firstOption;
   Command secondOption;
   Command backOption;
   Command retryOption;
   public int chosenIndex = -1;
   /**
    * Pets picked so far, in pick order; a new vector is created only when show runs in picking
    * mode.
    */
   public Vector chosen = null;
   /**
    * The full list from setItems, restored by cancel.
    */
   private Vector allItems = null;

   static {
      Static.regClass(1);
      cinitclone();
   }

   public ChoiceMenu() {
   }

   public static ChoiceMenu getInstance() {
      if (instance == null) {
         instance = new ChoiceMenu();
      }

      return instance;
   }

   public void show(String title, int x, int y, Command center, Command firstCmd, Command secondCmd) {
      this.title = title;
      this.width = 160;
      this.height = 160;
      // Centres the fixed 160 by 160 panel; on a 240 by 320 screen that puts it at 40, 80.
      this.contentX = (Config.screenWidth - this.width) / 2;
      this.contentY = (Config.screenHeight - this.height) / 2;
      // The screen that is active now becomes the backdrop: it is painted and updated beneath the
      // popup and re-entered by hide.
      this.parent = Config.currentScreen;
      this.chosenIndex = -1;
      this.selectedIndex = 0;
      this.centerCommand = null;
      this.centerCommand = null;
      this.rightCommand = null;
      this.rightCommand = secondCmd;
      this.leftCommand = null;
      // No left command supplied means picking mode: start with an empty chosen list and offer the
      // first-pick command.
      if (firstCmd == null) {
         this.chosen = new Vector();
         this.chosenIndex = -2;
         this.firstOption = new Command("Chọn 1", new FirstOptionAction(this));
         this.secondOption = new Command("Chọn 2", new SecondOptionAction(this));
         this.retryOption = new Command("Chọn lại", new RetryOptionAction(this));
         this.backOption = new Command("Lai", new BackAction(this));
         this.leftCommand = this.firstOption;
      } else {
         this.leftCommand = firstCmd;
      }

      super.onEnter();
   }

   public void hide() {
      this.leftCommand = null;
      this.centerCommand = null;
      this.rightCommand = null;
      this.parent.onEnter();
   }

   public void cancel() {
      // Clears both picks and returns to the full list with the first-pick command, as at the
      // start of picking mode.
      this.chosen.removeAllElements();
      this.chosenIndex = -2;
      this.selectedIndex = 0;
      this.items = this.allItems;
      this.leftCommand = this.firstOption;
      this.centerCommand = null;
      this.refresh();
   }

   public void setItems(Vector petList) {
      // Both views get the same list, so a later cancel restores it.
      this.items = petList;
      this.allItems = petList;
      this.refresh();
   }

   public void refresh() {
      // Content height is 40 pixels per row; for example, 12 pets give 480 pixels for the scroll
      // bar and the navigator.
      ScrollBar.getInstance().setup(Config.screenHeight - 180, this.items.size() * 40, Layout.scrollY);
      Config.navigator.setupScroll(20, softKeyHeight + 100, Config.screenWidth - 40, 40, Config.screenWidth - 40, this.items.size() * 40, Config.screenWidth - 40, Config.screenHeight - softKeyHeight * 3 - 100, this.items.size());
   }

   public void updateLogic() {
      ScrollBar.getInstance().update(Layout.scrollY, Layout.scrollTarget);
      this.parent.updateLogic();
   }

   public void paint(Graphics g) {
      // Resets translation and clip to the whole screen before painting the parent underneath,
      // since earlier drawing may have left an offset.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      this.parent.paint(g);
      Hud.drawPanel(g, this.title, this.contentX, this.contentY, this.width, this.height, 10216959, 3968448);
      g.translate(0, this.contentY + softKeyHeight + 5);
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      ScrollBar.getInstance().draw(g, this.contentX + this.width - 5, 20);
      // pageRange gives the first row to draw in x and the exclusive end in y; drawing starts at
      // that row's offset of 40 pixels per row.
      PetSlot x = Config.pageRange(Layout.scrollY - 20, 40, this.items.size(), 1, Config.screenHeight - 60);
      int y = 0 + 40 * x.x;
      g.setClip(0, 0, Config.screenWidth, this.height - 10);
      g.translate(0, -Layout.scrollY);

      for(int i = x.x; i < x.y; ++i) {
         Pet p = (Pet)this.items.elementAt(i);
         // Style 0 marks the cursor row; once a first pick exists, style 2 marks the picked row
         // and style 1 the rest.
         if (this.chosenIndex < 0) {
            p.drawRow(g, this.contentX + 5, y, i == this.selectedIndex?0:1);
         } else {
            p.drawRow(g, this.contentX + 5, y, i == this.selectedIndex?0:(i == this.chosenIndex?2:1));
         }

         y += 40;
      }

      super.paint(g);
   }

   public Item getSelected() {
      // Returns null when the cursor is outside the list, as on an empty list.
      return this.selectedIndex >= 0 && this.selectedIndex < this.items.size()?(Item)this.items.elementAt(this.selectedIndex):null;
   }

   public void drawToast(Graphics g) {
   }

   public void handleInput() {
      int i;
      // When moving up would land on the first pick, the cursor and navigator are put on that row
      // before the base handler sees the key; from row 0 of five rows the target wraps to row 4.
      if ((Config.keys[4] || Config.keys[2]) && this.chosenIndex >= 0) {
         i = this.selectedIndex - 1;
         if (i < 0) {
            i = this.items.size() - 1;
         }

         if (i == this.chosenIndex) {
            this.setSelectedIndex(i);
            Config.navigator.select(i);
         }
      }

      // Moving down onto the first pick does the same. next always works out to chosenIndex: for
      // chosenIndex 4 of five rows it is 0, minus one, wrapped back to 4.
      if ((Config.keys[6] || Config.keys[8]) && this.chosenIndex >= 0) {
         i = (this.selectedIndex + 1) % this.items.size();
         if (i == this.chosenIndex) {
            int next = (this.chosenIndex + 1) % this.items.size();
            this.setSelectedIndex(this.chosenIndex);
            --next;
            if (next < 0) {
               next = this.items.size() - 1;
            }

            Config.navigator.select(next);
         }
      }

      super.handleInput();
   }

   public Vector getChosen() {
      return this.chosen;
   }

   /**
    * Static accessors let the option actions read and replace the private items list.
    */
   static Vector getItems(ChoiceMenu instance) {
      return instance.items;
   }

   static void setItemsOf(ChoiceMenu instance, Vector petList) {
      instance.items = petList;
   }

   public static void cinitclone() {
   }

   /**
    * Drops the singleton so the next getInstance builds a fresh menu.
    */
   public static void clears() {
      instance = null;
   }
}
