/*
 * Shared definition record read from a binary stream: an int id, then a length-prefixed name.
 * Subclasses extend init and reuse readString for their own strings.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 基础数据类
 * */
public abstract class ActorData
{
	protected int id;
	protected String name;
	protected int type;
	
	public ActorData()
	{
		super();
	}

	public int getId() 
	{
		return id;
	}
	/**
	 * Level is id minus 100 times the type, so type 2 with id 205 gives 5.
	 */
	public int getLevel()
	{
		return id-100*getType();
	}

	public String getName() 
	{
		return name;
	}

	public int getType() 
	{
		return type;
	}

	public void init(DataInputStream in) throws IOException 
	{
		id=in.readInt();
		name=readString(in);
	}

	/**
	 * Reads an int count, then that many two-byte chars; a count of zero or less gives an empty
	 * string.
	 */
	public String readString(DataInputStream in) throws IOException 
	{
		StringBuffer strBuf=new StringBuffer();
		int len=in.readInt();
		for(int j=0;j<len;j++)
		{
			strBuf.append(in.readChar());
		}
		return strBuf.toString();
	}


}
