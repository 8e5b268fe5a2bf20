package unnamed;

/**
 * Adds no state of its own; both constructors defer to Config.
 */
public final class ConfigCopy extends Config {
  public ConfigCopy() {
  }

  /**
   * Copy constructor.
   *
   * @param other Another instance of {@link Config} that will be copied.
   */
  public ConfigCopy(final Config other) {
    super(other);
  }
}
