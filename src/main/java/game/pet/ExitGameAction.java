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

    public final void perform() {
        // The main screen is opened first, and Config.popScreen runs only after that.
        PetMenuScene.openMainScreen();
        Config.popScreen();
    }
}
