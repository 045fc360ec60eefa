/*
 * Handles /bt remove name for admins, deleting the first tower whose name matches
 * case-insensitively and reporting whether one was found.
 */
package com.milator.belltower.commands;

import com.milator.belltower.config.Config;
import com.milator.belltower.objects.Tower;
import com.milator.belltower.util.BellTowerList;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class RemoveCommand {
	public static boolean executeCommand(CommandSender sender, String[] args) {
		
		// Arguments are checked before permission, so non-admins with wrong arguments see the
		// usage message.
		if (args.length != 2) {
			sender.sendMessage(Config.getConfigMessage("InvalidArgsRemove"));
			return false;
		}
		
		if (!(sender.isOp() || sender.hasPermission("belltower.admin"))) {
			sender.sendMessage(Config.getConfigMessage("NoPermission"));
			return false;
		}
		
		/* Remove Tower */
		String name = args[1];
		
		for (Tower t : BellTowerList.getTowerList()) {
			if (t.getName().equalsIgnoreCase(name)) {
				// Returning at once stops the for-each from advancing over the changed list, which
				// would throw ConcurrentModificationException.
				BellTowerList.getTowerList().remove(t);
				sender.sendMessage(ChatColor.GREEN + "Successfully removed bell tower \"" + name + "\"");
				return true;
			}
		}
		
		sender.sendMessage(ChatColor.RED + "No bell tower named \"" + name + "\" exists");
		return false;
		
	}
}
