/*
 * Round-trips a one-string GameSave through SaveData, then flips one bit of the written file and
 * expects the next load to leave the value unset.
 */
package com.fentera.util.libgdx;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.fentera.GameEngine.GameSave;
import com.fentera.GameTest;
import org.junit.Test;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SaveDataTest extends GameTest {

	/**
	 * SaveData finds this save's file through getSaveDataName, the same local path the test later
	 * rewrites by hand.
	 */
	static class Save implements GameSave {
		String value;

		@Override
		public String getSaveDataName() {
			return "data/savedatatest.bin";
		}

		@Override
		public void loadfile(ObjectInputStream in) throws Exception {
			value = in.readUTF();
		}

		@Override
		public void writefile(ObjectOutputStream out) throws Exception {
			out.writeUTF(value);
		}
	}

	@Test
	public void readsBackWhatItWroteAndRefusesAChangedFile() {
		Save save = new Save();
		save.value = "stars 3";
		SaveData.saveData(save);
		Save loaded = new Save();
		SaveData.loadGame(loaded);
		assertEquals("stars 3", loaded.value);

		FileHandle file = Gdx.files.local(save.getSaveDataName());
		byte[] bytes = file.readBytes();
		// Flipping only the lowest bit of the last byte must be enough for loadGame to reject the
		// file.
		bytes[bytes.length - 1] ^= 1;
		file.writeBytes(bytes, false);
		Save refused = new Save();
		SaveData.loadGame(refused);
		assertEquals(null, refused.value);
	}
}
