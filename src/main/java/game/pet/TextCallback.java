package game.pet;

/**
 * Callback that receives a string.
 *
 */
public interface TextCallback {

    /**
     * Called with the text.
     * 
     * @param text The text
     */
    void accept(String text);
}
