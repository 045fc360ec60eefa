/*
 * Holds one static tower list for the whole program; the getter returns that list itself, and the
 * setter replaces it.
 */
package com.milator.belltower.util;

import com.milator.belltower.objects.Tower;

import java.util.ArrayList;

public class BellTowerList {
	static ArrayList<Tower> bellTowers = new ArrayList<Tower>();
	
	public static ArrayList<Tower> getTowerList(){
		return bellTowers;
	}
	
	public static void setTowerList(ArrayList<Tower> newList){
		bellTowers = newList;
	}
	
}
