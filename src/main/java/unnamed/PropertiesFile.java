package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties read from a class-path file.
 */
public final class PropertiesFile {

    public final Properties properties = new Properties();

    /**
     * Loads the file at the class-path path; a missing file leaves the properties empty.
     */
    public void load(String path) {
        try (InputStream in = PropertiesFile.class.getResourceAsStream(path)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            LogHub.logger.error(path + ": " + e);
        }
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }
}
