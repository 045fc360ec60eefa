/*
 * Rings a tower's bell: each run plays one chime to nearby players, then schedules a new instance
 * with one chime fewer, stopping at zero.
 */
package com.milator.belltower.runnables;

import com.milator.belltower.objects.Tower;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class BellTowerEvent extends BukkitRunnable {
	Plugin plugin;
	Tower tower;
	int chimes;
		
	public BellTowerEvent(Plugin plugin, Tower tower, int chimes){
		this.plugin = plugin;
		this.tower = tower;
		this.chimes = chimes;
	}
	
	public void run(){
		// Caps the sequence at 12 chimes; zero or negative counts play nothing.
		if(chimes > 12){
			chimes = 12;
		}
		if(chimes > 0){
			chime();
			BellTowerEvent nextChime = new BellTowerEvent(plugin, tower, chimes - 1);
			nextChime.runTaskLater(plugin, 50);
		}
	}
	
	private void chime(){
		for(Player p: Bukkit.getOnlinePlayers()){
			if(p.getWorld().equals(tower.getLocation().getWorld())){
				double dist = p.getLocation().distance(tower.getLocation());
				int range = tower.getRange();
				if(dist < range){
					// Volume falls with distance: range 30 and distance 10 give (30-10)/10 = 2.0.
					p.playSound(tower.getLocation(), Sound.BLOCK_BELL_USE, (float)((range-dist)/10), 0.2F);
				}
			}
		}
	}
}
