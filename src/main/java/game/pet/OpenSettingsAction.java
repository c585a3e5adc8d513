/*
 * Asks the scene manager to open a scene for the current player; the menu argument is not stored.
 */
package game.pet;

import game.pet.main.NuoiThuMidlet;

public final class OpenSettingsAction implements Action {
   OpenSettingsAction(GameMenuAction menu) {
   }

   public final void invoke() {
      SceneManager.getInstance().open(NuoiThuMidlet.player);
   }
}
