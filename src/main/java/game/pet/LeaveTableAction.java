package game.pet;

/**
 * "Thoát" in a table's menu: leaves the table.
 */
public final class LeaveTableAction implements Action {
   private BaseScene scene;

   LeaveTableAction(BaseScene scene) {
      this.scene = scene;
   }

   public final void invoke() {
      this.scene.leave();
   }
}
