/*
 * Placed particle effect, type 3. Its effect is taken from a pool keyed by the ".p" path,
 * repositioned relative to the world offset each update, and drawn through ParticleUtil.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;

public class ParticalActor extends Actor
{
	ParticleEffect pe;
	public ParticalData getActorData()
	{
		return (ParticalData) super.getActorData();
	}
	
	/**
	 * Takes an effect from the pool on first call and keeps it for later calls.
	 */
	public ParticleEffect getPe() 
	{
		if(pe==null)
		{
			pe=ParticleUtil.getParticleFromPool(SceneData.assetDir+"particle/"+getActorData().getPartical()+".p");
		}
		return pe;
	}

	public int getType()
	{
		return 3;
	}
	
	public void loadAssetManager() 
	{
		ResourceManager.addParticle(SceneData.assetDir+"particle/"+getActorData().getPartical()+".p");
	}
	public void paint() 
	{
		ParticleUtil.draw(getPe());
	}
	/**
	 * Removes the pool for this path, then unloads the file. pe still holds the effect it had.
	 */
	public void release()
	{
		ParticleUtil.removePool(SceneData.assetDir+"particle/"+getActorData().getPartical()+".p");
		ResourceManager.unload(SceneData.assetDir+"particle/"+getActorData().getPartical()+".p");
	}
	public void update(float worldX, float worldY) 
	{
		// Screen position is the scaled position minus the offset: x 100 with zoomx 2 and worldX
		// 150 gives 50.
		float x=this.getX()*zoomx;
		float y=this.getY()*zoomy;
		getPe().setPosition(x-worldX, y-worldY);
		ParticleUtil.update(getPe());
	}

	
}
