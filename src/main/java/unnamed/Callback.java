package unnamed;

/**
 * What a soft key, a menu entry or a dialog button runs.
 */
public interface Callback {
    void execute();
}
