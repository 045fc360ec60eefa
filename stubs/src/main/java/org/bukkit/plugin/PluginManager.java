/* Stand-in for the Bukkit API's org.bukkit.plugin.PluginManager: finds a loaded plugin by its plugin.yml name. */
package org.bukkit.plugin;

public interface PluginManager {
	Plugin getPlugin(String name);
}
