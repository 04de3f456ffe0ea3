/*
 * Background definition: after the base id and name, it reads two strings, atals and atalsPng,
 * then an int bgType.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 背景信息
 * 
 * */
public class BgData extends ActorData
{
	private String atals;
	private String atalsPng;
	private int bgType;
	
	public BgData()
	{
		super();
	}
	

	public String getAtals()
	{
		return atals;
	}

	public String getAtalsPng() 
	{
		return atalsPng;
	}



	public int getBgType() 
	{
		return bgType;
	}



	/**
	 * Field order must match the stream: the base fields, then atals, atalsPng, bgType.
	 */
	public void init(DataInputStream in) throws IOException 
	{
		super.init(in);
		atals=readString(in);
		atalsPng=readString(in);
		bgType=in.readInt();
	}
}
