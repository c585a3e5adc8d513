package unnamed;

/**
 * The image bank under the names some screens use for it.
 */
public final class Resources {
    public static final unnamed.ImageBank instance = unnamed.ImageBank.instance;
    public static final unnamed.ImageBank ImageBank = unnamed.ImageBank.instance;
}
