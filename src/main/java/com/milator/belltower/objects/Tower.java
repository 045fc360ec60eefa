/*
 * Serializable record of a bell tower's name, range and location. The location is kept as a
 * SerializableLocation, and getLocation returns a Bukkit Location obtained from it on each call.
 */
package com.milator.belltower.objects;

import com.milator.belltower.util.SerializableLocation;

import java.io.Serializable;

import org.bukkit.Location;

public class Tower implements Serializable {

	/**
	 * Saved tower files carry this UID; changing it makes old files fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private int range;
	private SerializableLocation location;
	private String name;
	
	public Tower(String name, int range, SerializableLocation location) {
		setName(name);
		setRange(range);
		setLocation(location);
	}
	
	// Range getters + setters
	public int getRange() {
		return range;
	}
	public void setRange(int range) {
		this.range = range;
	}
	
	// Location getters + setters
	public Location getLocation() {
		return location.getLocation();
	}
	public void setLocation(SerializableLocation location) {
		this.location = location;
	}
	
	// Name getters + setters
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
