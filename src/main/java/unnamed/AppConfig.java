package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's config, read once from config.properties at the class-path root.
 */
public final class AppConfig {

    private static AppConfig instance;

    private final Properties properties = new Properties();

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            try (InputStream in = AppConfig.class.getResourceAsStream("/config.properties")) {
                if (in != null) {
                    instance.properties.load(in);
                }
            } catch (IOException e) {
                LogHub.logger.error("config: " + e);
            }
        }
        return instance;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
