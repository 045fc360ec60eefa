/* Stand-in for the Bukkit API's org.bukkit.command.Command: a command that the server runs. */
package org.bukkit.command;

public abstract class Command {
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
