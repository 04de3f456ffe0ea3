/*
 * Keeps one shared libGDX AssetManager and reference-counts asset names, so repeated requests for
 * the same asset queue only one load and the asset is released only when its last user lets go.
 * The add* methods bump a counter in couters and queue a load the first time. The get* methods
 * read from the AssetManager, so queued assets must first be finished through update or
 * waitLoadFinsh. getAtlasRegion turns a path-like name into an atlas file and region, or loads and
 * caches a standalone texture region. reLoad re-registers the textures of every counted asset and
 * then blocks until loading completes.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.SocoTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.fentera.SocoMain;

import java.util.HashMap;
import java.util.Map;

public class ResourceManager {

	/**
	 * Single instance used by every static method below; all loads, lookups and unloads for this
	 * class go through it.
	 */
	private static final AssetManager assetManager = new AssetManager();
	// 文件存储类
	private static final HashMap<String, FileHandle> files = new HashMap<String, FileHandle>();

	/** 加载资源队列及对应的计数器 */
	private static final HashMap<String, Integer> couters = new HashMap<String, Integer>();
	
	//存储TextureAtlasRegion  
	private static final HashMap<String,AtlasRegion> textureAtlasRegionCache = new HashMap<String, AtlasRegion>();
	
	/**
	 * Name fragments that send getAtlasRegion(String) to the standalone-texture cache; while
	 * empty, every name takes the atlas path.
	 */
	public static String[] textureNameFromCache=new String[0];
	/**
	 * 向加载资源队列添加资源
	 * 
	 * @param name
	 *            资源名
	 * @return 是否需要加载到assetManager中
	 */
	private static boolean add(String name) {
		// Null or empty names change no counter and return false, so callers queue nothing.
		if (name != null && name.length() != 0) {
			Integer counter = couters.get(name);
			// A positive counter means the name is already queued or loaded: only the count rises
			// and false stops a second load, e.g. adding "a.png" twice leaves counter 2 and one
			// AssetManager load.
			if (counter != null && counter > 0) {
				counter++;
				couters.put(name, counter);
				return false;
			} else {
				// A missing or zero counter starts at 1 and returns true so the caller queues the
				// load.
				counter = 1;
				couters.put(name, counter);
			}
		} else {
			// 检测到名字的长度为0，为非法，请程自行检测！！！！
			System.out.println("加载资源传入的name长度为0，请检查代码！！！！");
			return false;
		}
		Log.warning("ResourceManager add: " + name);
		return true;
	}

	/**
	 * 添加位图字体
	 * 
	 * @param name
	 *            资源名
	 */
	public static void addBitmapFont(String name) {
		// Each add* method queues into the AssetManager only when add reports a first
		// registration.
		if (add(name)) {
			assetManager.load(name, BitmapFont.class);
		}
	}

	/**
	 * 添加音乐
	 * 
	 * @param name
	 *            资源名
	 */
	public static void addMusic(String name) {
		// Audio names are mapped through AudioUtil.getKey before counting; getMusic, getSound and
		// unload apply the same mapping, so their keys line up.
		name = AudioUtil.getKey(name);
		if (add(name)) {
			// A failure to queue is logged and swallowed, and the counter set by add stays at 1.
			try {
				assetManager.load(name, Music.class);
			} catch (Exception e) {
				Log.error(e);
			}
		}
	}

	/**
	 * 添加二进制粒子文件
	 * 
	 * @param name
	 *            资源名
	 */
	public static void addParticle(String name) {
		if (add(name)) {
			assetManager.load(name, ParticleEffect.class);
		}
	}

	/**
	 * 添加音效
	 * 
	 * @param name
	 *            资源名
	 */
	public static void addSound(String name) {
		name = AudioUtil.getKey(name);
		if (add(name)) {
			assetManager.load(name, Sound.class);
		}
	}

	/**
	 * 独立图片添加到加载队列
	 * 
	 * @param name
	 *            资源名
	 */
	public static void addTexture(String name) {
		if (add(name)) {
			assetManager.load(name, Texture.class);
		}
	}

	/**
	 * 添加组合图
	 * 
	 * @param name
	 *            资源名
	 */
	public static void addTextureAtlas(String name) {
		if (add(name)) {
			assetManager.load(name, TextureAtlas.class);
		}
	}
	
	/**
	 * Each cached name goes through unload to drop the count added by
	 * getTextureAtlasRegionFromCache; clearing afterwards makes the next request load the texture
	 * again.
	 */
	public static void clearTextureAtlasRegionCache(){
		for(String key:textureAtlasRegionCache.keySet()){
			unload(key);
		}
		textureAtlasRegionCache.clear();
	}

	/**
	 * 取得组合图所在的资源figure的textureRegion
	 * 
	 * @param fileName
	 *            图片名，格式同定义，但可以不带资源名
	 * @return textureRegion
	 */
	public static AtlasRegion getAtlasRegion(String fileName) {
		// Substring match: a name containing any configured fragment is treated as a standalone
		// texture file rather than an atlas member.
		for(int i=0;i<textureNameFromCache.length;i++){
			if(fileName.indexOf(textureNameFromCache[i])!=-1){
				return getTextureAtlasRegionFromCache(fileName);
			}
		}
		
		return getAtlasRegion(fileName, null);
	}
	
	/**
	 * 取得组合图所在的资源figure的textureRegion
	 * 
	 * @param fileName
	 *            图片名，格式同定义，但可以不带资源名
	 * @return textureRegion
	 */
	public static AtlasRegion getAtlasRegion(String fileName,
			TextureAtlas textureAtlas) {

		// check counts path segments; a name with no '/' gives no folder to derive an atlas from,
		// so an atlas must then be passed in.
		String[] split = fileName.split("/");
		int check = split.length;
		if (check < 2 && textureAtlas == null) {
			throw new GdxRuntimeException("getAtlasRegion not support format fileName");
		}

		// Drops the last four characters when ".png" or ".jpg" appears, which relies on the
		// extension ending the name.
		if (fileName.indexOf(".png") != -1 || fileName.indexOf(".jpg") != -1) {
			fileName = fileName.substring(0, fileName.length() - 4);
		}

		// Example: "ui/menu/button_2.png" becomes "ui/menu/button_2", giving pwd "ui/menu",
		// imageName "button_2" and atlasName "menu".
		int index = fileName.lastIndexOf("/");
		String atlasName = fileName;
		String imageName = fileName;
		String pwd = fileName;

		if (index != -1) {
			pwd = atlasName.substring(0, index);
			atlasName = pwd;
			imageName = fileName.substring(index + 1);
			int prevFolder = atlasName.lastIndexOf("/");
			// 上一层文件夹check

			if (prevFolder != -1) {
				atlasName = atlasName.substring(prevFolder + 1);
			}
		}

		// With three or more segments pwd loses its last folder, so the example looks up
		// "ui/menuTexture.atlas"; a two-segment "menu/icon" keeps pwd "menu" and looks up
		// "menu/menuTexture.atlas".
		if (check > 2) {
			pwd = pwd.substring(0, pwd.lastIndexOf("/"));

		}

		// The derived atlas is fetched with assetManager.get, so it must already be loaded.
		if (textureAtlas == null) {
			textureAtlas = ResourceManager.getTextureAtlas(pwd + "/" + atlasName
					+ "Texture.atlas");
		}
		// 处理index

		int number = -1;
		// A trailing "_digits" becomes the region index: "button_2" looks up region "button" with
		// index 2, while "run_walk" stays whole because "walk" is not numeric and index -1 is
		// used.
		int indexc = imageName.lastIndexOf("_");

		if (indexc > -1) {
			String num = imageName.substring(indexc + 1);
			// 该num可能是一个数字或者一个动画名字
			if (isNumeric(num)) {
				number = Integer.parseInt(num);
				imageName = imageName.substring(0, indexc);
			}
		}

		// 该方法不支持在图片名后面添加_的操作
		AtlasRegion atlasRegion = textureAtlas.findRegion(imageName, number);

		// A missing region raises an exception instead of returning null.
		if (atlasRegion == null) {
			throw new GdxRuntimeException(fileName + "TextureRegion is Null");
		}
		return atlasRegion;
	}

	/**
	 * 取得独立图片的textureRegion
	 * 
	 * @param fileName
	 *            图片名
	 * @return textureRegion
	 */
	public static AtlasRegion getAtlasRegionByTexture(String fileName) {
		// Wraps an already loaded texture in a region covering its full width and height.
		Texture texture = assetManager.get(fileName, Texture.class);
		return new AtlasRegion(texture, 0, 0, texture.getWidth(),
				texture.getHeight());
	}

	/**
	 * 获得BitmapFont
	 * 
	 * @param name
	 *            资源名
	 * @return BitmapFont
	 */
	public static BitmapFont getBitmapFont(String name) {
		return assetManager.get(name, BitmapFont.class);
	}

	// 检测对应的文件是否存在及做保存
	/**
	 * 获取本地文件
	 * 
	 * @param filename
	 * @return
	 */
	public static FileHandle getFile(String filename) {
		// Only internal files that exist are cached; a missing file returns null and is checked
		// again on the next call.
		FileHandle fileHandle = files.get(filename);
		if (fileHandle == null) {
			fileHandle = Gdx.files.internal(filename);
			if (!fileHandle.exists()) {
				// 文件不存在
				System.out.println("filename = " + filename + "is not exists");
				return null;
			} else {
				// 文件存在
				files.put(filename, fileHandle);
				return fileHandle;
			}
		} else {
			// 文件存在
			return fileHandle;
		}
	}

	/**
	 * 获取已加载资源数量
	 * 
	 * @return 数量
	 */
	public static int getLoadedAssets() {
		return assetManager.getLoadedAssets();
	}

	/**
	 * 获得Music
	 * 
	 * @param name
	 *            资源名
	 * @return Music
	 */
	public static Music getMusic(String name) {
		name = AudioUtil.getKey(name);
		Music music = null;
		try {
			// Untyped get plus cast; a missing, unloaded or wrongly typed asset is logged and
			// yields null. getSound below has no such guard.
			music = (Music) assetManager.get(name);
		} catch (Exception e) {
			Log.error(e);
			return null;
		}
		return music;
	}

	/**
	 * 获得二进制粒子文件
	 * 
	 * @param name
	 *            资源名
	 * @return ParticleEffect
	 */
	public static ParticleEffect getParticle(String name) {
		return assetManager.get(name, ParticleEffect.class);
	}

	/**
	 * 已加载资源所占百分比
	 * 
	 * @return 百分比（0-1）
	 */
	public static float getProgress() {
		return assetManager.getProgress();
	}

	/**
	 * 获得Sound
	 * 
	 * @param name
	 *            资源名
	 * @return Sound
	 */
	public static Sound getSound(String name) {
		name = AudioUtil.getKey(name);

		return (Sound) assetManager.get(name);
	}

	/**
	 * 取得资源中的texture用于绘制png未成组等无需scale9图片
	 * 
	 * @param fileName
	 *            图片名
	 * @return texture
	 */
	public static Texture getTexture(String fileName) {
		return assetManager.get(fileName, Texture.class);
	}

	/**
	 * 取得组合图
	 * 
	 * @param files
	 *            资源名
	 * @return TextureAtlas
	 */
	public static TextureAtlas getTextureAtlas(String files) {
		return assetManager.get(files, TextureAtlas.class);
	}
	
	
	
	/**
	 * 从缓存中获得获得texturenRegion:必须是图片不是文件夹
	 * @param fileName
	 * @return
	 */
	public static AtlasRegion getTextureAtlasRegionFromCache(String fileName){
		// On a miss, addTexture adds a counted reference and waitLoadFinsh blocks until every
		// queued asset (not just this one) finishes, then the region is cached under the same
		// name.
		AtlasRegion atlasRegion = textureAtlasRegionCache.get(fileName);
		if(atlasRegion == null){
			addTexture(fileName);
			waitLoadFinsh();
			
			atlasRegion=getAtlasRegionByTexture(fileName);
			textureAtlasRegionCache.put(fileName, atlasRegion);
		}
		return atlasRegion;
	}
	

	/**
	 * 检测字符串是否是数字
	 * 
	 * @param str
	 * @return true则是数字
	 */
	public static boolean isNumeric(String str) {
		// Scans from the last character; an empty string passes as numeric because the loop body
		// never runs.
		int i = str.length();
		while (--i >= 0) {
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * 重导
	 */
	public static void reLoad() {
		
		// Frame buffers and the game manager's buffer are dropped first, then SocoTexture's
		// registry is cleared before textures are registered again below.
		for (Application app : SocoTexture.getApplications()) {
			FrameBuffer.clearAllFrameBuffers(app);
		}
		
		if(SocoMain.getInstance().gm.frameBuffer != null){
			SocoMain.getInstance().gm.frameBuffer.dispose();
			SocoMain.getInstance().gm.frameBuffer = null;
			SocoMain.getInstance().gm.refreshForbidMode();
		}
		
		SocoTexture.clearAllTextures();
		
		// Only names in couters are re-registered, and each asset type yields its textures
		// differently: atlases their page textures, particle emitters their first sprite's
		// texture, fonts their page regions. Sound and music are skipped.
		for (Map.Entry<String, Integer> entry : couters.entrySet()) {
			if(assetManager.getAssetType(entry.getKey()) == Texture.class){
				Texture texture = (Texture) assetManager.get(entry.getKey());
				SocoTexture.addManagedTexture(Gdx.app, texture);
			}else if (assetManager.getAssetType(entry.getKey()) == TextureAtlas.class) {
				TextureAtlas atlas = (TextureAtlas) assetManager.get(entry.getKey());
				for (Texture texture : atlas.getTextures()) {
					SocoTexture.addManagedTexture(Gdx.app, texture);
				}
			}else if (assetManager.getAssetType(entry.getKey()) == ParticleEffect.class) {
				ParticleEffect particleEffect = (ParticleEffect) assetManager.get(entry.getKey());
				Array<ParticleEmitter> particleArray = particleEffect.getEmitters();
				for (ParticleEmitter textureAtlas : particleArray) {
					SocoTexture.addManagedTexture(Gdx.app, textureAtlas.getSprites().first().getTexture());
				}
			}else if (assetManager.getAssetType(entry.getKey()) == BitmapFont.class) {
				BitmapFont bitmapFont = (BitmapFont) assetManager.get(entry.getKey());
				TextureRegion[] regions = bitmapFont.getRegions().toArray(TextureRegion.class);
				
				for (int i = 0; i < regions.length; i++) {
					SocoTexture.addManagedTexture(Gdx.app, regions[i].getTexture());
				}
			}
		}
		// Once every texture is registered, the textures are invalidated and fonts reset, then the
		// calling thread polls update every millisecond, printing progress, until loading reports
		// done.
		SocoTexture.invalidateAllTextures(assetManager);
		FontUtil.reset();
		while (!ResourceManager.update()) {
			System.out.println(getProgress());
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 向卸载资源队列添加资源
	 */
	public static void unload(String name) {
		// Same empty-name guard as add; the audio key mapping is applied to every name so keys
		// match addMusic and addSound.
		if (name != null && name.length() != 0) {
			name = AudioUtil.getKey(name);
			Integer counter = couters.get(name);
			// The AssetManager unload happens only for the last reference or an uncounted name:
			// with count 2 the first call just lowers it to 1, and the next call unloads and
			// removes the entry.
			if (counter == null || counter <= 1) {
				Log.warning("ResourceManager unload: " + name);
				assetManager.unload(name);
				// Particle files ending in ".p" are also released from ParticleUtil.
				if (name.endsWith(".p")) {
					ParticleUtil.unload(name);
				}
			}
			// 未计数的资源无需更新计数器
			if (counter == null) {
				return;
			}
			counter--;

			if (counter == 0) {
				couters.remove(name);
			} else {
				couters.put(name, counter);
			}

		} else {
			// 检测到名字的长度为0，为非法，请程自行检测！！！！
			System.out.println("卸载资源传入的name长度为0，请坚持代码！！！！");
			return;
		}

	}

	/**
	 * 判断是否加载完毕
	 */
	public static boolean update() {
		// Exceptions are logged and reported as not finished, so waiting loops keep polling.
		try {
			return assetManager.update();
		} catch (Exception e) {
			Log.error(e);
			return false;
		}
	}

	/**
	 * 等待资源加载完毕
	 */
	public static void waitLoadFinsh() {
		// 等待加载完毕
		while (!ResourceManager.update()) {
			// Blocks the calling thread, sleeping 1 ms between polls, and returns only when update
			// reports all queued assets loaded.
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
	}
}
