/*
 * Supplies one object per get() call, chosen by mode, and the meaning of primary and secondary
 * depends on that mode. Mode 0 sorts a component spec's declared dependencies into type sets,
 * wraps them with the runtime in a registry, and passes that to the spec's creator. Mode 1 builds
 * a ContextStore from a context and a string. Any other mode reads the data-collection default for
 * an app instance into a new DataCollectionState.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentFactory implements ComponentSupplier {
    public final Object primary;
    public final int mode;
    public final Object secondary;

    public ComponentFactory(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object get() {
        boolean direct;
        switch (mode) {
            case 0:
                ComponentRuntime runtime = (ComponentRuntime) this.primary;
                ComponentSpec spec = (ComponentSpec) this.secondary;
                ComponentCreator creator = spec.creator;
                DependencyRegistry componentRegistrar = new DependencyRegistry();
                HashSet directTypes = new HashSet();
                HashSet providerTypes = new HashSet();
                HashSet deferredTypes = new HashSet();
                HashSet directSetTypes = new HashSet();
                HashSet providerSetTypes = new HashSet();
                // Sort the declared dependencies by injection style and kind.
                for (Dependency dependency : (Set<Dependency>) spec.dependencies) {
                    // Injection 0 means the value is injected directly. Injection 2 goes to the
                    // deferred set whatever its kind. Any other injection code is treated as a
                    // provider.
                    if (dependency.injection == 0) {
                        direct = true;
                    } else {
                        direct = false;
                    }
                    int kind = dependency.kind;
                    DependencyKey key = dependency.key;
                    if (direct) {
                        // Kind 2 marks a set-valued dependency. For example, injection 0 with kind
                        // 2 lands in directSetTypes, and injection 1 with kind 1 lands in
                        // providerTypes.
                        if (kind == 2) {
                            directSetTypes.add(key);
                        } else {
                            directTypes.add(key);
                        }
                    } else if (dependency.injection == 2) {
                        deferredTypes.add(key);
                    } else if (kind == 2) {
                        providerSetTypes.add(key);
                    } else {
                        providerTypes.add(key);
                    }
                }
                // A spec with extra types also gets SharedComponent listed as a direct type, so
                // the registry reports it as available.
                if (!spec.extraTypes.isEmpty()) {
                    directTypes.add(DependencyKey.of(SharedComponent.class));
                }
                componentRegistrar.componentsByType = Collections.unmodifiableSet(directTypes);
                componentRegistrar.providerTypes = Collections.unmodifiableSet(providerTypes);
                Collections.unmodifiableSet(deferredTypes);
                componentRegistrar.componentSets = Collections.unmodifiableSet(directSetTypes);
                Collections.unmodifiableSet(providerSetTypes);
                // The runtime becomes the registry's container, so the creator's lookups resolve
                // through it.
                componentRegistrar.container = runtime;
                return creator.create(componentRegistrar);
            case 1:
                return new ContextStore((Context) this.primary, (String) this.secondary);
            default:
                AppInstance app = (AppInstance) this.primary;
                String persistenceKey = app.getPersistenceKey();
                SharedComponent sharedComponent = (SharedComponent) app.components.get(SharedComponent.class);
                DataCollectionState state = new DataCollectionState();
                int sdk = Build.VERSION.SDK_INT;
                Context context = (Context) this.secondary;
                // From API 24 on, the preferences are read from device-protected storage instead
                // of the plain context.
                if (sdk >= 24) {
                    context = v4.createDeviceProtectedStorageContext(context);
                }
                // Each persistence key gets its own preferences file, so two app instances keep
                // separate flags.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
                boolean enabled = true;
                // A stored preference wins over manifest meta-data. When neither holds the key,
                // collection stays enabled.
                if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
                    enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        ApplicationInfo applicationInfo;
                        BaseBundle bundle;
                        // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData
                        // to be filled. Any null along the chain leaves the default of true.
                        if (!(packageManager == null || (applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128)) == null || (bundle = applicationInfo.metaData) == null || !bundle.containsKey("firebase_data_collection_default_enabled"))) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                }
                state.enabled = enabled;
                return state;
        }
    }
}
