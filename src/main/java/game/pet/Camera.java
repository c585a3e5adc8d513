package game.pet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * The popup menu over the current screen. While it is active its own soft keys replace the
 * screen's: "Chọn" runs the selected entry and "Đóng" closes it. show() lists text entries in a
 * box; showMenu() stacks icon entries upward from a point.
 */
public final class Camera {
   private static Camera instance;
   public boolean active;
   public boolean isOpen;
   public boolean visible;
   public boolean locked;
   public int x;
   public int y;
   public String title;
   public Command leftCommand;
   public Command centerCommand;
   public Command rightCommand;
   Vector items = new Vector();
   int selected;
   private int itemHeight;
   private boolean icons;

   static {
      Static.regClass(24);
   }

   public static Camera getInstance() {
      if (instance == null) {
         instance = new Camera();
      }
      return instance;
   }

   public static void clears() {
      instance = null;
   }

   private Camera() {
      this.leftCommand = new Command("Chọn", new MenuPickAction(this));
      this.centerCommand = new Command("", this.leftCommand.action);
      this.rightCommand = new Command("Đóng", new MenuCloseAction(this));
   }

   /**
    * Opens a text menu centred above the soft keys, with entry selected chosen.
    */
   public void show(Vector commands, int selected) {
      this.open(commands, selected, false);
      this.title = null;
      this.itemHeight = Text.font.getHeight() + 8;
      this.x = Config.centerX - 70;
      this.y = Config.screenHeight - BaseScreen.softKeyHeight - 30 - commands.size() * this.itemHeight;
   }

   /**
    * Opens an icon menu: the first entry sits at x, y and each next one itemHeight above it.
    */
   public void showMenu(Vector commands, int x, int y, int itemHeight) {
      this.open(commands, 0, true);
      this.x = x;
      this.y = y;
      this.itemHeight = itemHeight;
   }

   private void open(Vector commands, int selected, boolean icons) {
      this.items = commands;
      this.selected = selected < commands.size() ? selected : 0;
      this.icons = icons;
      this.active = true;
      this.isOpen = true;
      this.visible = true;
      Config.resetKeys();
   }

   public void close() {
      this.active = false;
      this.isOpen = false;
      this.visible = false;
      this.locked = false;
   }

   /**
    * Runs the selected entry's action after the menu has closed, so the action may open another.
    */
   void pick() {
      if (this.selected < 0 || this.selected >= this.items.size()) {
         return;
      }
      Command command = (Command) this.items.elementAt(this.selected);
      this.close();
      if (command.action != null) {
         command.action.invoke();
      }
   }

   /**
    * Up and down move the selection (reversed for the upward icon stack). A tap on an entry
    * selects it, and a tap on the selected entry runs it.
    */
   public void handleInput() {
      int size = this.items.size();
      if (size == 0 || this.locked) {
         return;
      }
      boolean up = Config.keys[2] || Config.keys[4];
      boolean down = Config.keys[8] || Config.keys[6];
      Config.keys[2] = Config.keys[4] = Config.keys[8] = Config.keys[6] = false;
      if (this.icons) {
         boolean swap = up;
         up = down;
         down = swap;
      }
      if (up) {
         this.selected = (this.selected + size - 1) % size;
      } else if (down) {
         this.selected = (this.selected + 1) % size;
      }
      if (Config.pointerPressed) {
         for (int i = 0; i < size; ++i) {
            if (Config.isPointerIn(this.x - 15, this.rowY(i) - 14, 140, this.itemHeight)) {
               if (i == this.selected) {
                  Config.pointerPressed = false;
                  this.pick();
               } else {
                  this.selected = i;
               }
               return;
            }
         }
      }
   }

   private int rowY(int i) {
      return this.icons ? this.y - i * this.itemHeight : this.y + i * this.itemHeight;
   }

   public void paint(Graphics g) {
      if (!this.visible) {
         return;
      }
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      int size = this.items.size();
      if (!this.icons) {
         Hud.drawPanel(g, this.x - 5, this.y - 5, 150, size * this.itemHeight + 10, 16770947);
         if (this.title != null) {
            Hud.drawPanel(g, this.title, this.x - 5, this.y - 30, 150, 25, 16770947, 3968448);
         }
      }
      for (int i = 0; i < size; ++i) {
         Command command = (Command) this.items.elementAt(i);
         int rowY = this.rowY(i);
         if (this.icons) {
            command.drawAt(g, this.x, rowY);
            Text.drawOutlined(g, command.label, this.x + 20, rowY - 6, i == this.selected ? 16776960 : 16777215, 0, 0);
         } else {
            if (i == this.selected) {
               Hud.drawHighlight(g, this.x, rowY, 140, this.itemHeight);
            }
            Text.drawString(g, command.label, this.x + 5, rowY + 4, 3801118, 0);
         }
      }
   }
}
