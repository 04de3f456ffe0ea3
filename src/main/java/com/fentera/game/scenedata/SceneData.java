/*
 * Loads scene content from binary files and caches it. loadAllActorData reads one shared table of
 * ActorData, keyed by type code and then by record id. getSceneData creates and caches one
 * SceneData per scene id: its init loads the shared table once, then resetAllActor reads that
 * scene's actors into one list per entry in types. The getActor and getActorData factories turn a
 * type code into a concrete class, and loadAssetManager and release walk the lists to load or free
 * assets for one type or for all.
 */
package com.fentera.game.scenedata;

import com.fentera.util.libgdx.Log;
import com.fentera.util.libgdx.ResourceManager;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SceneData {
	public static final int SCENCE_ICONTYPE_NOMARL = 1;				//普通关卡
	public static final int SCENCE_ICONTYPE_LIMITTIME = 2;			//限时挑战
	public static final int SCENCE_ICONTYPE_DEFENCE = 3;			//防守战
	public static final int SCENCE_ICONTYPE_BOSS = 4;				//BOSS关卡
	public static final int SCENCE_ICONTYPE_MOVIE = 5;				//剧情关卡
	public static final int SCENCE_ICONTYPE_UNLIMIT = 6;			//无限关卡

	/**
	 * TYPE_ALL is not in types; loadAssetManager and release treat it as a wildcard that matches
	 * every type.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_BG = 1;
	public static final int TYPE_SPRITE = 2;
	public static final int TYPE_PARTICAL = 3;
	public static final int TYPE_BLOCK = 4;
	public static final int TYPE_MONSTER = 5;
	public static final int TYPE_WORLDMAPICON = 6;
	public static final int TYPE_PLAYER = 7;
	public static final int TYPE_LEVELDATA = 8;
	
	/**
	 * Path prefixes: dataDir is prepended to the binary scene files, and assetDir to the asset
	 * paths that actors build.
	 */
	public static String dataDir = "";
	public static String assetDir = "";
	/**
	 * The order here fixes the index of each list in allActorList and the order of the sections in
	 * actorData.bytes and in each scene file.
	 */
	public static int[] types = { 
			TYPE_BG, 
			TYPE_SPRITE, 
			TYPE_PARTICAL,
			TYPE_BLOCK, 			
			TYPE_MONSTER,
			TYPE_WORLDMAPICON,
			TYPE_PLAYER,
			TYPE_LEVELDATA
	};
	
	public ArrayList<Actor>[] allActorList = new ArrayList[types.length];
	/**
	 * Shared by all scenes: type code to (record id to ActorData), filled only by
	 * loadAllActorData.
	 */
	static public HashMap<Integer, HashMap<Integer, ActorData>> actorData = new HashMap<Integer, HashMap<Integer, ActorData>>();
	
	static public HashMap<Integer, SceneData> scencedataMap = new HashMap<Integer, SceneData>();
	
	/**
	 * genID returns the current value and then increments it, so the first call yields
	 * 100000000000000 and the next yields 100000000000001.
	 */
	static private long id = 100000000000000L;
	static public Long genID() {
		return id++;
	}

	/**
	 * Returns null for TYPE_PLAYER, TYPE_LEVELDATA and unknown codes; resetAllActor skips the
	 * first two before it calls here.
	 */
	static public Actor getActor(int type) {
		Actor a = null;
		
		switch (type) {
		case TYPE_BG:
			a = new BgActor();
			break;
		case TYPE_SPRITE:
			a = new SpriteActor();
			break;		
		case TYPE_PARTICAL:
			a = new ParticalActor();
			break;	
		case TYPE_BLOCK:
			a = new BlockActor();
			break;			
		case TYPE_MONSTER:
			a = new MonsterActor();
			break;
		case TYPE_WORLDMAPICON:
			a = new WorldmapiconActor();
			break;
		}			
		
		return a;
	}

	static public ActorData getActorData(int type) {
		ActorData d = null;
		
		switch (type) {
		case TYPE_BG:
			d = new BgData();
			break;
		case TYPE_SPRITE:
			d = new SpriteData();
			break;		
		case TYPE_PARTICAL:
			d = new ParticalData();
			break;	
		case TYPE_BLOCK:
			d = new BlockData();
			break;			
		case TYPE_MONSTER:
			d = new MonsterData();
			break;
		case TYPE_WORLDMAPICON:
			d = new WorldmapiconData();
			break;
		case TYPE_PLAYER:
			d = new PlayerData();
			break;
		case TYPE_LEVELDATA:
			d = new LevelData();
			break;
		}			
		
		return d;
	}	
	
	/**
	 * The type must already be stored by loadAllActorData, otherwise the outer lookup is null and
	 * the chained get throws; an unknown id yields null.
	 */
	public static ActorData getActorData(int type, int id) {
		return actorData.get(type).get(id);	
	}
	
	/**
	 * Matches each type's position in types, e.g. TYPE_MONSTER (5) maps to 4; an unlisted code
	 * falls through to 0, the background list.
	 */
	public static int getIndexByType(int type) {
		int i = 0;
		
		switch (type) {
		case TYPE_BG:
			i = 0;
			break;
		case TYPE_SPRITE:
			i = 1;
			break;		
		case TYPE_PARTICAL:
			i = 2;
			break;	
		case TYPE_BLOCK:
			i = 3;
			break;			
		case TYPE_MONSTER:
			i = 4;
			break;
		case TYPE_WORLDMAPICON:
			i = 5;
			break;
		case TYPE_PLAYER:
			i = 6;
			break;
		case TYPE_LEVELDATA:
			i = 7;
			break;
		}		
		
		return i;
	}
	
	//获取场景数据
	public static SceneData getSceneData(int id) {
		SceneData scenedata = null;
		// A cached scene is returned with the lists it already has; only the first request for an
		// id reads its scene file.
		if(scencedataMap.containsKey(id)){  //此id已存在，获取旧的SceneData
			scenedata = scencedataMap.get(id);
		}else{  //创建新的SceneData
			scenedata = new SceneData();
			scenedata.init(id);
			scencedataMap.put(id, scenedata);
		}
		return scenedata;
	}
	
	private int maxWave;
	private int sceneId;

	
	public static void loadAllActorData() {
		// Only an empty map triggers a read, so once any type has been stored, later calls just
		// log.
		if (actorData.size() > 0) {
			Log.debug("ActorData 已经加载了");
		} else {
			try {
				DataInputStream in = new DataInputStream(ResourceManager
						.getFile(dataDir+"sceneData/actorData.bytes").read());

				// Layout: for each type in types order, an int count followed by that many
				// records, each parsed by its type's own init.
				for (int t = 0; t < types.length; t++) {
					int number = in.readInt();
					HashMap<Integer, ActorData> hm = new HashMap<Integer, ActorData>();
					for (int i = 0; i < number; i++) {
						ActorData a = SceneData.getActorData(types[t]);
						a.type = types[t];
						a.init(in);
						// A record whose id is already in the map replaces the earlier one.
						hm.put(a.getId(), a);
					}

					actorData.put(types[t], hm);
				}

				in.close();
			} catch (Exception e) {
				Log.error(e);
			}
		}		
	}
	

	
	public ArrayList<Actor> getAllActorListByType(int type) {
		return allActorList[getIndexByType(type)];
	}
	
	public int getMaxWave() {
		return maxWave;
	}

	public int getSceneId() {
		return sceneId;
	}


	public void init(int id) {
		
		System.out.println("scencedata id = " + id);
		
		loadAllActorData();
		sceneId = id;
		resetAllActor(id);
	}
	
	//判断是否是世界地图
	public boolean isWorldMap() {
		// Scene ids from 10000 up count as world maps: 10001 does, 1001 does not.
		if (sceneId >= 10000) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An exception from any actor is logged and ends the whole pass, so the actors after it are
	 * not processed; release walks the lists the same way.
	 */
	public void loadAssetManager(int type) {
		try {
			for (int t = 0; t < types.length; t++) {
				//跳过玩家和关卡数据类型
				if(types[t]==TYPE_PLAYER || types[t]==TYPE_LEVELDATA)continue;
				
				if (type == TYPE_ALL || types[t] == type) {
					for (int a = 0; a < allActorList[t].size(); a++) {
						allActorList[t].get(a).loadAssetManager();
					}
				}
			}
		} catch (Exception e) {
			Log.error(e);
		}
	}
	
	public void release(int type) {
		try {
			for (int t = 0; t < types.length; t++) {
				//跳过玩家和关卡数据类型
				if(types[t]==TYPE_PLAYER || types[t]==TYPE_LEVELDATA)continue;
				
				if (type == TYPE_ALL || types[t] == type) {
					for (int a = 0; a < allActorList[t].size(); a++) {
						allActorList[t].get(a).release();
					}
				}
			}
		} catch (Exception e) {
			Log.error(e);
		}
	}

	public void resetAllActor(int id) {
		try {
			DataInputStream in = new DataInputStream(ResourceManager
					.getFile(dataDir+"sceneData/" + id + ".bytes").read());

			// If the file cannot be opened, the previous lists are kept, and missing ones are left
			// empty. If reading fails inside the loop, the lists for later types are left empty.
			allActorList = new ArrayList[types.length];

			// Player and level-data slots get an empty list but read nothing from the scene file.
			for (int t = 0; t < types.length; t++) {			
				if(allActorList[t]==null)allActorList[t] = new ArrayList<Actor>();	//须确保TYPE_PLAYER.的list非null.否则调用时会空指针.
				
				//跳过玩家和关卡数据类型
				if(types[t]==TYPE_PLAYER || types[t]==TYPE_LEVELDATA)continue;
				
				// Only the monster section has an extra int, the wave count, before its actor
				// count.
				if(types[t]==TYPE_MONSTER)maxWave = in.readInt();				
				
				int number = in.readInt();
				for (int i = 0; i < number; i++) {
					Actor a = getActor(types[t]);
					a.init(in);
					allActorList[t].add(a);
				}
			}

			in.close();

		} catch (Exception e) {
			System.out.println("no stage data id = " + id);
			Log.error(e);
			// After a failure every slot is non-null, so getAllActorListByType returns a list for
			// any listed type.
			for (int t = 0; t < types.length; t++) {
				if(allActorList[t]==null)allActorList[t] = new ArrayList<Actor>();
			}
		}
	}

	public void setMaxWave(int maxWave) {
		this.maxWave = maxWave;
	}

	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

}
