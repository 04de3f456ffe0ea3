/*
 * Creates, scores and rerolls the skills of the player's hatched characters, each stored as an int
 * row in GameData.player_beibao. addPlayer fills a row from a seed type: slot 0 takes a
 * zhongzi_time value, slot 1 a code from player_type, slots 2 to 4 start values, and from slot 5
 * up to three (skill id, level) pairs, with -1 for empty ids. getSkill reads those pairs back;
 * getjilv, getskilltime and getxiaoguo turn a skill id and level into a trigger chance out of
 * 1000, a duration and an effect value. doSkill rolls against getjilv and applies the immediate
 * effects.
 */
package com.fentera.game.enemy;

import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Library2;
import com.fentera.ui.GameData;

public class PlayerJineng {
	public static final byte SKILL01 = 0;
	public static final byte SKILL02 = 1;
	public static final byte SKILL03 = 2;
	public static final byte SKILL04 = 3;
	public static final byte SKILL05 = 4;
	public static final byte SKILL06 = 5;
	public static final byte SKILL07 = 6;
	public static final byte SKILL08 = 7;
	public static final byte SKILL09 = 8;
	public static final byte SKILL10 = 9;
	public static final byte SKILL11 = 10;
	public static final byte SKILL12 = 11;
	public static final byte SKILL13 = 12;
	public static final byte SKILL14 = 13;
	public static final byte SKILL15 = 14;
	public static final byte SKILL16 = 15;
	public static final byte SKILL17 = 16;
	public static final byte SKILL18 = 17;
	public static final byte SKILL19 = 18;
	/**
	 * Indexed by seed type; the zhongzi_player_type and zhongzi_player_pinzhi tables have one row
	 * per seed type in the same order.
	 */
	public static final int[] zhongzi_time = new int[] { 300, 900, 3600, 7200, 1, 1 };
	/**
	 * Position i here is row i of player_skill, so a character code is turned back into a row
	 * index by searching this array.
	 */
	public static final int[] player_type = new int[] { 1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011 };
	/**
	 * Each row goes to Library2.throwDice and the result indexes player_type, so seed types 4 and
	 * 5 can only yield codes 1010 and 1011.
	 */
	public static final int[][] zhongzi_player_type = new int[][] {
			{1, 10, 10, 10, 10, 10, 1, 1, 10, 10, 0, 0},
			{5, 10, 10, 10, 10, 10, 3, 3, 12, 12, 0, 0},
			{8, 10, 10, 10, 10, 10, 5, 5, 13, 13, 0, 0},
			{8, 10, 10, 10, 10, 10, 5, 5, 15, 15, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10, 0},
			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10},
	};
	/**
	 * The column chosen here for a seed type becomes the number of skill pairs, 0 to 3.
	 */
	public static final int[][] zhongzi_player_pinzhi = new int[][] {
			{73, 25, 2, 0}, 
			{0, 72, 25, 3}, 
			{0, 0, 70, 30}, 
			{0, 0, 0, 100},
			{45, 30, 15, 10},
			{10, 30, 30, 30},
	};
	/**
	 * One row per character code and one column per SKILL constant, so the drawn column is stored
	 * directly as the skill id.
	 */
	public static final int[][] player_skill = new int[][] {
			{5, 5, 5, 5, 0, 0, 0, 2, 10, 10, 6, 6, 6, 6, 6, 2, 10, 6, 10},
			{6, 0, 0, 0, 6, 6, 10, 16, 10, 0, 0, 6, 10, 10, 10, 0, 0, 10, 0},
			{5, 2, 2, 2, 3, 6, 3, 6, 8, 10, 10, 3, 6, 6, 6, 6, 10, 0, 6},
			{5, 5, 5, 5, 5, 5, 10, 0, 5, 10, 5, 1, 2, 2, 2, 5, 10, 10, 8},
			{5, 5, 5, 5, 5, 5, 10, 0, 12, 5, 10, 2, 2, 2, 2, 5, 10, 0, 10},
			{5, 5, 5, 5, 5, 5, 3, 0, 15, 5, 10, 3, 6, 2, 10, 3, 3, 0, 10},
			{5, 5, 5, 5, 5, 5, 5, 0, 10, 6, 5, 5, 5, 6, 6, 6, 10, 0, 6},
			{5, 5, 5, 5, 5, 5, 5, 0, 20, 0, 5, 5, 15, 0, 0, 5, 5, 0, 10},
			{10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 6, 10, 10, 10, 10, 10, 0, 10},
			{10, 10, 10, 10, 10, 10, 10, 0, 10, 10, 10, 6, 10, 10, 10, 10, 10, 10, 10},
			{10, 10, 10, 10, 10, 10, 10, 0, 10, 0, 0, 6, 10, 5, 10, 10, 10, 0, 10},
			{10, 10, 10, 10, 10, 10, 10, 15, 10, 10, 0, 3, 0, 0, 0, 10, 10, 0, 10},
	};
	public static final int[] jinengdengji = new int[] {18, 16, 14, 12, 10, 8, 7, 6, 5, 4};
	/**
	 * Holds the values of jinengdengji in reverse order and is used only when rerolling tianti
	 * rows.
	 */
	public static final int[] jinengdengji_tianti = new int[] { 4, 5, 6, 7, 8, 10, 12, 14, 16, 18 };

	/** 开启种子孵化 **/
	public static void addPlayer(int index, int zhongzi_type, boolean wanmeiplayer) {
		// The normal path clears every skill slot first, so pairs left from an earlier occupant
		// never survive past jineng_tiaoshu.
		if (wanmeiplayer == false) {
			for (int i = 5; i < GameData.player_beibao[index].length; i++) {
				GameData.player_beibao[index][i] = -1;
			}
			GameData.player_time[index] = System.currentTimeMillis();
			GameData.player_beibao[index][0] = zhongzi_time[zhongzi_type];
			int yuanhuotype = Library2.throwDice(zhongzi_player_type[zhongzi_type]);
			GameData.player_beibao[index][1] = player_type[yuanhuotype];
			GameData.player_beibao[index][2] = 1; //yuanhuodengji
			GameData.player_beibao[index][3] = 0; //yuanhuodengji_shiliandu
			GameData.player_beibao[index][4] = 500; //yuanhuo_shenming
			int jineng_tiaoshu = Library2.throwDice(zhongzi_player_pinzhi[zhongzi_type]);//技能条数
			for (int i = 0; i < jineng_tiaoshu; i++) {
				GameData.player_beibao[index][5 + i * 2] = Library2.throwDice(player_skill[yuanhuotype]);
				// The dice result plus one is stored as the level in the slot after the skill id;
				// for i = 1 the pair lands in slots 7 and 8.
				GameData.player_beibao[index][5 + i * 2 + 1] = Library2.throwDice(jinengdengji) + 1;//技能等级
				// 与已有技能重复时重新抽取
				for (int j = i - 1; j >= 0; j--) {
					if (GameData.player_beibao[index][5 + i * 2] == GameData.player_beibao[index][5 + j * 2]) {
						// Stepping i back makes the loop redraw the same pair; only earlier pairs
						// are compared, since later ones are not drawn yet.
						i--;
						break;
					}
				}
			}
		} else {
			// This branch writes a fixed row: 21600 in slot 0, code 1002, skill 6 and skill 5 at
			// level 1, and an empty third pair. Slots past 10 are not cleared.
			GameData.player_beibao[index][0] = 60 * 60 * 6;
			GameData.player_beibao[index][1] = 1002;
			GameData.player_beibao[index][2] = 1; //yuanhuodengji
			GameData.player_beibao[index][3] = 0; //yuanhuodengji_shiliandu
			GameData.player_beibao[index][4] = 500; //yuanhuo_shenming
			GameData.player_beibao[index][5] = 6;
			GameData.player_beibao[index][6] = 1;
			GameData.player_beibao[index][7] = 5;
			GameData.player_beibao[index][8] = 1;
			GameData.player_beibao[index][9] = -1;
			GameData.player_beibao[index][10] = -1;
			GameData.player_time[index] = System.currentTimeMillis();
		}
	}

	/** 释放技能 **/
	public static int doSkill(int playertype,int skillType, int skilldengji) {
		int jinenghao = -1;
		// A skill fires only when this roll falls below the chance from getjilv, and only then is
		// its id returned instead of -1.
		int rand = Library2.throwDice(0, 1000);
		int jilv = getjilv(playertype,skillType, skilldengji);
		if (rand >= jilv) {
			return jinenghao;
		} else {
			jinenghao = skillType;
		}
		switch (skillType) {
		case SKILL01:
			GameBegin.skill_addjinbi += getxiaoguo(SKILL01, skilldengji);
			break;
		case SKILL05:
			GameBegin.skill_addap += getxiaoguo(SKILL05, skilldengji);
			break;
		case SKILL06:
			// The effect is read per mille of the maximum: level 2 gives 60, so with jidiHP_max
			// 1000 the base gains 60 HP.
			Gamejidi.jidiHP = (int)(Gamejidi.jidiHP + Gamejidi.jidiHP_max * getxiaoguo(SKILL06, skilldengji) / 1000f);
			break;
		}
		return jinenghao;
	}

	/** 获取技能等级，没有该技能则为-1 参数为（我方角色index，技能类型） **/
	public static int getSkill(int index, int skill_index) {
		int skill = -1;
		if(index >= 0){
			for (int i = 0; i < 3; i++) {
				if (GameData.player_beibao[index][5 + i * 2] == skill_index) {
					skill = GameData.player_beibao[index][5 + i * 2 + 1];
					break;
				}
			}
		}
		return skill;
	}

	/** 获取技能几率 **/
	public static int getjilv(int player_type, int skill_type, int dengji) {
		int jilv = 0;
		/** 角色加成 ***/
		switch (player_type) {
		case 1000:
			jilv = 0;
			break;
		case 1001:
			jilv = 150;
			break;
		case 1002:
			jilv = 250;
			break;
		case 1003:
			jilv = 100;
			break;
		case 1004:
			jilv = 100;
			break;
		case 1005:
			jilv = 250;
			break;
		case 1006:
			jilv = 200;
			break;
		case 1007:
			jilv = 200;
			break;
		case 1008:
			jilv = 100;
			break;
		case 1009:
			jilv = 100;
			break;
		case 1010:
			jilv = 100;
			break;
		case 1011:
			jilv = 100;
			break;
		}
		/** 技能加成 **/
		switch (skill_type) {
		case SKILL08:
			// Example: code 1002 adds 250, so SKILL09 at level 3 gives 3*20+20+250 = 330.
			jilv = ((dengji * 15 + 15) + jilv);
			break;
		case SKILL09:
			jilv = ((dengji * 20 + 20) + jilv);
			break;
		case SKILL10:
			jilv = ((dengji * 30 + 30) + jilv);
			break;
		case SKILL11:
			jilv = ((dengji * 15 + 15) + jilv);
			break;
		case SKILL12:
			jilv = ((dengji * 10 + 10) + jilv);
			break;
		case SKILL13:
			jilv = ((dengji * 15 + 15) + jilv);
			break;
		case SKILL14:
			jilv = ((dengji * 20 + 20) + jilv);
			break;
		case SKILL15:
			jilv = ((dengji * 15 + 15) + jilv);
			break;
		case SKILL16:
			jilv = ((dengji * 15 + 15) + jilv);
			break;
		case SKILL17:
			jilv = ((dengji * 15 + 15) + jilv);
			break;
		case SKILL18:
			jilv = ((dengji * 15 + 15) + jilv);
			break;
		case SKILL19:
			jilv = ((dengji * 20 + 20) + jilv);
			break;
		default:
			// Skills without a case, SKILL01 to SKILL07, get 1001, above the 0 to 1000 bounds
			// passed to the roll in doSkill, discarding the character bonus.
			jilv = 1001;
			break;
		}
		return jilv;
	}

	/** 获取技能持续时间，没有持续时间则为-1 **/
	public static int getskilltime(int skill_type, int dengji) {
		// Example: SKILL14 at level 4 gives 5000 + 2000 = 7000.
		int time = -1;
		switch (skill_type) {
		case SKILL09:
			time = 3000 + dengji * 200;
			break;
		case SKILL10:
			time = 2000 + 100 * dengji;
			break;
		case SKILL13:
			time = 4000 + 200 * dengji;
			break;
		case SKILL14:
			time = 5000 + 500 * dengji;
			break;
		case SKILL15:
			time = 1000 + 100 * dengji;
			break;
		case SKILL17:
			time = 1000 + 200 * dengji;
			break;
		case SKILL19:
			time = 3000 + dengji * 300;
			break;
		}
		return time;
	}

	/** 获取技能效果 **/
	public static int getxiaoguo(int skill_type, int dengji) {
		int xiaoguo = -1;
		switch (skill_type) {
		case SKILL01:
			xiaoguo = 20 * dengji + 10;
			break;
		case SKILL02:
			xiaoguo = 20 * dengji + 20;
			break;
		case SKILL03:
			xiaoguo = 10 * dengji + 10;
			break;
		case SKILL04:
			xiaoguo = 10 * dengji + 10;
			break;
		case SKILL05:
			xiaoguo = 10 * dengji + 10;
			break;
		case SKILL06:
			xiaoguo = 20 * dengji + 20;
			break;
		case SKILL07:
			xiaoguo = 20 * dengji + 20;
			break;
		case SKILL08:
			// Integer division makes this step up every six levels: levels 0 to 5 give 3, level 6
			// gives 5.
			xiaoguo = 2 * (dengji / 6) + 3;
			break;
		case SKILL09:
			break;
		case SKILL10:
			break;
		case SKILL11:
			xiaoguo = 30 * dengji + 200;
			break;
		case SKILL12:
			break;
		case SKILL13:
			// The float product is truncated: level 3 gives 10.5, stored as 10.
			xiaoguo = (int)(3 + dengji * 2.50f);
			break;
		case SKILL14:
			xiaoguo = 50 * dengji + 200;
			break;
		case SKILL15:
			xiaoguo = 2 * dengji + 5;
			break;
		case SKILL16:
			xiaoguo = 300;
			break;
		case SKILL17:
			break;
		case SKILL18:
			xiaoguo = dengji / 3 + 1;
			break;
		case SKILL19:
			xiaoguo = 20 * dengji + 100;
			break;
		}
		return xiaoguo;
	}
	
	/** 刷新种子天赋 ***/
	public static void shuaxinPlayer(int index, boolean fanhuishifou[]) {
		int player_index = -1;
		// The character code in slot 1 is turned back into its player_skill row.
		for (int i = 0; i < player_type.length; i++) {
			if (player_type[i] == GameData.player_beibao[index][1]) {
				player_index = i;
				break;
			}
		}
		GameData.getPlaypinzhi(index);
		for (int i = 0; i < 3; i++) {
			// A true entry in fanhuishifou keeps that pair as it is; empty pairs (id -1) also stay
			// empty, so the skill count never changes.
			if(fanhuishifou[i] == false){
				if (GameData.player_beibao[index][5 + i * 2] > -1) {
					GameData.player_beibao[index][5 + i * 2] = Library2.throwDice(player_skill[player_index]);
					GameData.player_beibao[index][5 + i * 2 + 1] = Library2.throwDice(jinengdengji) + 1;
					for (int j = 2; j >= 0; j--) {
						// All other pairs are compared, including kept ones and later ones still
						// holding their old ids, and a clash redraws the same pair.
						if (i != j && GameData.player_beibao[index][5 + i * 2] == GameData.player_beibao[index][5 + j * 2]) {
							i--;
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * Rerolls the skills of a separate tianti row with the same layout, using jinengdengji_tianti
	 * for levels and keeping no pair.
	 */
	public static void shuaxinPlayer2(int tianti_player[]) {
		int player_index = -1;
		for (int i = 0; i < player_type.length; i++) {
			if (player_type[i] == tianti_player[1]) {
				player_index = i;
				break;
			}
		}
		for (int i = 0; i < 3; i++) {
				if (tianti_player[5 + i * 2] > -1) {
					tianti_player[5 + i * 2] = Library2.throwDice(player_skill[player_index]);
					tianti_player[5 + i * 2 + 1] = Library2.throwDice(jinengdengji_tianti) + 1;
					for (int j = 2; j >= 0; j--) {
						if (i != j && tianti_player[5 + i * 2] == tianti_player[5 + j * 2]) {
							i--;
							break;
						}
					}
				}
			}
		}
}
