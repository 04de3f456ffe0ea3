package com.fentera.game;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.game.scenedata.MonsterData;
import com.fentera.game.scenedata.PlayerData;
import com.fentera.game.scenedata.SceneData;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.SpineUtil;

/**
 * Stats of every sprite kind. Enemies, their shots and objects (0..70, 10003) come from the
 * MonsterData of sceneData/actorData.bytes, keyed kind*100+level; vegetable shots (1000..1012) from
 * its PlayerData, keyed kind-999; tower shots (1100..1105) and the pet and item creatures
 * (2000..2002) from the tables here. A level below 1 reads level 1.
 */
public class SpriteLibrary {
	/** Hits a shot survives, by kind-1000 (vegetables) and kind-1100 (towers). */
	static final int[] vegHits = { 1, 2, 1, 1, 3, 1, 1, 1, 3, 1, 1, 1, 1 };
	static final int[] towerHits = { 1, 1, 2, 1, 1, 99 };
	/** Tower shot damage in percent of Gamefangyuta.getAP(), by kind-1100. */
	static final int[] towerAp = { 100, 120, 150, 60, 200, 80 };
	/** Skill cooldowns (seconds) of the enemies that have skills, by kind: skill 1, 2, 3. */
	static final float[][] skillCD = new float[71][];
	static {
		SceneData.loadAllActorData();
		float[][] cd = { { 8, 8 }, { 6 }, { 10 }, { 8, 12, 30 }, { 10, 14 }, { 12, 15, 20 },
				{ 10, 12, 25 }, { 8, 10 }, { 10, 12, 15 }, { 8, 12 }, { 8, 10 }, { 10, 12 } };
		int[][] kinds = { { 4, 6 }, { 5, 15, 16 }, { 9, 17, 20, 24 }, { 26 }, { 28 }, { 30, 60 },
				{ 32, 66 }, { 34, 35, 36 }, { 41, 65 }, { 44 }, { 58 }, { 61, 62 } };
		for (int i = 0; i < kinds.length; i++) {
			for (int k : kinds[i]) {
				skillCD[k] = cd[i];
			}
		}
	}

	static MonsterData monster(int kind, int level) {
		return (MonsterData) SceneData.getActorData(SceneData.TYPE_MONSTER, kind * 100 + Math.max(1, level));
	}

	static PlayerData player(int kind) {
		return (PlayerData) SceneData.getActorData(SceneData.TYPE_PLAYER, kind - 999);
	}

	/**
	 * 0 friendly, 1 enemy, 2 enemy shot (starts in "atk"), 4 boss that enters with "st", 5 object
	 * that does not count as an enemy (mines, rocks, summoned skeletons, the pot).
	 */
	public static int isEnemy(int kind) {
		if (kind >= 1000 && kind < 10000) {
			return 0;
		}
		switch (kind) {
		case 11: case 13: case 18: case 27: case 29: case 31: case 33: case 37: case 38: case 45:
		case 49: case 50: case 59: case 63: case 68: case 70:
			return 2;
		case 26: case 28: case 30: case 32: case 41: case 44: case 60: case 61: case 62: case 65:
		case 66:
			return 4;
		case 52: case 53: case 54: case 55: case 57: case 64: case 69: case 10003:
			return 5;
		}
		return 1;
	}

	/** Enemies: life; friendly shots: the number of hits before they are used up. */
	public static int GetHP(int kind, int level) {
		if (kind < 1000 || kind >= 10000) {
			return monster(kind, level).getHp();
		}
		if (kind >= 2000) {
			return 1;
		}
		if (kind >= 1100) {
			return towerHits[kind - 1100];
		}
		return vegHits[kind - 1000];
	}

	/** Enemies: damage to the base; friendly shots: damage to an enemy. */
	public static int GetAp(int kind, int level) {
		if (kind < 1000 || kind >= 10000) {
			return monster(kind, level).getAttack();
		}
		if (kind >= 2000) {
			return 2;
		}
		if (kind >= 1100) {
			return Gamefangyuta.getAP() * towerAp[kind - 1100] / 100;
		}
		PlayerData p = player(kind);
		return p.getAttack() + p.getLevelAttack() * Math.max(0, level - 1);
	}

