/* Stand-in for the Bukkit API's org.bukkit.scheduler.BukkitRunnable: a task that the server's scheduler runs at a tick. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs on the next tick. */
	public BukkitTask runTask(Plugin plugin) {
		return runTaskLater(plugin, 0);
	}

	/** Runs delay ticks from now, on the next tick at the earliest. */
	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		return Bukkit.getServer().schedule(this, delay);
	}
}
