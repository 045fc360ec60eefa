/*
 * Shows the help menu to operators or belltower.help holders, else the configured NoPermission
 * message; returns whether the menu was shown.
 */
package com.milator.belltower.commands;

import com.milator.belltower.config.Config;

import org.bukkit.command.CommandSender;

public class HelpCommand {
	public static boolean executeCommand(CommandSender sender) {
		// Needs only belltower.help, not the belltower.admin node that create and remove check.
		if (sender.isOp() || sender.hasPermission("belltower.help")) { 
			sender.sendMessage(new String[] {
					BellTowerCommands.lineSpacer,
					"§bBellTower Commands:",
					"§9§lCreate: §bCreate a new bell tower",
					"§9§lRemove: §bRemove an existing bell tower",
					"§9§lHelp: §bDisplay this help menu",
					BellTowerCommands.lineSpacer
			});
			return true;
		} else
			sender.sendMessage(Config.getConfigMessage("NoPermission"));
		
		return false;
	}
}
