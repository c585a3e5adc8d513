package game.pet;

public final class CloseScreenAction implements Action {
	   private PetMenuScene scene;

	    CloseScreenAction(PetMenuScene scene) {
	        this.scene = scene;
	    }

	    /**
	     * Opens the main screen only; unlike ExitGameAction, it does not call Config.closeDialog
	     * afterwards.
	     */
	    public final void invoke() {
	        PetMenuScene.openMainScreen();
	    }
}
