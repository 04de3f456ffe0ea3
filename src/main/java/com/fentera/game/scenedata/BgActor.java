/*
 * Background tile actor, type 1. Its atlas is registered by loadAssetManager, and its region is
 * fetched once on first use and then reused by Background when building the cache.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.util.libgdx.ResourceManager;

/**
 * 背景角色
 * 
 * */
public class BgActor extends Actor
{
	TextureAtlas.AtlasRegion ar=null;
	
	public BgData getActorData()
	{
		return (BgData) super.getActorData();
	}
	
	/**
	 * Looks up the region by the asset directory plus atalsPng on first call. Later calls return
	 * the stored region, even after release.
	 */
	public TextureAtlas.AtlasRegion getAr() 
	{
		if(ar==null)
		{
			ar=ResourceManager.getAtlasRegion(SceneData.assetDir+getActorData().getAtalsPng());
		}
		return ar;
	}

	public int getType()
	{
		return 1;
	}
	
	public void loadAssetManager() 
	{
		ResourceManager.addTextureAtlas(SceneData.assetDir+getActorData().getAtals());
	}
	/**
	 * Unloads the same atlas path that loadAssetManager registered.
	 */
	public void release()
	{
		ResourceManager.unload(SceneData.assetDir+getActorData().getAtals());
	}
}
