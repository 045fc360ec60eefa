/* Stand-in for the Bukkit API's org.bukkit.ChatColor: the colours the plugin uses, printing as their § codes. */
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a');

	private final String code;

	ChatColor(char code) {
		this.code = "§" + code;
	}

	@Override
	public String toString() {
		return code;
	}
}
