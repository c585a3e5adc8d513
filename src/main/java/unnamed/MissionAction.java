package unnamed;

import main.Dialogs;

/**
 * "Nhiệm vụ": asks for the current quest; the reply opens it through showQuest.
 */
public final class MissionAction implements Callback {
    MissionAction(PetHomeScreen screen) {
    }

    public final void execute() {
        Dialogs.showLoading("C\u1eadp nh\u1eadt nhi\u1ec1u hack crack games m\u1edbi t\u1ea1i www.mobilegames.example");
        Engine.getInstance().requestQuest();
    }
}
