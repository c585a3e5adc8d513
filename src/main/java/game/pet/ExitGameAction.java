package game.pet;

import game.pet.main.Config;

/**
 * Opens the main screen, then pops the current screen.
 *
 */
public final class ExitGameAction implements Action {

    /**
     * Reference to parent scene.
     */
    private PetMenuScene scene;

    ExitGameAction(PetMenuScene scene) {
        this.scene = scene;
    }

    public final void invoke() {
        // The main screen is opened first, and Config.closeDialog runs only after that.
        PetMenuScene.openMainScreen();
        Config.closeDialog();
    }
}
