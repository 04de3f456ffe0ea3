/*
 * Keeps a per-application list of textures in Texture's static managedTextures map and rebuilds
 * those textures after the GL context is lost. Callers register textures with addManagedTexture.
 * invalidateAllTextures then takes the first non-null list in the map. It either reloads each
 * texture in place, or, when an AssetManager is given, unloads and requeues each managed asset so
 * that the same Texture object receives new GL data.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.util.Map;
import java.util.Set;

public class SocoTexture extends Texture{
	
	private static AssetManager assetManager;

	public SocoTexture(FileHandle handle) {
		super(handle);
		
		
	}
	
	/**
	 * Appends to the application's list, creating the list when absent; a texture added twice
	 * appears twice and is reloaded twice.
	 */
	public static void addManagedTexture(Application app, Texture texture) {
		Array<Texture> managedTextureArray = managedTextures.get(app);
		if (managedTextureArray == null) managedTextureArray = new Array<Texture>();
		managedTextureArray.add(texture);
		managedTextures.put(app, managedTextureArray);
	}
	
	/**
	 * Empties the map without disposing or reloading any texture.
	 */
	public static void clearAllTextures() {
			managedTextures.clear();
	}
	
	/**
	 * Returns the map's key set view, so it changes as textures are registered or cleared.
	 */
	public static Set<Application> getApplications() {
		return managedTextures.keySet();
	}
	
	public static void invalidateAllTextures(AssetManager manager) {
		
		Array<Texture> managedTextureArray = null;
		
		// Stops at the first entry whose list is non-null; which application that is depends on
		// the map's iteration order.
		for(Map.Entry<Application, Array<Texture>> addr : managedTextures.entrySet()){
            managedTextureArray = addr.getValue();
            if(managedTextureArray != null){
            	break;
            }
		}
		if (managedTextureArray == null) return;
	
		if (manager == null) {
			for (int i = 0; i < managedTextureArray.size; i++) {
				Texture texture = managedTextureArray.get(i);
				
				texture.reload();
				
			}
		} else {
	
			
			// Pending loads are finished first so that the unload and load below never act on an
			// asset that is still in flight.
			manager.finishLoading();
			// The loop walks a copy, and the original list is refilled from it afterwards, so the
			// list keeps every texture in its old order.
			Array<Texture> textureClone = new Array<Texture>(
					managedTextureArray);
	
			for (final Texture texture : textureClone) {

				String fileName = manager.getAssetFileName(texture);
				if (fileName == null) {
					texture.reload();
				} else {
					final int refCount = manager.getReferenceCount(fileName);
					// Setting the count to zero lets a single unload drop the asset, and the
					// callback restores the old count after reloading; for example, 3 becomes 0
					// and then 3 again.
					manager.setReferenceCount(fileName, 0);
					// With a zero handle, the dispose triggered by unload returns early, so the
					// object is not removed from the managed list; a fresh handle is generated
					// just before the asset is requeued.
					texture.glHandle = 0;
					TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
					params.textureData = texture.getTextureData();
					params.minFilter = texture.getMinFilter();
					params.magFilter = texture.getMagFilter();
					params.wrapU = texture.getUWrap();
					params.wrapV = texture.getVWrap();
					params.genMipMaps = texture.data.useMipMaps();
					params.texture = texture; // special case: the texture
												// onload will substitute
												// itself in the
												// AssetManager for the newly
												// loaded texture
					params.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
						@Override
						public void finishedLoading(AssetManager am, String fileName, Class type) {
							am.setReferenceCount(fileName, refCount);
						}
					};
	
					manager.unload(fileName);
					texture.glHandle = com.badlogic.gdx.Gdx.gl.glGenTexture();
					manager.load(fileName, Texture.class, params);
				}
			}
			managedTextureArray.clear();
			managedTextureArray.addAll(textureClone);

		}
	}

}
