/*
 * Checks LocalizedStrings lookups: three keys resolve to their English text, and getStringOrEmpty
 * returns an empty string for an unknown key in "structure" or for a known key in an unknown
 * bundle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocalizedStringsTest {

    @Test
    public void resolvesFromStructureThenAndroidUtilAndFollowsReferences() {
        assertEquals("Ring", LocalizedStrings.getLocalizedString("mode.ring"));
        assertEquals("About", LocalizedStrings.getLocalizedString("about"));
        assertEquals("Paid version", LocalizedStrings.getLocalizedString("paid.version"));
        assertEquals("", LocalizedStrings.getStringOrEmpty("no.such.key", "structure"));
        assertEquals("", LocalizedStrings.getStringOrEmpty("about", "no-such-bundle"));
    }
}
