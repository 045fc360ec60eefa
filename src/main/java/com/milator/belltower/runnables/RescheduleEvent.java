/*
 * Schedules the next hourly TimerEvent after the ticks left until the hour, skipping it when 100
 * ticks or fewer remain.
 */
package com.milator.belltower.runnables;

import com.milator.belltower.util.TimerUtil;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class RescheduleEvent extends BukkitRunnable {
	Plugin plugin;
	
	
	public RescheduleEvent(Plugin plugin) {
		this.plugin = plugin;
	}

	public void run(){
		TimerEvent nextTimer = new TimerEvent(plugin);
		if(TimerUtil.getTicksUntilHour() > 100){
			nextTimer.runTaskLater(plugin, TimerUtil.getTicksUntilHour());
		}
	}
}
