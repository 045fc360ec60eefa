/*
 * Routes /belltower and /bt. With no arguments it shows a credit banner to admins; otherwise it
 * dispatches on the first argument to a subcommand class, which does its own permission and
 * argument checks.
 */
package com.milator.belltower.commands;

import com.milator.belltower.config.Config;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BellTowerCommands implements CommandExecutor {
	/**
	 * Shared chat divider, also used by HelpCommand's menu.
	 */
	protected static String lineSpacer = "§b§l----------------------------------";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Both aliases are accepted; returning false for any other label lets Bukkit print the
		// command's usage text.
		if (label.equalsIgnoreCase("belltower") || label.equalsIgnoreCase("bt")) {
			
			// /bt
			if (args.length == 0) {
				if (sender.isOp() || sender.hasPermission("belltower.admin"))

					/*
					 * Dual purpose message: Developer notes and
					 * reminds how to access help menu
					 */
					sender.sendMessage(new String[] { lineSpacer, "§bPlugin Developed By Quillmark.",
							"§bType /belltower help for more info!", lineSpacer });
				else
					sender.sendMessage(Config.getConfigMessage("NoPermission"));

				return true;
			}
			
			// Subcommand handler
			switch(args[0]) {
				case "create":
					CreateCommand.executeCommand(sender, args);
					break;
				case "remove":
					RemoveCommand.executeCommand(sender, args);
					break;
				case "help":
					HelpCommand.executeCommand(sender);
					break;
				case "list":
					ListCommand.executeCommand(sender);
					break;
				case "test":
					TestCommand.executeCommand(sender, args);
					break;
				default:
					if (sender.isOp() || sender.hasPermission("belltower.admin")) {
						sender.sendMessage(new String[] { lineSpacer,
								"§bUnknown Command. Type §3§l/belltower help§b!",
								lineSpacer });						
					} else
						sender.sendMessage(Config.getConfigMessage("NoPermission"));
					break;
			}
			
			// Returns true even when a subcommand fails, since each subcommand has already
			// messaged the sender.
			return true;

		}
		return false;
	}
}
