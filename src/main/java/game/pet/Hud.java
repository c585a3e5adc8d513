package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * Drawing of the interface parts: soft keys, panels, boxes, icon frames, dice and the lottery
 * wheel. It also keeps the title of the open reward popup.
 */
public final class Hud {
   private static Hud instance;
   private String title;

   public static Hud getInstance() {
      if (instance == null) {
         instance = new Hud();
      }
      return instance;
   }

   public void open(String title, int width, int height, int style) {
      this.title = title;
   }

   public String getTitle() {
      return this.title;
   }

   /**
    * Each command draws itself at its soft-key position: left, centre and right, on a bar that
    * hides the keys of a screen drawn underneath.
    */
   public static void drawSoftKeys(Graphics g, Command left, Command center, Command right) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
      int barY = BaseScreen.softKeyPositions[0].y - 2;
      g.setColor(3968448);
      g.fillRect(0, barY, Config.screenWidth, Config.screenHeight - barY);
      Command[] commands = new Command[] { left, center, right };
      for (int i = 0; i < 3; ++i) {
         if (commands[i] != null) {
            commands[i].drawAt(g, BaseScreen.softKeyPositions[i].x, BaseScreen.softKeyPositions[i].y);
         }
      }
   }

   public static void drawPanel(Graphics g, int x, int y, int w, int h, int color) {
      drawPanel(g, x, y, w, h, 1, color, 3801118);
   }

   /**
    * A filled rounded panel with corner size arc.
    */
   public static void drawPanel(Graphics g, int x, int y, int w, int h, int arc, int color) {
      g.setColor(color);
      g.fillRoundRect(x, y, w, h, arc, arc);
   }

   /**
    * A filled panel with a border border pixels thick.
    */
   public static void drawPanel(Graphics g, int x, int y, int w, int h, int border, int color, int borderColor) {
      g.setColor(borderColor);
      g.fillRect(x, y, w, h);
      g.setColor(color);
      g.fillRect(x + border, y + border, w - 2 * border, h - 2 * border);
   }

   /**
    * A framed panel with the title centred in its top bar.
    */
   public static void drawPanel(Graphics g, String title, int x, int y, int w, int h, int color, int borderColor) {
      drawPanel(g, x, y, w, h, 2, color, borderColor);
      g.setColor(borderColor);
      g.fillRect(x, y, w, Text.font.getHeight() + 6);
      Text.drawLabel(g, title, x + w / 2, y + 3, 16777215, 3);
   }

   public static void drawBox(Graphics g, int x, int y, int w, int h) {
      drawBox(g, x, y, w, h, 10216959, 3968448);
   }

   public static void drawBox(Graphics g, int x, int y, int w, int h, int color, int borderColor) {
      g.setColor(color);
      g.fillRect(x, y, w, h);
      g.setColor(borderColor);
      g.drawRect(x, y, w - 1, h - 1);
   }

   public static void drawHighlight(Graphics g, int x, int y, int w, int h) {
      g.setColor(16776960);
      g.drawRect(x, y, w - 1, h - 1);
      g.drawRect(x + 1, y + 1, w - 3, h - 3);
   }

   /**
    * The square frame behind a menu icon.
    */
   public static void drawFrame(Graphics g, int x, int y) {
      drawBox(g, x, y, 30, 28, 16770947, 3801118);
   }

   /**
    * The round background behind a menu icon.
    */
   public static void drawBackground(Graphics g, int x, int y) {
      g.setColor(10216959);
      g.fillArc(x, y, 30, 28, 0, 360);
      g.setColor(3968448);
      g.drawArc(x, y, 29, 27, 0, 360);
   }

   public static void drawLabel(Graphics g, int x, int y, String text) {
      Text.drawOutlined(g, text, x, y, 16776960, 0, 0);
   }

   public static void drawCounter(Graphics g, int x, int y, String text) {
      Text.drawOutlined(g, text, x, y, 16711680, 16777215, 0);
   }

   /**
    * The seat marker of a table player, kinds 0 to 2 in three colours.
    */
   public static void drawIcon(Graphics g, int kind, int x, int y) {
      int[] colors = new int[] { 16711680, 65280, 255 };
      g.setColor(colors[(kind % 3 + 3) % 3]);
      g.fillArc(x, y, 12, 12, 0, 360);
   }

   /**
    * A pointer under the amount box; state blinks it.
    */
   public static void drawArrow(Graphics g, int x, int y, int w, int state) {
      if (state % 2 == 0) {
         g.setColor(16711680);
         g.fillTriangle(x, y, x + w, y, x + w / 2, y + 8);
      }
   }

   /**
    * The bowl that covers the dice, w by h with the given arc size.
    */
   public static void drawOval(Graphics g, int x, int y, int w, int h, int arcW, int arcH) {
      g.setColor(9553633);
      g.fillRoundRect(x, y, w, h, arcW, arcH);
      g.setColor(3801118);
      g.drawRoundRect(x, y, w - 1, h - 1, arcW, arcH);
   }

   /**
    * A die showing face (1 to 6 pips; other values show the number).
    */
   public static void drawDie(Graphics g, short x, short y, byte face) {
      g.setColor(16777215);
      g.fillRoundRect(x, y, 18, 18, 5, 5);
      g.setColor(0);
      g.drawRoundRect(x, y, 17, 17, 5, 5);
      Text.drawText(g, String.valueOf(face), x + 9, y + 2, 16711680, 1);
   }

   /**
    * The duel's die: while blinking it shows the rolled value swaying by swayFrame.
    */
   public static void drawDice(Graphics g, short value, int x, int y, short swayFrame, boolean blinking) {
      int sway = blinking ? (swayFrame % 3) - 1 : 0;
      drawDie(g, (short) (x - 9 + sway * 2), (short) y, (byte) value);
   }

   /**
    * A fighter's badge: species type, bonus and level.
    */
   public static void drawInfo(Graphics g, int x, int y, int type, int bonus, int level) {
      Text.drawOutlined(g, "Lv " + level, x, y, 16777215, 0, 0);
      if (bonus > 0) {
         Text.drawOutlined(g, "+" + bonus, x, y + Text.font.getHeight(), 65280, 0, 0);
      }
   }

   /**
    * A bar w wide that fills by value out of max.
    */
   public static void drawProgress(Graphics g, int x, int y, int w, int max, int value, int color, int borderColor) {
      g.setColor(borderColor);
      g.drawRect(x, y, w, 3);
      int fill = max > 0 ? (max - value) * w / max : 0;
      if (fill < 0) {
         fill = 0;
      }
      g.setColor(color);
      g.fillRect(x + 1, y + 1, fill, 2);
   }

   /**
    * The lottery wheel, turned by angle degrees: eight coloured slots of 45 degrees.
    */
   public static void drawWheel(Graphics g, int x, int y, int angle) {
      int size = Config.wheelSize;
      int[] colors = new int[] { 16711680, 16776960, 65280, 65535 };
      for (int i = 0; i < 8; ++i) {
         g.setColor(colors[i % 4]);
         g.fillArc(x, y, size, size, 90 - angle - i * 45 - 45, 45);
      }
      g.setColor(3801118);
      g.drawArc(x, y, size, size, 0, 360);
   }
}
