/*
 * Looks up text in Java resource bundles by label and treats a value beginning with "$" as a
 * reference to another key. resolveString does the lookup and follows references within one
 * bundle. getStringOrEmpty turns its null into "". getLocalizedString tries the "structure" bundle
 * and falls back to "android-util".
 */
package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public abstract class LocalizedStrings {

    public static final int FLAG_NONE = 0;
    public static final Logger LOG = Logger.getLogger(LocalizedStrings.class.getName());

    /**
     * Null comes back when the bundle or a plain key is missing, so callers here always get a
     * non-null string.
     */
    public static String getStringOrEmpty(String key, String bundleLabel) {
        String s = resolveString(key, bundleLabel);
        return s == null
                ? ""
                : s;
    }

    /**
     * An empty result falls back to "android-util", and a "$" result is looked up there. For
     * example, if "structure" maps the key to "$x" and has no "x", resolveString returns "$x"
     * unchanged, and it is then resolved as "x" in "android-util".
     */
    public static String getLocalizedString(String key) {
        String localizedString = getStringOrEmpty(key, "structure");
        if (localizedString.isEmpty()) {
            localizedString = getStringOrEmpty(key, "android-util");
        } else if (localizedString.startsWith("$")) {
            localizedString = getStringOrEmpty(localizedString, "android-util");
        }
        return localizedString;
    }

    public static String resolveString(String key, String bundleLabel) {
        final Logger log = LOG;
        ResourceBundle bundle = null;
        try {
            bundle = ResourceBundle.getBundle(bundleLabel);
        }
        catch (MissingResourceException ex) {
            log.config("ResourceBundle not found : " + bundleLabel);
        }
        if (bundle != null) {
            try {
                String lookupKey = key;
                // The marker is stripped only for the lookup, and the original key is kept for the
                // catch below.
                if (lookupKey.startsWith("$")) {
                    lookupKey = lookupKey.substring(1);
                }
                String string = (String) bundle.getObject(lookupKey);
                if (string == null)
                    return "";
                else {
                    // The referenced value is resolved in the same bundle and replaces the direct
                    // value.
                    if (string.startsWith("$"))
                        string = resolveString(string, bundleLabel);
                }
                return string;
            }
            catch (MissingResourceException ex) {
                // An unresolved reference is returned as is, so getLocalizedString can still spot
                // the "$" and retry it in another bundle.
                if (key.startsWith("$")) {
                    return key;
                }
                else {
                    log.config("Key not found (" + bundleLabel + "): " + key);
                    return null;
                }
            }
        }
        return null;
    }

}
