/*
 * Handles /bt create name range [x y z]. A player creates a tower at their own position, or at
 * given integer coordinates in their current world. The name must be unique regardless of case,
 * and the new tower is appended to the list from BellTowerList.
 */
package com.milator.belltower.commands;

import com.milator.belltower.config.Config;
import com.milator.belltower.objects.Tower;
import com.milator.belltower.util.BellTowerList;
import com.milator.belltower.util.SerializableLocation;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CreateCommand {
	public static boolean executeCommand(CommandSender sender, String[] args) {
		
		// Runs first because both the default location and the world for given coordinates come
		// from the player.
		if (!(sender instanceof Player)) {
			sender.sendMessage("You can't do that from the console!");
			return false;
		}
		Player player = (Player) sender;
		Location location = player.getLocation();
		
		// Three args means the player's own spot; six adds x y z, e.g. "create north 50 10 64 -20"
		// places it at (10, 64, -20).
		if (!(args.length == 3 || args.length == 6)) {
			sender.sendMessage(Config.getConfigMessage("InvalidArgsCreate"));
			return false;
		}
		
		if (!(sender.isOp() || sender.hasPermission("belltower.admin"))) {
			sender.sendMessage(Config.getConfigMessage("NoPermission"));
			return false;
		}
		
		/* Create Tower */
		try {
			String name = args[1];
			int range = Integer.parseInt(args[2]);
			
			if (args.length == 6) {
				int x = Integer.parseInt(args[3]);
				int y = Integer.parseInt(args[4]);
				int z = Integer.parseInt(args[5]);
				location = new Location(player.getWorld(), x, y, z);
			}
			
			for (Tower t : BellTowerList.getTowerList()) {
				// Names compare case-insensitively, so an existing "North" blocks "north".
				if (t.getName().equalsIgnoreCase(name)) {
					sender.sendMessage(ChatColor.RED + "A bell tower named \"" + name + "\" already exists");
					return false;
				}
			}
			
			Tower newTower = new Tower(name, range, new SerializableLocation(location));
			BellTowerList.getTowerList().add(newTower);
			
			sender.sendMessage(ChatColor.GREEN + "Created a bell tower \"" + name + "\" of range " + range);
			return true;
		} catch (NumberFormatException e) {
			sender.sendMessage(Config.getConfigMessage("NotANumber"));
		}
		
		return false;
		
	}
}
