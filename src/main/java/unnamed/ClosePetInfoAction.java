package unnamed;

/**
 * Closes the pet popup (details or the cure notice).
 */
public final class ClosePetInfoAction implements Callback {
    ClosePetInfoAction(PetHomeScreen screen) {
    }

    public final void execute() {
        PopupScreen.getInstance().close();
    }
}
