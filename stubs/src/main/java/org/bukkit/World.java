/* Stand-in for the Bukkit API's org.bukkit.World: the stand-in server keeps one World a name. */
package org.bukkit;

public interface World {
	String getName();
}
