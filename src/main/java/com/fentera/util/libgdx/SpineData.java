/*
 * Keeps static caches of Spine skeleton data and of parsed skeleton JSON, keyed by the file name
 * or path passed in. load derives the atlas name from the JSON, registers that atlas with
 * ResourceManager and marks the name as loaded. getData later builds and caches the SkeletonData
 * from the .json or .skel sibling, depending on readJson. preLoadJson parses a configured list on
 * a background thread into the concurrent map that getJsonValue also reads, so later atlas lookups
 * can skip parsing. unload drops the atlas and both per-name entries but keeps the parsed JSON.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.fentera.GameEngine.GameConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpineData {

	/**
	 * Built skeletons per JSON file name; unlike jsonValues this map is not synchronized.
	 */
	private static HashMap<String, SkeletonData> skeletonDatas = new HashMap<String, SkeletonData>();// 存放所有骨架数据

	/**
	 * Names marked by load; getData warns when asked for a name missing here but still builds the
	 * data.
	 */
	private static HashSet<String> jsonFileNames = new HashSet<String>();

	/** Parsed JSON per file name; preLoadJson fills it from another thread. */
	private static final Map<String, JsonValue> jsonValues = new ConcurrentHashMap<String, JsonValue>();

	/**
	 * Read on each addData call to choose text or binary input, so changing it only affects data
	 * built afterwards.
	 */
	public static boolean readJson = true;

	/** 加入一个骨架数据 **/
	public static SkeletonData addData(String jsonFileName) {
		// Drops the last five characters, the ".json" extension, so "spine/hero.json" becomes
		// "spine/hero" and either extension can be appended.
		String skeletonFile = jsonFileName.substring(0, jsonFileName.length() - 5);
		TextureAtlas textureAtlas = ResourceManager.getTextureAtlas(getAtlasName(jsonFileName));
		FileHandle f = null;
		SkeletonData skeletonData;
		if (readJson) {
			SkeletonJson skeletonJson = new SkeletonJson(textureAtlas);
			// The scale is applied to positions and sizes at read time, so every skeleton built
			// here uses GameConfig.f_zoom2.
			skeletonJson.setScale(GameConfig.f_zoom2);
			f = ResourceManager.getFile(skeletonFile + ".json");
			skeletonData = skeletonJson.readSkeletonData(f);
		} else {
			SkeletonBinary binary = new SkeletonBinary(textureAtlas);
			binary.setScale(GameConfig.f_zoom2);
			f = ResourceManager.getFile(skeletonFile + ".skel");
			skeletonData = binary.readSkeletonData(f);
		}
		// Replaces any earlier entry for the same name.
		skeletonDatas.put(jsonFileName, skeletonData);
		return skeletonData;
	}

	/**
	 * The atlas base is the folder prefix of the first slot attachment. "spine/hero.json" with
	 * attachment "hero/arm" gives "spine/heroTexture.atlas". Without a folder in the file name,
	 * the prefix plus "Texture.atlas" is returned.
	 */
	public static String getAtlasName(String jsonFileName) {
		FileHandle fileHandle=ResourceManager.getFile(jsonFileName);
		JsonValue root = getJsonValue(fileHandle);
		String atlasName = null;
		// getChild gives the first child of "slots"; the loop then walks its siblings through
		// next.
		JsonValue slots = root.getChild("slots");
		while (slots != null) {
			// A slot without an "attachment" string makes getString throw; the empty catch skips
			// that slot.
			try {
				String attachment = slots.getString("attachment");
				int index = attachment.indexOf("/");
				// index > 0 needs a non-empty folder prefix, so attachments with no slash or a
				// leading slash are passed over.
				if (index > 0) {
					atlasName = attachment.substring(0, index);
					break;
				}
			} catch (Exception e) {
			}
			slots = slots.next;
		}
		// lastIndexOf keeps the whole folder path, so "a/b/c.json" with prefix "hero" gives
		// "a/b/heroTexture.atlas".
		int j = jsonFileName.lastIndexOf("/");
		if (j > 0) {
			atlasName = jsonFileName.substring(0, j) + "/" + atlasName + "Texture.atlas";
		} else {
			atlasName = atlasName + "Texture.atlas";
		}
		return atlasName;
	}

	/** 获得一个骨架数据 **/
	public static SkeletonData getData(String jsonFileName) {
		SkeletonData data = null;
		boolean had = jsonFileNames.contains(jsonFileName);
		if (!had) {
			Log.warning("ERR!!! " + jsonFileName + " not loaded!!");
		}
		// A name never passed to load is rebuilt on every call, because addData caches it but does
		// not add it to jsonFileNames.
		if (!had || !skeletonDatas.containsKey(jsonFileName)) {
			data = addData(jsonFileName);
		} else {
			data = skeletonDatas.get(jsonFileName);
		}
		return data;
	}

	public static JsonValue getJsonValue(FileHandle jsonFile) {
		// This cache is keyed by file path, so same-named files in different folders have their
		// own entries.
		JsonValue root = jsonValues.get(jsonFile.path());
		// On a miss the file is parsed on the calling thread; if preLoadJson parses the same path
		// at that moment, both parse and the later put wins.
		if (!jsonValues.containsKey(jsonFile.path())) {
			JsonReader parser = new JsonReader();
			root = parser.parse(jsonFile);
			jsonValues.put(jsonFile.path(), root);
		} else {
			root = jsonValues.get(jsonFile.path());
		}
		return root;
	}

	public static void load(String jsonFileName) {
		System.out.println("jsonFileName=" + jsonFileName);
		// getAtlasName parses and caches the JSON here, so the later getData call reuses that
		// tree.
		String atlasName = getAtlasName(jsonFileName);
		ResourceManager.addTextureAtlas(atlasName);
		jsonFileNames.add(jsonFileName);
	}

	static public void preLoadJson() {
		// The thread is neither joined nor tracked; a file it has not reached yet is just parsed
		// on demand by getJsonValue.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String[] spinePreLoadJson = GameConfig.spinePreLoadJson;
				for (String file : spinePreLoadJson) {
					FileHandle jsonFile = ResourceManager.getFile(file);
					if (!jsonValues.containsKey(jsonFile.path())) {
						JsonValue root;
						JsonReader parser = new JsonReader();
						root = parser.parse(jsonFile);
						jsonValues.put(jsonFile.path(), root);
					}
				}
			}
		}).start();
	}

	public static void unload(String jsonFileName) {
		// Failures while resolving or unloading the atlas are swallowed, so the name entries below
		// are still removed.
		try {
			ResourceManager.unload(getAtlasName(jsonFileName));
		} catch (Exception e) {
		}
		skeletonDatas.remove(jsonFileName);
		jsonFileNames.remove(jsonFileName);
	}
}
