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
	 * Dialog button: ends the battle, then closes the dialog.
	 */
	public final void run()
	{
		scene.endBattle();
		Config.hideDialog();
	}
}
