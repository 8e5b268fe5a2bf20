package unnamed;

/**
 * The frames of an animation, its cycle in milliseconds, and whether it runs back and forth.
 */
public final class AnimationConfig {

    public int[] frameIds;
    public int frameCount;
    public int duration;
    public boolean pingPong;
}
