/* Stand-in for the Bukkit API's org.bukkit.plugin.Plugin: what the server starts and stops. */
package org.bukkit.plugin;

public interface Plugin {
	void onEnable();

	void onDisable();
}
