/*
 * Callback that only re-enables key input; the screen argument is ignored.
 */
package unnamed;

public final class ResumeAction
implements Callback {
    ResumeAction(PetHomeScreen screen) {
    }

    public final void execute() {
        KeyInput.getInstance().enabled = true;
    }
}
