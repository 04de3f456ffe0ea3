/*
 * Level definition record, with an id, a level type and a time limit value.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 关卡数据
 * */
public class LevelData extends ActorData
{
	private int levelType;
	private int levelTime;
	
	public int getLevelTime()
	{
		return levelTime;
	}

	public int getLevelType() 
	{
		return levelType;
	}

	
	
	/**
	 * Does not call the base init, so no name is read and name stays null. The record is exactly
	 * three ints: id, levelType, levelTime.
	 */
	public void init(DataInputStream in) throws IOException 
	{
		id=in.readInt();
		levelType=in.readInt();
		levelTime=in.readInt();
	}

	public void setLevelTime(int levelTime) 
	{
		this.levelTime = levelTime;
	}

	public void setLevelType(int levelType) 
	{
		this.levelType = levelType;
	}
	
	
}
