/*
 * Placed monster, type 5, which adds a delay time and a wave number to the base placement. Its
 * Spine skeleton is created on first use, and its json is loaded or unloaded by path.
 */
package com.fentera.game.scenedata;

import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

import java.io.DataInputStream;
import java.io.IOException;

public class MonsterActor extends Actor
{
	private SpineUtil spine=null;
	private int delayTime;
	private int wave;
	public MonsterData getActorData() 
	{
		return (MonsterData) super.getActorData();
	}
	public int getDelayTime()
	{
		return delayTime;
	}
	
	/**
	 * Builds the skeleton on first call from the data's spine name and action, then returns the
	 * same instance.
	 */
	public SpineUtil getSpine() 
	{
		if(spine==null)
		{
			spine=new SpineUtil();
			spine.init(SceneData.assetDir+"spine/"+getActorData().getSpineName()+".json",getActorData().getSpineAction());
		}
		return spine;
	}
	public int getType() 
	{
		return 5;
	}
	public int getWave()
	{
		return wave;
	}
	
	/**
	 * After the base long/int/int/int fields, two more ints follow: delayTime, then wave.
	 */
	public void init(DataInputStream in) throws IOException 
	{
		super.init(in);
		delayTime=in.readInt();
		wave=in.readInt();
	}
	
	public void loadAssetManager() {
		SpineData.load(SceneData.assetDir+"spine/"+getActorData().getSpineName()+".json");
	}
	
	/**
	 * Unloads the same json path that loadAssetManager loaded.
	 */
	public void release() 
	{
		SpineData.unload(SceneData.assetDir+"spine/"+getActorData().getSpineName()+".json");			
	}

	public void setDelayTime(int delayTime)
	{
		this.delayTime = delayTime;
	}
	
	public void setWave(int wave)
	{
		this.wave = wave;
	}

	
	
}
