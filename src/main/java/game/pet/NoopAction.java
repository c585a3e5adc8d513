package game.pet;

/**
 * Placeholder action that performs no operation.
 *
 */
public final class NoopAction implements Action {

    /**
     * Creates a new NoopAction for the given scene.
     *
     * @param scene the owning PetMenuScene
     */
    NoopAction(PetMenuScene scene) {
    }

    /**
     * Performs the noop action. Does nothing.
     */
    public final void invoke() {
    }
}
