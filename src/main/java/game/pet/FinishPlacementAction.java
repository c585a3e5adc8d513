/*
 * Ends placement of the focused item. In grid mode it copies the grid cursor offsets into the
 * item's column and row. It then clears the grid and item-selection modes, drops the focus, and
 * restores the menu and pick soft keys.
 */
package game.pet;

public final class FinishPlacementAction implements Action {
   private PetHomeScreen owner;

   FinishPlacementAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      if (this.owner.gridMode) {
         // The offsets are narrowed to byte, so values outside -128 to 127 wrap.
         this.owner.focusedItem.column = (byte)PetHomeScreen.getOffsetX(this.owner);
         this.owner.focusedItem.row = (byte)PetHomeScreen.getOffsetY(this.owner);
      }

      this.owner.gridMode = false;
      this.owner.itemSelectMode = false;
      this.owner.focusedItem.focused = false;
      // An item still listed in the DataStore items gets its cell reset to -1,-1 and its counter
      // to 0, which overrides the copy above.
      if (DataStore.getInstance().items.contains(this.owner.focusedItem)) {
         this.owner.focusedItem.column = -1;
         this.owner.focusedItem.row = -1;
         this.owner.focusedItem.counter = 0;
      }

      this.owner.focusedItem = null;
      this.owner.centerCommand = null;
      this.owner.rightCommand = null;
      this.owner.leftCommand = PetHomeScreen.getMenuButton(this.owner);
      this.owner.centerCommand = PetHomeScreen.getPickButton(this.owner);
   }
}
