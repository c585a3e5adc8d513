/*
 * Switches from item selection to grid placement: it starts the grid cursor at the focused item's
 * current column and row, then maps the center, right and left soft keys to set, exit and cancel.
 */
package game.pet;

public final class ResetStateAction implements Action {
   private PetHomeScreen owner;

   ResetStateAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      this.owner.itemSelectMode = false;
      this.owner.gridMode = true;
      PetHomeScreen.setOffsetX(this.owner, this.owner.focusedItem.column);
      PetHomeScreen.setOffsetY(this.owner, this.owner.focusedItem.row);
      this.owner.centerCommand = PetHomeScreen.getSetButton(this.owner);
      this.owner.rightCommand = PetHomeScreen.getExitButton(this.owner);
      this.owner.leftCommand = PetHomeScreen.getCancelButton(this.owner);
   }
}
