/*
 * Particle definition: the base id and name, then one string that names the effect file without
 * its ".p" suffix.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 粒子数据
 * */
public class ParticalData extends ActorData
{
	
	private String partical;

	public String getPartical() 
	{
		return partical;
	}

	public void init(DataInputStream in) throws IOException
	{
		super.init(in);
		partical=readString(in);
	}
	

	
	
}
