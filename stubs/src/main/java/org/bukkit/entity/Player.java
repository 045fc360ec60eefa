/* Stand-in for the Bukkit API's org.bukkit.entity.Player: an online player. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	Location getLocation();

	World getWorld();

	void playSound(Location location, Sound sound, float volume, float pitch);
}
