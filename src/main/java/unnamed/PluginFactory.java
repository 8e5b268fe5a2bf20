/*
 * Declares a source that lists plugins and creates an object from a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface PluginFactory {
    List getPlugins();

    Object create(Context factoryContext);
}
