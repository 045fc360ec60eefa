/* Stand-in for the Bukkit API's org.bukkit.configuration.file.FileConfiguration: a YAML file's top-level keys, parsed with SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(File file) {
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<String, Object> read = new Yaml().load(in);
			values = read == null ? Map.of() : read;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getString(String path) {
		// No dotted paths are followed here, unlike Bukkit, which resolves nested sections.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
