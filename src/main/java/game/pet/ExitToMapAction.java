package game.pet;

import game.pet.main.Config;

/**
 * Opens the main screen, then pops the current screen.
 *
 */
public final class ExitToMapAction implements Action {

    /**
     * Reference to parent scene.
     */
    private PetMenuScene scene;

    ExitToMapAction(PetMenuScene scene) {
        this.scene = scene;
    }

    public final void invoke() {
        // These are the same two steps as ExitGameAction, in the same order: open, then pop.
        PetMenuScene.openMainScreen();
        Config.closeDialog();
    }
}
