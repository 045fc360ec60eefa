package com.milator.belltower.runnables;

import com.milator.belltower.objects.Tower;
import com.milator.belltower.util.BellTowerList;
import com.milator.belltower.util.TimerUtil;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class TimerEvent extends BukkitRunnable {

	Plugin plugin;
	
	public TimerEvent(Plugin plugin){
		this.plugin = plugin;
	}
	
	public void run(){
		//run BellTowerEvent for each bell tower on the list, with the chimes corresponding to the time.
		for(Tower t: BellTowerList.getTowerList()){
			// The chime count is read again for every tower.
			BellTowerEvent chime = new BellTowerEvent(plugin, t, TimerUtil.getChimes());
			chime.runTask(plugin);
		}
		
		//after a delay, a RescheduleEvent recomputes the time left until the next hour
		//and schedules the next timer from there.
		RescheduleEvent rescheduler = new RescheduleEvent(plugin);
		if(TimerUtil.getTicksUntilHour() > 100){
			// Waits 6000 ticks (5 minutes) so the reschedule runs well past this hour's target.
			rescheduler.runTaskLater(plugin, 60*100);
		}
		
		
	}
		
	}
