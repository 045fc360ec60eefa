/*
 * Stand-in for a Minecraft server: loads one plugin from its jar as a server does, runs its scheduler
 * tick by tick and reads console lines (see README.md). Each message a sender gets is printed as
 * "[<name>] <text>", and each sound a player hears as a line of its own.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements PluginManager {
	private record Task(long tick, long order, Runnable runnable) implements BukkitTask {
	}

	private final PrintStream out;
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PriorityQueue<Task> tasks = new PriorityQueue<>(Comparator.comparingLong(Task::tick).thenComparingLong(Task::order));
	private final CommandSender console = new Sender("console", Set.of("op"));
	private final String pluginName;
	private final JavaPlugin plugin;
	private long tick;
	private long scheduled;

	/** Loads the plugin from its jar (or classes folder), with plugins/<name>/ as its data folder, and enables it. */
	public ConsoleServer(File jar, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		pluginName = (String) description.get("name");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(description, new File("plugins", pluginName));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		ConsoleServer server = new ConsoleServer(new File(args[0]), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				out.println("Error in \"" + line + "\": " + e);
			}
		}
		server.stop();
	}

	/** One console line: join, tick, a command typed at the console or by a player. */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join") && words.length >= 6) {
			Location location = new Location(getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			players.put(words[1], new OnlinePlayer(words[1], location, new HashSet<>(Arrays.asList(words).subList(6, words.length))));
			out.println(words[1] + " is at " + location);
		} else if (words[0].equals("tick") && words.length == 2) {
			for (long end = tick + Long.parseLong(words[1]); tick < end;) {
				tick++;
				while (!tasks.isEmpty() && tasks.peek().tick() <= tick) {
					tasks.poll().runnable().run();
				}
			}
		} else if (words[0].startsWith("/")) {
			dispatch(console, words, 0);
		} else if (players.containsKey(words[0]) && words.length > 1 && words[1].startsWith("/")) {
			dispatch(players.get(words[0]), words, 1);
		} else if (!line.isBlank()) {
			out.println("Unknown console line: " + line);
		}
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1).toLowerCase();
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public BukkitTask schedule(Runnable runnable, long delay) {
		Task task = new Task(tick + Math.max(1, delay), scheduled++, runnable);
		tasks.add(task);
		return task;
	}

	@Override
	public Plugin getPlugin(String name) {
		return name.equals(pluginName) ? plugin : null;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/** A world exists once it is named. */
	public World getWorld(String name) {
		// Any name gives a world here, unlike Bukkit, where an unloaded world's name gives null.
		return worlds.computeIfAbsent(name, n -> () -> n);
	}

	private class Sender implements CommandSender {
		final String name;
		final Set<String> permissions;

		Sender(String name, Set<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public void sendMessage(String[] messages) {
			for (String message : messages) {
				sendMessage(message);
			}
		}

		@Override
		public boolean isOp() {
			return permissions.contains("op");
		}

		@Override
		public boolean hasPermission(String permission) {
			// An op holds every permission here; in Bukkit an op lacks any permission whose
			// default is false.
			return isOp() || permissions.contains(permission);
		}
	}

	private class OnlinePlayer extends Sender implements Player {
		final Location location;

		OnlinePlayer(String name, Location location, Set<String> permissions) {
			super(name, permissions);
			this.location = location;
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public World getWorld() {
			return location.getWorld();
		}

		@Override
		public void playSound(Location at, Sound sound, float volume, float pitch) {
			// Printed however far the player is from the sound, unlike Minecraft, where a player
			// beyond the sound's range hears nothing.
			out.println("[" + name + "] hears " + sound + " at " + at + ", volume " + volume + ", pitch " + pitch + ", tick " + tick);
		}
	}
}
