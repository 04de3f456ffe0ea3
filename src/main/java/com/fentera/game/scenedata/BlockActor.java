/*
 * Obstacle actor, type 4, drawn through a Spine skeleton. The skeleton's json path is built from
 * the asset directory, "spine/" and the data's spine name.
 */
package com.fentera.game.scenedata;

import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

/**
 * 障碍角色
 * */
public class BlockActor extends Actor
{
	SpineUtil spine =null;
	public BlockData getActorData()
	{
		return (BlockData) super.getActorData();
	}
	
	/**
	 * Creates the SpineUtil on first call with the data's action and reuses it after that. The
	 * json must already be loaded through loadAssetManager.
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
		return 4;
	}
	
	/**
	 * load and unload use the same path that getSpine initializes from.
	 */
	public void loadAssetManager() 
	{
		SpineData.load(SceneData.assetDir+"spine/"+getActorData().getSpineName()+".json");
	}
	public void release()
	{
		SpineData.unload(SceneData.assetDir+"spine/"+getActorData().getSpineName()+".json");
	}
}
