package game.pet;

import game.pet.main.Config;

/**
 * Moves the selection of the current list screen and keeps the selected row in view. scrollY is
 * how far the list is scrolled and scrollTarget how far it can scroll.
 */
public final class Layout {
   public static int scrollY;
   public static int scrollTarget;
   private int x;
   private int y;
   private int rowWidth;
   private int rowHeight;
   private int viewHeight;
   private int count;

   /**
    * Sets the list area: its position, row size, total height and visible height, and the number
    * of rows.
    */
   public void setupScroll(int x, int y, int rowWidth, int rowHeight, int width, int totalHeight, int viewWidth, int viewHeight, int count) {
      this.x = x;
      this.y = y;
      this.rowWidth = rowWidth;
      this.rowHeight = rowHeight;
      this.viewHeight = viewHeight;
      this.count = count;
      scrollTarget = totalHeight > viewHeight ? totalHeight - viewHeight : 0;
      if (scrollY > scrollTarget) {
         scrollY = scrollTarget;
      }
   }

   /**
    * Selects row index on the current screen and scrolls it into view.
    */
   public void select(int index) {
      Config.currentScreen.setSelectedIndex(index);
      int top = index * this.rowHeight;
      if (top < scrollY) {
         scrollY = top;
      } else if (top + this.rowHeight > scrollY + this.viewHeight) {
         scrollY = top + this.rowHeight - this.viewHeight;
      }
      if (scrollY > scrollTarget) {
         scrollY = scrollTarget;
      }
      if (scrollY < 0) {
         scrollY = 0;
      }
   }

   /**
    * Up or left selects the previous row, down or right the next, wrapping around. A tap on a row
    * selects it.
    */
   public void handleInput(BaseScreen screen) {
      if (this.count <= 0) {
         return;
      }
      // A row removed at the bottom leaves the selection on the new last row.
      if (screen.selectedIndex >= this.count) {
         screen.selectedIndex = this.count - 1;
      }
      int next = screen.selectedIndex;
      if (Config.keys[2] || Config.keys[4]) {
         Config.keys[2] = false;
         Config.keys[4] = false;
         next = screen.selectedIndex <= 0 ? this.count - 1 : screen.selectedIndex - 1;
      } else if (Config.keys[8] || Config.keys[6]) {
         Config.keys[8] = false;
         Config.keys[6] = false;
         next = screen.selectedIndex + 1 >= this.count ? 0 : screen.selectedIndex + 1;
      }
      // Selecting the selected row again confirms it on some lists, so the keys only move.
      if (next != screen.selectedIndex) {
         this.select(next);
      }
      if (Config.pointerPressed && this.rowHeight > 0) {
         for (int i = 0; i < this.count; ++i) {
            int rowY = this.y + i * this.rowHeight - scrollY;
            if (rowY >= this.y - this.rowHeight && rowY < this.y + this.viewHeight
                  && Config.isPointerIn(this.x, rowY, this.rowWidth, this.rowHeight)) {
               this.select(i);
               break;
            }
         }
      }
   }

   public void reset() {
      scrollY = 0;
      scrollTarget = 0;
      this.count = 0;
   }
}
