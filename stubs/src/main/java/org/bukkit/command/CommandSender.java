/* Stand-in for the Bukkit API's org.bukkit.command.CommandSender: the console or a player. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	void sendMessage(String[] messages);

	boolean isOp();

	boolean hasPermission(String name);
}
