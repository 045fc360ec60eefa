/*
 * Lists tower names, one chat line each, to operators or belltower.help holders; an empty list
 * gets a red notice instead.
 */
package com.milator.belltower.commands;

import com.milator.belltower.config.Config;
import com.milator.belltower.objects.Tower;
import com.milator.belltower.util.BellTowerList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public class ListCommand {
	public static boolean executeCommand(CommandSender sender) {
		if (sender.isOp() || sender.hasPermission("belltower.help")) { 
			// Both the empty and non-empty cases return true; only a permission failure returns
			// false.
			if (BellTowerList.getTowerList().size() > 0) {
				sender.sendMessage(ChatColor.GREEN + "All existing towers:");
				
				for (Tower t : BellTowerList.getTowerList()) {
					sender.sendMessage(ChatColor.GREEN + "- " + t.getName());
				}
				return true;
			} else
				sender.sendMessage(ChatColor.RED + "No towers currently exist!");
			return true;
		} else
			sender.sendMessage(Config.getConfigMessage("NoPermission"));
		
		return false;
	}
}
