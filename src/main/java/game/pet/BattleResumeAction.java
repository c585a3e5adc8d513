/*
 * Roll-command action: asks the server to roll a die for the scene's area and table, starts the
 * dice spin and refills the countdown.
 */
package game.pet;

public final class BattleResumeAction implements Action
{
	private BattleScene scene;

	BattleResumeAction(BattleScene s)
	{
		scene = s;
	}

	public final void invoke()
	{
		ServerSender.getInstance().rollDie(scene.areaId, scene.tableId);
		BattleScene.setPlayerTurn(scene, true);
		BattleScene.setShownValue(scene, BattleScene.getStartValue(scene));
	}
}
