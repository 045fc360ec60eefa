/* Stand-in for the Bukkit API's org.bukkit.Sound: the sounds the plugin plays. */
package org.bukkit;

public enum Sound {
	BLOCK_BELL_USE
}
