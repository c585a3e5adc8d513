/*
 * Shows an alert message, then submits the menu's picked items to the Engine together with
 * PetHomeScreen's current screenMode.
 */
package unnamed;

import java.util.Vector;

import main.Dialogs;

public final class RetryAction
implements Callback {
	private ItemSelectMenu menu;

	RetryAction(ItemSelectMenu itemSelectMenu) {
		menu = itemSelectMenu;
	}

	@Override
	public final void execute() {
		Dialogs.showAlert("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.games.example");
		Engine engine = Engine.getInstance();
		int b = PetHomeScreen.getInstance().screenMode;
		Vector vector = menu.resultItems;
		engine.breed(b, vector);
	}
}
