package unnamed;

/**
 * Held by SoundActivity; the service's AlertPlayer does the playing.
 */
public final class SoundController {
}
