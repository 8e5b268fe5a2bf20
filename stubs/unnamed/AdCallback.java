package unnamed;

/**
 * STAND-IN for the ad service's callback, which can't be had here.
 */
public interface AdCallback {
}
