/*
 * Menu soft-key action that opens the popup menu with the scene's inbox command as its only item.
 */
package game.pet;

import game.pet.main.Config;

import java.util.Vector;

public final class PetSendAction implements Action
{
	private PetMenuScene scene;

	PetSendAction(PetMenuScene s)
	{
		scene = s;
	}

	public final void invoke()
	{
		Vector items = new Vector();
		items.addElement(scene.inboxCommand);
		Config.popupMenu.show(items, 0);
	}
}
