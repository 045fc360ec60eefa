/* Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPlugin: a plugin's main class, set up by the stand-in server from plugin.yml. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server before onEnable, with the parsed plugin.yml. */
	@SuppressWarnings("unchecked")
	public final void init(Map<String, Object> description, File dataFolder) {
		this.dataFolder = dataFolder;
		Map<String, Object> declared = (Map<String, Object>) description.getOrDefault("commands", Map.of());
		for (String name : declared.keySet()) {
			commands.put(name, new PluginCommand());
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** Copies the config.yml bundled in the jar to the data folder, unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The data folder's config.yml, read on first use. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}
}
