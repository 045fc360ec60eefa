/*
 * Bukkit entry point that wires the plugin together. On enable it binds both command names to
 * executors, writes the default config, initializes Config, loads saved towers, and schedules the
 * first TimerEvent after TimerUtil's tick delay. On disable it writes the towers back to disk.
 */
package com.milator.belltower;

import com.milator.belltower.commands.BellTowerCommands;
import com.milator.belltower.config.Config;
import com.milator.belltower.config.SaveTowers;
import com.milator.belltower.runnables.TimerEvent;
import com.milator.belltower.util.TimerUtil;

import org.bukkit.plugin.java.JavaPlugin;

public class BellTowerMain extends JavaPlugin {

	@Override
	public void onEnable() {
		// Register Commands
		this.getCommand("belltower").setExecutor(new BellTowerCommands());
		this.getCommand("bt").setExecutor(new BellTowerCommands());
		
		// Load Configs
		this.saveDefaultConfig();
		Config.initialize();
		
		// Load Saved Towers
		SaveTowers.loadTowers();
		
		// Start Timer
		TimerEvent timerStart = new TimerEvent(this);
		timerStart.runTaskLater(this, TimerUtil.getTicksUntilHour());
	}
	
	@Override
	public void onDisable() {
		// Save Towers
		SaveTowers.saveTowers();
	}
}