	/** The data's attack effect; tower shots and creatures have none. */
	public static int GetAttackStyle(int kind) {
		if (kind < 1000 || kind >= 10000) {
			return monster(kind, 1).getAttackEffect();
		}
		return kind >= 1100 ? 0 : player(kind).getAttackEffect();
	}

	/** How long the attack effect lasts, in seconds. */
	public static float GetAttackStyle_time(int kind) {
		if (kind < 1000 || kind >= 10000) {
			return monster(kind, 1).getAttackEffectTime();
		}
		return kind >= 1100 ? 0 : player(kind).getAttackEffectTime();
	}

	/** Hit chance in percent: every attack hits. */
	public static int GetAttackRate(int kind) {
		return 100;
	}

	/** Attack interval in seconds; for vegetables the companion's cooldown. */
	public static float GetCD(int kind) {
		if (kind < 1000 || kind >= 10000) {
			return monster(kind, 1).getCd();
		}
		return kind >= 1100 ? 0 : player(kind).getCd();
	}

	/** Cooldown of skill 1..3 of an enemy; 0 when it has no such skill. */
	public static float GetCD(int kind, int skill) {
		if (kind < skillCD.length && skillCD[kind] != null && skill <= skillCD[kind].length) {
			return skillCD[kind][skill - 1];
		}
		return 0;
	}

	public static byte GetMoveStyle(int kind) {
		if (kind < 1000 || kind >= 10000) {
			return (byte) monster(kind, 1).getMoveType();
		}
		if (kind == 2000) {
			return 3;
		}
		if (kind == 2002) {
			return 7;
		}
		if (kind == 2001 || kind == 1105) {
			return 4;
		}
		return (byte) (kind >= 1100 ? 1 : player(kind).getMoveType());
	}

	/** Speed in design pixels per second, before Gamezoomy and GameConfig.speed. */
	public static float GetSp(int kind) {
		if (kind < 1000 || kind >= 10000) {
			return monster(kind, 1).getMoveSpeed();
		}
		return kind >= 1100 ? 0 : player(kind).getMoveSpeed();
	}

	/** The json of the kind's skeleton; vegetables add A..D by quality (0..3). */
	public static String GetSpriteJson(int kind, int pinzhi) {
		String name;
		if (kind < 1000 || kind >= 10000) {
			name = monster(kind, 1).getSpineName();
		} else if (kind == 2000) {
			name = "ITEM_Sp_04";
		} else if (kind == 2001) {
			name = "PC_TomatoF";
		} else if (kind == 2002) {
			name = "PC_Mengl" + (GameData.chongwu_level >= 20 ? "C" : GameData.chongwu_level >= 10 ? "B" : "A");
		} else if (kind >= 1100) {
			name = "BT_Bone";
		} else {
			name = player(kind).getSpineName() + (char) ('A' + Math.max(0, pinzhi));
		}
		return "spine/" + name + ".json";
	}

	/** Width of the skeleton's "box" at the given size. */
	public static float GetW(int kind, SpineUtil spine, float size) {
		Rectangle r = spine == null ? null : spine.getLocalCollisionRect("box");
		return (r == null ? 60 * GameConfig.f_zoom : r.width) * size;
	}

	public static float GetH(int kind, SpineUtil spine, float size) {
		Rectangle r = spine == null ? null : spine.getLocalCollisionRect("box");
		return (r == null ? 60 * GameConfig.f_zoom : r.height) * size;
	}

	/** Blast size of the kind's explosion, in screen pixels. */
	public static int GetbaozaW(int kind) {
		int rect;
		if (kind < 1000 || kind >= 10000) {
			rect = monster(kind, 1).getAttackRect();
		} else if (kind >= 1100) {
			rect = kind == 1105 ? 60 : 160;
		} else {
			rect = player(kind).getAttackRect();
		}
		return (int) (rect * GameConfig.f_zoom);
	}

	public static int GetbaozaH(int kind) {
		return GetbaozaW(kind);
	}
}
