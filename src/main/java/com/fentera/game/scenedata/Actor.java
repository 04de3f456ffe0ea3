/*
 * Base for actors placed in a scene: it reads one placed instance from a binary stream, links it
 * to the shared ActorData chosen by the subclass's getType, and holds position and scale factors.
 * Subclasses read their own fields after the base ones and load and release their own assets.
 */
package com.fentera.game.scenedata;

import com.fentera.GameEngine.GameConfig;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 关卡内角色
 * */
public abstract class Actor
{
	private  long id;
	private int x;
	private int y;
	private ActorData ad;
	protected float zoomx;
	protected float zoomy;
	
	public Actor()
	{
		super();
	}
	
	public ActorData getActorData() 
	{
		return ad;
	}
	public long getId()
	{
		return id;
	}

	public abstract int getType();
	
	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}

	public float getZoomx() 
	{
		return zoomx;
	}

	public float getZoomy() 
	{
		return zoomy;
	}

	/**
	 * Stream order is long id, int data id, int x, int y, and subclasses that read more call this
	 * first. The data id is looked up under getType(), so each subclass must return a fixed type.
	 */
	public void init(DataInputStream in) throws IOException
	{
		id=in.readLong();
		int actorDataId=in.readInt();
		ad=SceneData.getActorData(getType(),actorDataId);
		x=in.readInt();
		y=in.readInt();
		zoomx=GameConfig.f_zoomx;
		zoomy=GameConfig.f_zoomy;
	}

	public void loadAssetManager() 
	{
	}

	public void release() 
	{
	}

	public void setActorData(ActorData actorData)
	{
		this.ad=actorData;
	}

	public void setId(long id) 
	{
		this.id = id;
	}

	public void setX(int x) 
	{
		this.x = x;
	}

	public void setY(int y) 
	{
		this.y = y;
	}

	public void setZoomx(float zoomx) 
	{
		this.zoomx = zoomx;
	}

	public void setZoomy(float zoomy) 
	{
		this.zoomy = zoomy;
	}

	
	
}
