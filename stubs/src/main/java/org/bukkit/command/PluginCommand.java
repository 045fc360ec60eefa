/*
 * Stand-in for the Bukkit API's org.bukkit.command.PluginCommand: a command that plugin.yml declares, run by its
 * executor. As on a server, an executor that returns false has the usage sent after it: /<command>, as plugin.yml
 * gives no usage.
 */
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success) {
			sender.sendMessage("/" + label);
		}
		return success;
	}
}
