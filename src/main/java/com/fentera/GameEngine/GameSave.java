package com.fentera.GameEngine;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A save game that SaveData writes behind a CRC header and reads back.
 */
public interface GameSave {
	/** Path of the save file, relative to the local storage. */
	String getSaveDataName();

	void loadfile(ObjectInputStream in) throws Exception;

	void writefile(ObjectOutputStream out) throws Exception;
}
