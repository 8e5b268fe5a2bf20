package unnamed;

/**
 * The app's config, read once from config.properties at the class-path root.
 */
public final class AppConfig {

    private static AppConfig instance;

    private final PropertiesFile properties = new PropertiesFile();

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            instance.properties.load("/config.properties");
        }
        return instance;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
