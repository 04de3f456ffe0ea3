/*
 * Draws a scene's background layer. The static tiles whose scaled bounds touch the screen are
 * baked into a SpriteCache, and that cache is rebuilt only when the world offset changes. Sprite
 * and particle actors are then updated and painted each frame. Call loadAssetManager, then
 * initialize, then update before paint; release frees the assets and the cache.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;

import java.util.ArrayList;

public class Background
{
	ArrayList<Actor> bgList;
	ArrayList<Actor> spriteList;
	ArrayList<Actor> particalList;
	SceneData sceneData;
	SpriteCache cache;
	int layer;
	public static final int TYPE_LEVEL=0;
	public static final int TYPE_WORLDMAP=1;
	// 背景、精灵、粒子
	private static int[] types={1,2,3};
	/**
	 * Field initializers run before this body, so bgtype starts as TYPE_LEVEL and is switched to
	 * world map here. scale is used only on world maps.
	 */
	public Background(SceneData sceneData,float scale)
	{
		this.sceneData=sceneData;
		this.zoom=scale;
		if(this.sceneData.isWorldMap())
		{
			setBgType(TYPE_WORLDMAP);
		}
	}
	int size=0;
	/**
	 * Adds a tile only if its scaled rectangle overlaps the screen. Example: x 100 with zoomx 1.5
	 * and worldx 200 gives -50; a width of 40 scales to 60, and -50+60=10>0, so the tile is kept.
	 * Level tiles use the global x/y zoom; world map tiles use the single zoom.
	 */
	public void add(BgActor bga,float worldx,float worldy)
	{
		float zoom=this.zoom;
		float zoomx=1,zoomy=1;
		if(bgtype==TYPE_LEVEL)
		{
			zoomx=GameConfig.f_zoomx;
			zoomy=GameConfig.f_zoomy;
			float x=bga.getX()*zoomx-worldx;
			float y=bga.getY()*zoomy-worldy;
			TextureAtlas.AtlasRegion ar=bga.getAr();
			if(x+ar.getRegionWidth()*zoomx>0&&x<GameConfig.SW)
			{
				if(y+ar.getRegionHeight()*zoomy>0&&y<GameConfig.SH)
				{
					cache.add(ar.getTexture(), x, y, 0x00000000, 0, ar.getRegionWidth(), ar.getRegionHeight(),
							zoomx, zoomy, 0f, ar.getRegionX(), ar.getRegionY(), ar.getRegionWidth(), ar.getRegionHeight(), false, false);
					// size counts the cached tiles, and paint draws exactly that many.
					size++;
				}
			}
		}
		else if(bgtype==TYPE_WORLDMAP)
		{
			float x=bga.getX()*zoom-worldx;
			float y=bga.getY()*zoom-worldy;
			TextureAtlas.AtlasRegion ar=bga.getAr();
			if(x+ar.getRegionWidth()*zoom>0&&x<GameConfig.SW)
			{
				if(y+ar.getRegionHeight()*zoom>0&&y<GameConfig.SH)
				{
					cache.add(ar.getTexture(), x, y, 0x00000000, 0, ar.getRegionWidth(), ar.getRegionHeight(),
							zoom, zoom, 0f, ar.getRegionX(), ar.getRegionY(), ar.getRegionWidth(), ar.getRegionHeight(), false, false);
					size++;
				}
			}
		}
		
	}
	/**
	 * Drops the previous cache before opening a new one, so each rebuild starts empty. An
	 * exception from dispose is printed and does not stop the rebuild.
	 */
	public void beginCache()
	{
		size=0;
		if(cache!=null)
		{
			cache.clear();
			try{
				cache.dispose();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
		cache=new SpriteCache();
		cache.beginCache();
	}
	/**
	 * Compares against the offset stored by the previous update; the initial -1 values force a
	 * build on the first call.
	 */
	public boolean checkUpdate(float worldx,float worldy)
	{
		if(lastWorldX!=worldx||lastWorldY!=worldy)
		{
			return true;
		}
		return false;
	}
	public void endCache()
	{
		layer=cache.endCache();
	}
	/**
	 * Lists 2 and 3 must hold SpriteActor and ParticalActor instances, because paint and update
	 * cast to those types. On world maps, those actors take the uniform zoom. The initial build
	 * uses offset (0,0).
	 */
	public void initialize()
	{
		bgList=sceneData.getAllActorListByType(1);
		spriteList=sceneData.getAllActorListByType(2);
		particalList=sceneData.getAllActorListByType(3);
		//updata spritelist's zoomx zoomy
		if(sceneData.isWorldMap())
		{
			for(Actor a:spriteList)
			{
				a.setZoomx(zoom);
				a.setZoomy(zoom);
			}
			for(Actor a:particalList)
			{
				a.setZoomx(zoom);
				a.setZoomy(zoom);
			}
		}
		updataBgActor(0, 0);
	}
	
	public void loadAssetManager()
	{
		for(int i=0;i<types.length;i++)
		{
			sceneData.loadAssetManager(types[i]);
		}
	}
	public void paint() 
	{
		// The batch is closed before the cache draws and reopened afterwards, so the cache and the
		// batch never draw at the same time, and the sprites and particles below go through the
		// batch.
		if(size>0)
		{
			DrawUtil.batchBegin();
			DrawUtil.batchEnd();
			cache.begin();
			cache.draw(layer, 0, size);
			cache.end();
			DrawUtil.batchBegin();
		}

		for(int i=0;i<spriteList.size();i++)
		{
			SpriteActor sprite=(SpriteActor) spriteList.get(i);
			sprite.paint();
		}
		
		for(int i=0;i<particalList.size();i++)
		{
			ParticalActor p=(ParticalActor) particalList.get(i);
			p.paint();
		}
	}
	/**
	 * Unloads all three actor types' assets and disposes the cache. paint and update need
	 * initialize again after this.
	 */
	public void release()
	{
		for(int i=0;i<types.length;i++)
		{
			sceneData.release(types[i]);
		}
		if(cache!=null)
		{
			cache.dispose();
			cache=null;
		}
		size=0;
	}
	
	float zoom;
	/**
	 * Start at -1 so that the first rebuild check always differs.
	 */
	public float lastWorldX = -1;
	public float lastWorldY = -1;
	public void setBgType(int type)
	{
		this.bgtype=type;
	}
	
	int bgtype=TYPE_LEVEL;
	/**
	 * Rebuilds the whole tile cache from bgList when the offset moved; otherwise it keeps the
	 * existing cache.
	 */
	public void updataBgActor(float worldX,float worldY)
	{
		if(checkUpdate(worldX, worldY))
		{
			beginCache();
			for(int i=0;i<bgList.size();i++)
			{
				BgActor bga=(BgActor) bgList.get(i);
				add(bga, worldX, worldY);
			}
			endCache();
		}
		else
		{
			return ;
		}
	}
	public void update(float worldX, float worldY) 
	{
		// The rebuild check runs before the new offset is stored, so it compares against the
		// previous frame.
		updataBgActor(worldX, worldY);
		this.lastWorldX = worldX;
		this.lastWorldY = worldY;
		for(int i=0;i<spriteList.size();i++)
		{
			SpriteActor sprite=(SpriteActor) spriteList.get(i);
			sprite.update(worldX, worldY);
		}
		for(int i=0;i<particalList.size();i++)
		{
			ParticalActor p=(ParticalActor) particalList.get(i);
			p.update(worldX, worldY);
		}
	}

	
	
}
