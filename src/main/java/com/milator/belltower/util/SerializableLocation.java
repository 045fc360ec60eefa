package com.milator.belltower.util;

import java.io.Serializable;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A Location as it is stored in towers.ser: the world by name, and the coordinates.
 */
public class SerializableLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String world;
	private double x;
	private double y;
	private double z;

	public SerializableLocation(Location location) {
		world = location.getWorld().getName();
		x = location.getX();
		y = location.getY();
		z = location.getZ();
	}

	// The world is looked up by name on the server each time.
	public Location getLocation() {
		return new Location(Bukkit.getWorld(world), x, y, z);
	}

}
