/*
 * The screen argument is not stored and execute does nothing, so pressing Chọn has no effect.
 */
package unnamed;

/** Hành động rỗng của nút "Chọn". */
public final class NoopAction implements Callback {

    NoopAction(BeastCatchScreen screen) {
    }

    public final void execute() {
    }
}
