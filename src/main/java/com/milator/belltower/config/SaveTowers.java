/*
 * Persists towers with Java serialization. saveTowers writes BellTowerList's whole ArrayList to
 * one file, and loadTowers reads it back into setTowerList. The main class loads on enable and
 * saves on disable.
 */
package com.milator.belltower.config;

import com.milator.belltower.objects.Tower;
import com.milator.belltower.util.BellTowerList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class SaveTowers {

	/**
	 * Relative path, resolved against the server's working directory.
	 */
	private static final String saveFile = "plugins/BellTower/towers.ser";

	// Save bell towers (run onDisable)
	public static void saveTowers() {

		try {

			FileOutputStream fileOut = new FileOutputStream(saveFile);
			ObjectOutputStream out = new ObjectOutputStream(fileOut);

			ArrayList<Tower> towers = BellTowerList.getTowerList();
			// Every Tower and its location must be Serializable, or this throws
			// NotSerializableException, which is caught below and only printed.
			out.writeObject(towers);
			out.close();
			fileOut.close();

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	// Load Bell Towers (run onEnable)
	@SuppressWarnings("unchecked")
	public static void loadTowers() {

		File towersFile = new File(saveFile);
		// With no file yet, the tower list is left untouched.
		if (towersFile.exists()) {

			try {

				FileInputStream fileIn = new FileInputStream(saveFile);
				ObjectInputStream in = new ObjectInputStream(fileIn);
				Object input = in.readObject();

				ArrayList<Tower> towers = (ArrayList<Tower>) input;

				BellTowerList.setTowerList(towers);

				in.close();
				fileIn.close();

			} catch (IOException i) {

				i.printStackTrace();
				return;

			} catch (ClassNotFoundException c) {

				c.printStackTrace();
				return;

			}

		}

	}

}
