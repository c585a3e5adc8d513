package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the table games (Song Đấu, Bầu cua, Đoán Thú). It keeps the seats and the players in
 * them, the table owner (hostId), the stake and the area and table ids every request carries.
 * enter() takes the table the server has seated us at and leave() gives it up. The left soft key
 * "Menu" offers the inbox and "Thoát"; server notices show for a while in a box at the top.
 */
public abstract class BaseScene extends BaseScreen implements Action {
   /**
    * Seat positions, filled in by the subclass.
    */
   public PetSlot[] slots;
   /**
    * The player in each seat, in the server's order; entries below fighterCount are set, and a
    * seat whose player left holds id -1.
    */
   public Fighter[] fighters;
   public int fighterCount;
   public int hostId;
   public int stake;
   public byte areaId;
   public byte tableId;
   protected Command menuCommand;
   private boolean active;
   /**
    * The server notice shown at the top, for chatTimer more frames.
    */
   String chatBox;
   private int chatTimer;

   protected BaseScene(int seats) {
      this.slots = new PetSlot[seats];
      this.fighters = new Fighter[seats];
      this.menuCommand = new Command("Menu", this);
      this.leftCommand = this.menuCommand;
   }

   /**
    * Takes the table: area and table ids, the seated players (Fighter), the owner and the stake.
    * Extra players beyond the seats are dropped. The caller switches to the scene.
    */
   public void enter(byte area, byte table, Vector players, int host, int stake) {
      this.areaId = area;
      this.tableId = table;
      this.hostId = host;
      this.stake = stake;
      this.fighterCount = Math.min(players.size(), this.fighters.length);
      for (int i = 0; i < this.fighters.length; ++i) {
         this.fighters[i] = i < this.fighterCount ? (Fighter) players.elementAt(i) : null;
      }
      this.active = true;
      this.clearState();
   }

   /**
    * True from enter() until leave(): the player sits at this table.
    */
   public final boolean isActive() {
      return this.active;
   }

   /**
    * Gives up the table and returns to the yard; the server answers the request with the player's
    * home. The result dialog and the closing countdown may both call it; only the first call
    * counts.
    */
   public void leave() {
      if (!this.active) {
         return;
      }
      this.active = false;
      this.centerCommand = null;
      this.rightCommand = null;
      ServerSender.getInstance().leaveTable(this.areaId, this.tableId);
   }

   /**
    * Starts a round: every seated player takes part again and the old notice goes.
    */
   public void clearState() {
      for (int i = 0; i < this.fighterCount; ++i) {
         this.fighters[i].active = true;
      }
      this.chatBox = null;
   }

   /**
    * The seat of the player with this id, or -1.
    */
   public final int indexOf(int id) {
      for (int i = 0; i < this.fighterCount; ++i) {
         if (this.fighters[i].id == id) {
            return i;
         }
      }
      return -1;
   }

   /**
    * The seated player with this id, or null.
    */
   public final Fighter fighterById(int id) {
      int seat = this.indexOf(id);
      return seat == -1 ? null : this.fighters[seat];
   }

   /**
    * A server notice, shown at the top for 100 frames.
    */
   public void showMessage(String message) {
      this.chatBox = message;
      this.chatTimer = 100;
   }

   /**
    * A reward for player id: value is added to its stats[0] (and to the logged-in player's record
    * when the seat holds a copy of it), and text and value rise over its seat.
    */
   public void queueMessage(int id, int value, String text) {
      int seat = this.indexOf(id);
      if (seat != -1) {
         this.fighters[seat].stats[0] += value;
         FloatingText floatingText = new FloatingText();
         floatingText.show(new StringBuffer(text).append(" ").append(value).toString(), this.slots[seat].x, 100, 16776960, 0);
      }
      if (id == NuoiThuMidlet.player.id && (seat == -1 || this.fighters[seat] != NuoiThuMidlet.player)) {
         NuoiThuMidlet.player.stats[0] += value;
      }
   }

   /**
    * Someone left the table: their seat empties. If it was us, we leave too.
    */
   public void showLeaveMessage(int id) {
      if (id == NuoiThuMidlet.player.id) {
         this.leave();
         return;
      }
      int seat = this.indexOf(id);
      if (seat != -1) {
         this.fighters[seat].id = -1;
      }
   }

   /**
    * "Menu": the inbox and "Thoát" (leave the table).
    */
   public void invoke() {
      Vector items = new Vector();
      items.addElement(this.inboxCommand);
      items.addElement(new Command("Thoát", new LeaveTableAction(this)));
      Config.popupMenu.show(items, 0);
   }

   public void update() {
      if (this.chatTimer > 0 && --this.chatTimer == 0) {
         this.chatBox = null;
      }
   }

   public void paint(Graphics g) {
      if (this.chatBox != null) {
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
         Hud.drawPanel(g, 10, 60, Config.screenWidth - 20, 24, 1, 0, 0);
         Text.drawString(g, this.chatBox, Config.centerX, 72, 16777215, 3);
      }
      super.paint(g);
   }
}
