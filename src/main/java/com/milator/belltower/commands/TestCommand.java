/*
 * Handles /bt test [name] for admins. It schedules a BellTowerEvent for one named tower or for
 * every tower, passing TimerUtil's current chime count.
 */
package com.milator.belltower.commands;

import com.milator.belltower.config.Config;
import com.milator.belltower.objects.Tower;
import com.milator.belltower.runnables.BellTowerEvent;
import com.milator.belltower.util.BellTowerList;
import com.milator.belltower.util.TimerUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class TestCommand {
	public static boolean executeCommand(CommandSender sender, String[] args) {
		
		// Accepts "test" alone or "test" with one name; more arguments are rejected before the
		// permission check.
		if (args.length > 2) {
			sender.sendMessage(Config.getConfigMessage("InvalidArgsTest"));
			return false;
		}
		
		if (!(sender.isOp() || sender.hasPermission("belltower.admin"))) {
			sender.sendMessage(Config.getConfigMessage("NoPermission"));
			return false;
		}
		
		if (args.length == 2) {
			/* Test Specific Tower */
			String name = args[1];
			
			for (Tower t : BellTowerList.getTowerList()) {
				if (t.getName().equalsIgnoreCase(name)) {
					
					// Looks up the plugin by the name BellTower; Bukkit returns null if none is
					// registered under it.
					BellTowerEvent chime = new BellTowerEvent(Bukkit.getPluginManager().getPlugin("BellTower"), t, TimerUtil.getChimes());
					// runTask runs the event on the main server thread at the next tick, not
					// immediately.
					chime.runTask(Bukkit.getPluginManager().getPlugin("BellTower"));
					
					sender.sendMessage(ChatColor.GREEN + "Successfully tested bell tower \"" + name + "\"");
					return true;
				}
			}
			
			sender.sendMessage(ChatColor.RED + "No bell tower named \"" + name + "\" exists");
			return false;
		} else {
			/* Test All Towers */

			for (Tower t : BellTowerList.getTowerList()) {	

				BellTowerEvent chime = new BellTowerEvent(Bukkit.getPluginManager().getPlugin("BellTower"), t, TimerUtil.getChimes());
				chime.runTask(Bukkit.getPluginManager().getPlugin("BellTower"));

			}
			// Sent even when no towers exist, since the loop simply runs zero times.
			sender.sendMessage(ChatColor.GREEN + "Successfully tested all bell towers");
			return true;
		}
	}
}
