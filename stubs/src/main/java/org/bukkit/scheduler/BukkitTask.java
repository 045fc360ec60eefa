/* Stand-in for the Bukkit API's org.bukkit.scheduler.BukkitTask: a task in the stand-in server's scheduler. */
package org.bukkit.scheduler;

public interface BukkitTask {
}
