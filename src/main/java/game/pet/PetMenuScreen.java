/*
 * Shows a scrolling list of rooms in one area, under a header with the notice, this player's
 * avatar and name, and the area number. Choosing the highlighted row again, or pressing the center
 * key, runs SelectAction to enter that room, and the right key asks the server for the area list.
 * setItems must run before anything is drawn, because paint returns while items is null.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PetMenuScreen extends BaseScreen {
  private static PetMenuScreen instance;
  private Vector items = null;
  /**
   * Area number shown in the header and sent with enterRoom by SelectAction and PasswordAction.
   */
  public byte area;

  static {
    Static.regClass(3);
    cinitclone();
  }

  public static PetMenuScreen getInstance() {
    if (instance == null) {
      instance = new PetMenuScreen();
    }
    return instance;
  }

  /**
   * The left key opens the update menu, the center key enters the selected room and the right key
   * goes back to the areas.
   */
  public PetMenuScreen()
  {
    this.leftCommand = new Command("Menu", new UpdateMenuAction(this));
    this.centerCommand = new Command("Chọn", new SelectAction(this));
    this.rightCommand = new Command("Thoát", new BackToAreasAction(this));
  }

  /**
   * Choosing the row that is already selected acts like the center key; any other index only moves
   * the selection.
   */
  public final void setSelectedIndex(int index) {
    if (index != this.selectedIndex) {
      super.setSelectedIndex(index);
      return;
    }
    this.centerCommand.action.invoke();
  }

  /**
   * Each row takes 40 pixels, so 12 rooms give a scroll height of 480 for the scroll bar and the
   * navigator.
   */
  public final void setItems(Vector vector) {
    clearItems();
    this.items = vector;
    ScrollBar.getInstance().setup(Config.screenHeight - 50, this.items.size() * 40, Layout.scrollY);
    Config.navigator.setupScroll(20, 100, Config.screenWidth - 40, 40, Config.screenWidth - 40, this.items.size() * 40, Config.screenWidth - 40, Config.screenHeight - BaseScreen.softKeyHeight * 3 - 100, this.items.size());
  }

  public final void clearItems()
  {
    Util.clear(this.items);
  }

  /**
   * Shows loading, asks the server for the area list and empties the room list.
   */
  public final void backToAreas()
  {
    Config.showLoading("Cập nhật nhiều hack crack games mới tại www.trochoi.example");
    ServerSender.getInstance().requestAreaList();
    clearItems();
  }

  public final void update() {
    ScrollBar.getInstance().update(Layout.scrollY, Layout.scrollTarget);
  }

  public final void paint(Graphics graphics) {
    if (this.items == null) {
      return;
    }
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.setClip(0, 0, Config.screenWidth, Config.screenHeight);
    graphics.setColor(3968448);
    graphics.fillRect(0, 0, Config.screenWidth, Config.screenHeight);

    Hud.drawPanel(graphics, 10, 10, 126, 30, 10, 5334430);
    Text.drawString(graphics, MessageListScreen.notice, 10 + 126 / 2, 10 + 15, 16777215, 3);

    int i = Config.screenWidth - 40;
    Hud.drawPanel(graphics, i, 10, 32, 32, 1, 5334430, 2844041);
    NuoiThuMidlet.myPlayer.avatar.paint(graphics, i, 10);
    Hud.drawLabel(graphics, 50, 45, NuoiThuMidlet.myPlayer.name);

    Hud.drawPanel(graphics, 0, 60, Config.screenWidth, 28, 1, 10216959, 10216959);
    Text.drawString(graphics, new StringBuffer("Khu ").append(this.area).toString(), Config.centerX, 74, 3801118, 3);
    Assets.instance.icons.draw(MessageListScreen.noticeTimer, Config.centerX - 55, 60, 0, graphics);

    // paintList leaves the translation and clip changed, so both are reset before the unread badge
    // is drawn.
    paintList(graphics);
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.setClip(0, 0, Config.screenWidth, Config.screenHeight);
    if (BaseScreen.unreadCount > 0) {
      Text.drawOutlined(graphics, new StringBuffer(String.valueOf(BaseScreen.unreadCount)).append(" ").toString(), Config.screenWidth - 20, 15, 16776960, 0, 10);

      graphics.drawImage(Assets.instance.messageIcon, Config.screenWidth - 20, 10, 0);
    }
    super.paint(graphics);
  }

  private void paintList(Graphics graphics)
  {
    // The list starts softKeyHeight + 80 pixels down, below the header.
    graphics.translate(0, BaseScreen.softKeyHeight + 80);
    graphics.setClip(0, 0, Config.screenWidth, Config.screenHeight);
    ScrollBar.getInstance().draw(graphics, Config.screenWidth - 10, 20);
    // pageRange gives the first visible row (x) and the end row (y, exclusive) at scrollY; rows
    // sit at 40*index, so with x = 3 the first row drawn is at 120 before the scroll shift.
    PetSlot range = Config.pageRange(Layout.scrollY, 40, this.items.size(), 1, Config.screenHeight - 60);
    int i = 0 + 40 * range.x;
    graphics.setClip(0, 0, Config.screenWidth, Config.screenHeight - 70 - BaseScreen.softKeyHeight + (Config.screenWidth < 150 ? 10 : 0));
    graphics.translate(0, -Layout.scrollY);

    for (int index = range.x; index < range.y; index++) {
      RoomItem item = (RoomItem)this.items.elementAt(index);
      item.focused = (index == this.selectedIndex);
      item.paintRow(graphics, 10, i, Config.screenWidth - 20, 32, index == this.selectedIndex);
      i += 40;
    }
  }

  /**
   * Returns null when selectedIndex is outside the list.
   */
  public final Item getSelected() {
    if ((this.selectedIndex >= 0) && (this.selectedIndex < this.items.size())) {
      return (Item)this.items.elementAt(this.selectedIndex);
    }
    return null;
  }

  /**
   * Moves the toast one pixel left on each call, wraps it to the right edge once it is fully off
   * screen, and drops it after 1000 calls.
   */
  public final void drawToast(Graphics graphics)
  {
    Hud.drawPanel(graphics, 0, 0, Config.screenWidth, 20, 1, 0, 0);
    Text.drawString(graphics, BaseScreen.toastText, BaseScreen.toastX, 10, 16777215, 6);
    BaseScreen.toastAge++;
    if (--BaseScreen.toastX <= -BaseScreen.toastWidth) {
      BaseScreen.toastX = Config.screenWidth;
    }
    if (BaseScreen.toastAge > 1000) {
      BaseScreen.toastAge = 0;
      BaseScreen.toastText = null;
    }
  }

  public static void cinitclone() {}

  /**
   * Drops the shared instance so the next getInstance builds a new screen.
   */
  public static void clears()
  {
    instance = null;
  }
}
