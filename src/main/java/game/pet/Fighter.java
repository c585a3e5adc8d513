package game.pet;

import javax.microedition.lcdui.Graphics;

import game.pet.main.Config;

/**
 * A player: the logged-in one (NuoiThuMidlet.player), a friend, or someone at a game table.
 * prices holds his gold (0) and dina (1), avatar is the catalog avatar he wears and figure the
 * pet that stands for him (his first pet at home, the pet he brings to a duel). active marks a
 * player still seated at the game table being shown.
 */
public class Fighter extends UserInfo {
   public Player avatar;
   public Pet figure;
   public boolean active;
   private int tick;

   public void setAvatar(int avatarId) {
      this.avatar = DataStore.getInstance().findAvatar(avatarId);
   }

   public void addMoney(int amount, int currency) {
      this.prices[currency] += amount;
   }

   /**
    * Sets the balance of one currency to the value the server sent.
    */
   public void updateMoney(int balance, int currency) {
      this.prices[currency] = balance;
   }

   /**
    * Counts frames: the avatar at the gate bobs by a pixel every 10 frames.
    */
   public void update() {
      ++this.tick;
   }

   /**
    * Draws the avatar standing on top of the home gate, where PetHomeScreen writes the owner's
    * name. The gate is placed as PetHomeScreen.paintShelf places it.
    */
   public void paint(Graphics g) {
      if (this.avatar == null) {
         return;
      }
      int gateX = 0;
      while (gateX < Config.centerX >> 1) {
         gateX += Assets.instance.fenceImage.getWidth();
      }
      gateX += Assets.instance.gateImage.getWidth() >> 1;
      int fenceY = Config.screenHeight - (24 * Backdrop.instance.tileMap.rows << 1) / 3 + 10;
      int top = fenceY - (Assets.instance.gateImage.getHeight() >> 1) + 4 - this.avatar.body.height - (this.tick / 10 & 1);
      this.avatar.draw(g, gateX - (this.avatar.body.width >> 1), top);
   }

   public void drawAt(Graphics g, int x, int y) {
      if (this.avatar != null) {
         this.avatar.drawAt(g, x, y);
      }
   }

   /**
    * A friend or ranking row: avatar, name, then level and money.
    */
   public void paintRow(Graphics g, int x, int y, int w, int h, boolean selected) {
      this.drawAt(g, x + 2, y + (h - 30) / 2);
      int lineY = y + (h >> 1) - Text.font.getHeight();
      Text.drawText(g, this.name, x + 36, lineY, selected ? 16711680 : 3801118, 0);
      Text.drawText(g, "Cấp " + this.level + "  " + this.prices[0] + " gold  " + this.prices[1] + " dina",
            x + 36, lineY + Text.font.getHeight(), 3801118, 0);
   }

   /**
    * The "Xem thông tin" popup: avatar and name, then level, experience and money.
    */
   public void paint(Graphics g, int x, int y) {
      this.drawAt(g, x, y);
      Text.drawLabel(g, this.name, x + 35, y + 8, 3801118, 0);
      String[] info = new String[] { "Cấp độ: " + this.level, "Kinh nghiệm: " + this.exp,
            "Gold: " + this.prices[0], "Dina: " + this.prices[1] };
      for (int i = 0; i < info.length; ++i) {
         Text.drawText(g, info[i], x + 3, y + 38 + i * 15, 3801118, 0);
      }
   }

   /**
    * The w wide badge at the top of a game table: avatar, name and level.
    */
   public void drawInfo(Graphics g, int x, int y, int w) {
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipW = g.getClipWidth();
      int clipH = g.getClipHeight();
      Hud.drawPanel(g, x, y, w, 32, 16770947);
      g.clipRect(x, y, w, 32);
      this.drawAt(g, x + 1, y + 1);
      Text.drawText(g, this.name, x + 33, y + 2, 3801118, 0);
      Text.drawText(g, "Cấp " + this.level, x + 33, y + 17, 3801118, 0);
      g.setClip(clipX, clipY, clipW, clipH);
   }
}
