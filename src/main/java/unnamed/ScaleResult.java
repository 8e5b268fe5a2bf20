package unnamed;

/**
 * The size the frames were loaded at.
 */
public final class ScaleResult {

    public final int width;
    public final int height;

    public ScaleResult(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
