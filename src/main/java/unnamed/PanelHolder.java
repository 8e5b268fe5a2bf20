/*
 * Pairs a fixed SettingsPanel with a store and a registry, both volatile, so that later
 * assignments are visible across threads.
 */
package unnamed;

public final class PanelHolder {

    public final SettingsPanel panel;

    public volatile SettingsStore store;
    public volatile DependencyRegistry container;

    public PanelHolder(SettingsPanel panel) {
        this.panel = panel;
    }
}
