/*
 * Obstacle definition: after the base id and name, it reads spineName, spineAction, then an int
 * blockType.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

public class BlockData extends ActorData
{
	private String spineName;
	private String spineAction;
	private int blockType;
	public int getBlockType() {
		return blockType;
	}
	public String getSpineAction() {
		return spineAction;
	}
	public String getSpineName() {
		return spineName;
	}
	/**
	 * The stream must hold the base fields first, then two strings and one int in this order.
	 */
	@Override
	public void init(DataInputStream in) throws IOException {
		super.init(in);
		spineName=readString(in);
		spineAction=readString(in);
		blockType=in.readInt();
	}
	
}
