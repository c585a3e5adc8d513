package game.pet;

public final class CloseScreenAction implements Action {
	   private PetMenuScene scene;

	    CloseScreenAction(PetMenuScene scene) {
	        this.scene = scene;
	    }

	    /**
	     * Opens the main screen only; unlike ExitGameAction, it does not call Config.popScreen
	     * afterwards.
	     */
	    public final void perform() {
	        PetMenuScene.openMainScreen();
	    }
}
