/*
 * Defines three option keys, each pairing a provider interface class with its string option id.
 */
package unnamed;

/**
 * Implementing CoreTargetKeys brings that interface's keys into scope beside the three declared
 * here.
 */
public final class CameraXConfig implements CoreTargetKeys {
  /**
   * Option: camerax.core.appConfig.cameraFactoryProvider
   */
  public static final TargetKey cameraFactoryKey = new TargetKey(CameraFactoryProvider.class,
      "camerax.core.appConfig.cameraFactoryProvider");

  /**
   * Option: camerax.core.appConfig.deviceSurfaceManagerProvider
   */
  public static final TargetKey deviceSurfaceKey = new TargetKey(
      DeviceSurfaceManagerProvider.class,
      "camerax.core.appConfig.deviceSurfaceManagerProvider");

  /**
   * Option: camerax.core.appConfig.useCaseConfigFactoryProvider
   */
  public static final TargetKey useCaseFactoryKey = new TargetKey(
      UseCaseConfigFactoryProvider.class,
      "camerax.core.appConfig.useCaseConfigFactoryProvider");

  static {
    if (int.class == null) {
      throw new NullPointerException("Null valueClass");
    }
    if (long.class == null) {
      throw new NullPointerException("Null valueClass");
    }
  }
}
