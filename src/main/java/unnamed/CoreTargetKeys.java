package unnamed;

/** Keys that tie a display name and class to something being configured. */
public interface CoreTargetKeys {
  /** Key for the target name. */
  TargetKey TARGET_NAME = new TargetKey(String.class, "camerax.core.target.name");

  /** Key for the target class. */
  TargetKey TARGET_CLASS = new TargetKey(Class.class, "camerax.core.target.class");
}
