/*
 * Holds a sprite's Spine skeleton name and action, which are read after the base ActorData fields,
 * name first.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

public class SpriteData extends ActorData {
	private String spineAction;
	private String spineName;

	public String getSpineAction() {
		return spineAction;
	}

	public String getSpineName() {
		return spineName;
	}

	public void init(DataInputStream in) throws IOException {
		super.init(in);
		spineName = readString(in);
		spineAction = readString(in);
	}

}
