package com.milator.belltower.config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Messages and settings from plugins/BellTower/config.yml, as the file is when the plugin starts.
 */
public class Config {

	private static FileConfiguration config;

	// Read config.yml (run onEnable, after saveDefaultConfig)
	public static void initialize() {
		JavaPlugin plugin = (JavaPlugin) Bukkit.getPluginManager().getPlugin("BellTower");
		config = plugin.getConfig();
	}

	public static String getConfigMessage(String key) {
		return config.getString(key);
	}

}
