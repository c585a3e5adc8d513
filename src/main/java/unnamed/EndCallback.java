/*
 * Result dialog action: closes the battle screen it was created for, then calls Dialogs.keys.
 */
package unnamed;

import main.Dialogs;

/**
 * Closes the battle screen after the result dialog
 */
public final class EndCallback implements Callback {
	private BattleScreen battle;

	EndCallback(BattleScreen battle) {
		this.battle = battle;
	}

	/** Close the battle screen */
	public final void execute() {
		this.battle.close();
		Dialogs.closeDialog();
	}
}
