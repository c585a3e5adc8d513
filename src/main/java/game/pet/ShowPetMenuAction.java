/*
 * Menu key handler for the pet home screen. Outside grid and item-selection modes, it collects
 * buttons into a vector and shows them in the shared popup menu. In either of those modes it runs
 * the current center command instead. In pet-selection mode the list holds pet care buttons,
 * otherwise it holds navigation buttons, and both lists include entries that appear only when mode
 * matches the player's id.
 */
package game.pet;

import game.pet.main.Config;
import game.pet.main.NuoiThuMidlet;

import java.util.Vector;

public final class ShowPetMenuAction implements Action {
   private PetHomeScreen owner;

   ShowPetMenuAction(PetHomeScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      if (!this.owner.gridMode && !this.owner.itemSelectMode) {
         // The order in which buttons are added is the order in which the menu shows them.
         Vector buttons = new Vector();
         if (this.owner.petSelectMode) {
            buttons.addElement(PetHomeScreen.getFeedButton(this.owner));
            buttons.addElement(PetHomeScreen.getInfoButton(this.owner));
            buttons.addElement(PetHomeScreen.getDressButton(this.owner));
            buttons.addElement(PetHomeScreen.getHealButton(this.owner));
            // Craft appears only for a focused pet flagged canCraft; a null focused pet skips it.
            if (this.owner.focusedPet != null && this.owner.focusedPet.canCraft) {
               buttons.addElement(PetHomeScreen.getCraftButton(this.owner));
            }

            // Sell appears only when owner.mode equals player.id.
            if (this.owner.mode == NuoiThuMidlet.player.id) {
               buttons.addElement(PetHomeScreen.getSellButton(this.owner));
            }
         } else {
            // Shop, storage, decor and games appear only when owner.mode equals player.id.
            if (this.owner.mode == NuoiThuMidlet.player.id) {
               buttons.addElement(this.owner.shopButton);
               buttons.addElement(this.owner.storageButton);
               buttons.addElement(PetHomeScreen.getDecorButton(this.owner));
            }

            // On another player's home this list holds only pet, friends and task; on the player's
            // own home it holds shop, storage, decor, pet, games, friends and task.
            buttons.addElement(PetHomeScreen.getPetButton(this.owner));
            if (this.owner.mode == NuoiThuMidlet.player.id) {
               buttons.addElement(PetHomeScreen.getGameButton(this.owner));
            }

            buttons.addElement(PetHomeScreen.getFriendsButton(this.owner));
            buttons.addElement(PetHomeScreen.getTaskButton(this.owner));
         }

         // The menu opens 65 pixels above the screen bottom, the same spot ShowGamesAction uses.
         Config.popupMenu.showMenu(buttons, Config.menuX, Config.screenHeight - 65, 32);
      } else {
         // Needs a non-null centerCommand; in grid mode ResetStateAction has set it to the set
         // button, so the menu key confirms placement.
         this.owner.centerCommand.action.invoke();
      }

   }
}
