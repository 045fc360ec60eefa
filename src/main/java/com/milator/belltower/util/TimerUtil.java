package com.milator.belltower.util;

import com.milator.belltower.config.Config;

import java.time.LocalDateTime;
import java.time.ZoneId;

public class TimerUtil {
		
	//Ticks to the top of the hour, each tick is 50ms. 
	public static long getTicksUntilHour(){
		long result = 0;
		//counts to 63 seconds, so the target lands a few seconds after the top of the hour
		result += (59 - (LocalDateTime.now(ZoneId.of(Config.getConfigMessage("TimeZone"))).getMinute()))*60*20;
		// Example: at 14:45:10, (59-45)*1200 + (63-10)*20 = 17860 ticks, landing at 15:00:03. The
		// minute and second come from separate clock reads.
		result += (63 - (LocalDateTime.now(ZoneId.of(Config.getConfigMessage("TimeZone"))).getSecond()))*20;
		return result;
		}
	
	/**
	 * Number of chimes for the current hour in the configured time zone.
	 * @return - hour on a 12-hour clock, from 1 to 12
	 */
		
	public static int getChimes(){
		//accounts for AM/PM.
		int result = LocalDateTime.now(ZoneId.of(Config.getConfigMessage("TimeZone"))).getHour()%12;
		// Hours 0 and 12 both give 0, which is shown as 12.
		if(result == 0) result = 12;
		return result;
	}

}
