package game.pet;

import game.pet.main.Config;

public final class BattleResultAction implements Action
{
	private BattleScene scene;

	BattleResultAction(BattleScene s)
	{
		scene = s;
	}

	/**
	 * Dialog button: leaves the battle, then closes the dialog.
	 */
	public final void invoke()
	{
		scene.leave();
		Config.closeDialog();
	}
}
