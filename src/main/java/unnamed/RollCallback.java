/*
 * Roll button action: asks Engine to roll for the battle's room and table, starts the dice-face
 * cycle in BattleScreen and refills its turn countdown.
 */
package unnamed;

/**
 * Sends the dice roll and restarts the turn countdown
 */
public final class RollCallback implements Callback {
	private BattleScreen owner;

	RollCallback(BattleScreen owner) {
		this.owner = owner;
	}

	/** Roll the dice */
	public final void execute() {
		Engine.getInstance().rollDice(owner.roomId, owner.tableId);
		BattleScreen.setAutoPlay(this.owner, true);
		BattleScreen.setCountdown(this.owner, BattleScreen.getTurnOwner(this.owner));
	}
}
