/*
 * Base sprite: holds position, stats, status timers, colour tint and a Spine animation, plus
 * shared constants for state codes and animation names. initSprite must run before use: it resets
 * per-life fields, loads HP, attack and speed for the kind and level from SpriteLibrary, and picks
 * the opening animation by kind. It stores kind last, and paint, updataSprite and changeAction do
 * nothing while kind is negative. On each update, updataSprite counts status timers down through
 * updataTeshu, eases the r/g/b tint back to 1 and pushes position, scale, rotation and colour into
 * the spine, setting isComplete when the animation finishes. Attack, Move and jineng are empty
 * here.
 */
package com.fentera.game;

import com.badlogic.gdx.graphics.Color;
import com.fentera.GameEngine.GameConfig;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.SpineUtil;

/**
 * 角色父类
 * 
 */
public class Sprite {
	/**
	 * 宠物状态
	 * */
	public static final String Chongwu_action0 = "walk1";
	public static final String Chongwu_action02 = "std1";
	public static final String Chongwu_action03 = "std2";
	public static final String Chongwu_action04 = "atk";
	public static final String Chongwu_action05 = "skill1";
	public static final String Chongwu_action06 = "skill2";
	public static final String Chongwu_action01 = "walk2";
	/**
	 * 自带远程攻击
	 * */
	public static final String zidan_action0 = "atk";
	// None 无状态
	public static final byte SPRITE_STATE_NONE = 0;
	/**
	 * State codes run consecutively from NONE = 0 to DEAD3 = 11; changeAction and updataTeshu
	 * treat DEAD, DEAD2 and DEAD3 alike.
	 */
	public static final byte SPRITE_STATE_NORMAL = SPRITE_STATE_NONE + 1;
	// 普通待机
	public static final byte SPRITE_STATE_STAND = SPRITE_STATE_NORMAL + 1;
	// 正在运动
	public static final byte SPRITE_STATE_MOVE = SPRITE_STATE_STAND + 1;
	// 正在普通攻击
	public static final byte SPRITE_STATE_ATTACK = SPRITE_STATE_MOVE + 1;
	// 受伤
	public static final byte SPRITE_STATE_INJURE = SPRITE_STATE_ATTACK + 1;
	// 死亡
	public static final byte SPRITE_STATE_DEAD = SPRITE_STATE_INJURE + 1;
	public static final byte SPRITE_STATE_DEAD2 = SPRITE_STATE_DEAD + 1;
	public static final byte SPRITE_STATE_JINENG1 = SPRITE_STATE_DEAD2 + 1;
	public static final byte SPRITE_STATE_JINENG2 = SPRITE_STATE_JINENG1 + 1;
	public static final byte SPRITE_STATE_JINENG3 = SPRITE_STATE_JINENG2 + 1;
	public static final byte SPRITE_STATE_DEAD3 = SPRITE_STATE_JINENG3 + 1;
	public static final String Enemy_action0 = "st";
	public static final String Enemy_action01 = "hurt";
	public static final String Enemy_action02 = "death2";
	public static final String Enemy_action03 = "death1";
	public static final String Enemy_action04 = "std";
	public static final String Enemy_action05 = "walk";
	public static final String Enemy_action06 = "atk";
	public static final String Enemy_action07 = "skill";
	public static final String Enemy_action08 = "skill2";
	public static final String Enemy_action09 = "skill3";
	// Enemy_AttackStyle攻击类型
	public static final byte Enemy_AttackStyle0 = 0;
	public static final byte Enemy_AttackStyle01 = 1;
	// Enemy_MoveStyle移动类型
	public static final byte Enemy_MoveStyle0 = 0;
	public static final byte Enemy_MoveStyle01 = 1;
	public static final byte Enemy_MoveStyle02 = 2;
	public static final byte Enemy_MoveStyle03 = 3;
	public static final byte Enemy_MoveStyle04 = 4;
	public static final byte Enemy_MoveStyle05 = 5;
	public static final byte Enemy_MoveStyle06 = 6;
	public static final byte Enemy_MoveStyle07 = 7;
	public static final byte Enemy_MoveStyle08 = 8;
	public static final byte Enemy_MoveStyle09 = 9;
	// Player_AttackStyle 攻击类型
	public static final byte Player_AttackStyle0 = 0;
	public static final byte Player_AttackStyle01 = 1;
	public static final byte Player_AttackStyle02 = 2;
	public static final byte Player_AttackStyle03 = 3;
	public static final byte Player_AttackStyle04 = 4;
	public static final byte Player_AttackStyle05 = 5;
	// Player_MoveStyle 状态
	public static final byte Player_MoveStyle0 = 0;
	public static final byte Player_MoveStyle01 = 1;
	public static final byte Player_MoveStyle02 = 2;
	public static final byte Player_MoveStyle03 = 3;
	public static final byte Player_MoveStyle04 = 4;
	public static final byte Player_MoveStyle05 = 5;
	public static final byte Player_MoveStyle06 = 6;
	public static final byte Player_MoveStyle07 = 7;
	// Player_action 动作
	public static final String Player_action0 = "std1";
	public static final String Player_action01 = "std2";
	public static final String Player_action02 = "ready1";
	public static final String Player_action03 = "ready2";
	public static final String Player_action04 = "roll";
	public static final String Player_action05 = "skill";
	public static final String Player_action06 = "skill2";
	/**
	 * Receives effect and damage calls from the burn timer in updataTeshu.
	 */
	public GameBegin gameBegin;
	public float byAttackjiange_max;
	public float Alpha = 1.0f;
	public String actionName = "";
	public float[] byjinengtime;
	public float b = 1.0f;
	public byte byAttackStyle = -1;
	public short byAttackRate;
	public float jiaodu;
	public int lifeMax = -1;
	public byte DeadTime;
	/**
	 * Replaced with null by initSprite.
	 */
	public int[] diaobaolv = new int[6];
	public short gensuiID = -1;
	public int level;
	public float wudi;
	public float Te_speedup;
	public float z;
	public float g = 1.0f;
	public float Te_yunxuan;
	public float Te_jiansu;
	public float Te_zhongdu;
	public float Te_bingdong;
	public float Te_hujia;
	public float Te_zhuoshao;
	public float Te_fantan;
	public float Te_huo;
	public float Te_bing;
	public float Te_lei;
	public float r = 1.0f;
	public float byAttack_time;
	public float byAttackjiange;
	public float byMoveSpeed;
	public float byMovejiaodu;
	public float byMovetime;
	public float byMovejiaodu_bianhua;
	public float byMovejiaodu2;
	public float size = 1.0f;
	public byte byMoveStyle;
	/**
	 * Speed saved by initSprite; the slow and speed-up timers restore byMoveSpeed to it when they
	 * run out.
	 */
	public float org_byMoveSpeed;
	public int pc_index;
	public boolean isgensui;
	public SpineUtil spine;
	public float x = -1.0f;
	public float y = -1.0f;
	public int kind = -1, life = -1;
	public short shAttackPower;
	public int id = -1;
	public boolean iszhaohuan = false;
	public int[][] dropItems;
	public int[][] dropItems2;

	// 是否正在进行骨骼动画
	public boolean isSpine = false;

	/**
	 * Set from initSprite's int argument by a narrowing cast.
	 */
	public byte state;

	public Sprite(GameBegin gameBegin) {

		this.gameBegin = gameBegin;
	}

	public boolean isPlayerXuli = false;
	public byte isjinying = 0;
	// 是否命中
	public boolean ismingzhong = false;

	public boolean isComplete = false;

	public static void paintSpriteyingzi(Sprite sprite, float music_value) {

	}

	public void Attack(int targetID, float music_value) {

	}

	public void Complete() {
		// Called by updataSprite when the spine reports its animation finished; changeAction and
		// initSprite clear the flag again.
		isComplete = true;
	}

	public void Move(float music_value) {
	}

	public void changeAction(String an) {
		// Delegates with looping on, replace rather than add, and the same-name check kept, so
		// requesting the action already playing does nothing.
		isComplete = false;
		changeAction(an, true, false, false);
	}

	public void changeAction(String an, boolean repeat, boolean addition,
			boolean ignoreCompleteTest) {
		// Ignored for negative kind, the NONE state, non-spine sprites, the already-playing name
		// unless ignoreCompleteTest is set, and any dead state, so a death animation cannot be
		// replaced through this method.
		if (kind >= 0) {
			// 如果状态为无 则动画不会有
			if (state == SPRITE_STATE_NONE)
				return;
			if (!isSpine)
				return;
			if (!ignoreCompleteTest && an.equals(actionName))
				return;
			if (state == SPRITE_STATE_DEAD || state == SPRITE_STATE_DEAD2
					|| state == SPRITE_STATE_DEAD3)
				return;
			// actionName is recorded before the spine call, so a later request for the same name
			// is skipped by the check above.
			this.actionName = an;
			if (addition) {
				spine.addAction(an, repeat);
			} else {
				spine.setAction(an, repeat, null);
			}
			isComplete = false;
		}
	}

	public void initSprite(int kind, int pc_index, int level, int x, int y,
			int state, int id) {
		this.id = id;
		byjinengtime = null;
		iszhaohuan = false;
		isComplete = false;
		size = 1.0f;
		Alpha = 1.0f;
		jiaodu = 0;
		DeadTime = 0;
		isPlayerXuli = false;
		ismingzhong = false;
		this.pc_index = pc_index;
		r = 1.0f;
		g = 1.0f;
		b = 1.0f;
		actionName = "";
		this.state = (byte) state;
		this.x = x;
		this.y = y;
		z = 0;
		this.level = level;
		Te_huo = 0;
		Te_bing = 0;
		Te_lei = 0;
		wudi = 0f;
		isjinying = 0;
		diaobaolv = null;
		dropItems = null;
		dropItems2 = null;
		// Stats come from SpriteLibrary using the kind parameter; this.kind is assigned only at
		// the end, so code in between still sees the previous kind.
		lifeMax = SpriteLibrary.GetHP(kind, level);
		life = lifeMax;
		byAttackStyle = (byte) SpriteLibrary.GetAttackStyle(kind);
		byAttack_time = SpriteLibrary.GetAttackStyle_time(kind);
		shAttackPower = (short) SpriteLibrary.GetAp(kind, level);
		byAttackRate = (short) SpriteLibrary.GetAttackRate(kind);
		byAttackjiange_max = SpriteLibrary.GetCD(kind);
		// The first cooldown is randomised to 80..120 percent of the maximum; for example, a
		// maximum of 2.0 and a roll of 90 give 1.8.
		byAttackjiange = byAttackjiange_max * (Library2.throwDice(80, 120))
				/ 100f;
		byMoveStyle = SpriteLibrary.GetMoveStyle(kind);
		byMoveSpeed = SpriteLibrary.GetSp(kind) * GameBegin.Gamezoomy
				* GameConfig.speed;
		byMovejiaodu = 0;
		byMovetime = 0;
		byMovejiaodu_bianhua = 0;
		byMovejiaodu2 = 0;
		// Snapshot of the scaled speed, taken before any slow or speed-up can change byMoveSpeed.
		org_byMoveSpeed = byMoveSpeed;
		Te_yunxuan = 0;
		Te_jiansu = 0;
		Te_zhongdu = 0;
		Te_hujia = 0;
		Te_bingdong = 0;
		Te_zhuoshao = 0;
		Te_speedup = 0;
		Te_fantan = 0;
		isgensui = false;
		gensuiID = -1;

		if (kind > -1) {
			// The model name depends on both kind and GameData.getPlaypinzhi(pc_index); an empty
			// name switches animation off but keeps any existing spine object.
			String jsonName = SpriteLibrary.GetSpriteJson(kind,
					GameData.getPlaypinzhi(pc_index));
			if (!jsonName.equals("")) {
				isSpine = true; // 是否正在进行骨骼动画
				// The SpineUtil is created only on the first init and reused on later re-inits.
				if (spine == null)
					spine = new SpineUtil();
				// Kinds 2000, 2002, 2001 and 10003 start with fixed actions; the other kinds are
				// chosen by SpriteLibrary.isEnemy.
				if (kind == 2000) {
					spine.init(jsonName, "dash");
					actionName = "dash";
				} else if (kind == 2002) {
					spine.init(jsonName, Chongwu_action0);
					actionName = Chongwu_action0;
				} else if (kind == 2001) {
					spine.init(jsonName, Player_action02);
					actionName = Player_action02;
				} else if (kind == 10003) {
					spine.init(jsonName, Enemy_action06);
					actionName = Enemy_action06;
				} else {
					// A result of 0 starts on "atk", "skill" or "std1" by kind, 1 and 5 start on
					// "std", 2 on "atk", and 4 on "st"; any other value calls no init and leaves
					// actionName empty.
					switch (SpriteLibrary.isEnemy(kind)) {
					case 0: {
						if (kind == 1100 || kind == 1101 || kind == 1102
								|| kind == 1103 || kind == 1104 || kind == 1105) {
							spine.init(jsonName, Enemy_action06);
							actionName = Enemy_action06;
						} else if (kind == 1012) {
							spine.init(jsonName, Enemy_action07);
							actionName = Enemy_action07;
						} else {
							spine.init(jsonName, Player_action0);
							actionName = Player_action0;
						}
					}
						break;
					case 1:
					case 5:
						spine.init(jsonName, Enemy_action04);
						actionName = Enemy_action04;
						break;
					case 2:
						spine.init(jsonName, Enemy_action06);
						actionName = Enemy_action06;
						break;
					case 4:
						spine.init(jsonName, Enemy_action0);
						actionName = Enemy_action0;
						break;
					}
				}
			} else {
				isSpine = false;
			}
		}

		this.kind = kind;
	}

	public void initSprite2(float x, float y, boolean tp_x,
			boolean tp_y) {

	}

	public void jineng(float music_value) {

	}

	public void paint() {
		if (kind >= 0) {
			if (state != SPRITE_STATE_NONE) {
				if (isSpine)
					spine.draw();
			}
		}
	}

	/**
	 * x takes maxValue and y takes value.
	 */
	public void setXY(int maxValue, int value) {
		x = maxValue;
		y = value;
	}

	public void updataSprite(float music_value) {
		if (kind >= 0) {
			if (state != SPRITE_STATE_NONE) {
				updataTeshu(music_value);
				// Each tint channel below 1 rises by twice the step and is capped at 1; for
				// example, r of 0.5 with a step of 0.1 becomes 0.7.
				if (r < 1f) {
					r += music_value * 2f;
					if (r > 1f)
						r = 1;
				}
				if (b < 1f) {
					b += music_value * 2f;
					if (b > 1f)
						b = 1;
				}
				if (g < 1f) {
					g += music_value * 2f;
					if (g > 1f)
						g = 1;
				}
				if (isSpine) {
					// The drawn y is y minus the sine-approximated offset of height z along
					// byMovejiaodu; a z of 0 adds no offset.
					spine.update(x, y - Library2
							.transformcoordinateY(z, byMovejiaodu), size, size,
							jiaodu, false, false, new Color(r, g, b, Alpha));
					if (spine.isComplete()) {
						Complete();
					}
				}
			}
		}
	}

	public void updataTeshu(float music_value) {
		// All timers stop counting once the sprite is in any dead state.
		if (state != SPRITE_STATE_DEAD && state != SPRITE_STATE_DEAD2
				&& state != SPRITE_STATE_DEAD3) {
			if (Te_huo > 0) {
				Te_huo -= music_value;
				if (Te_huo <= 0)
					Te_huo = 0;
			}
			if (Te_bing > 0) {
				Te_bing -= music_value;
				if (Te_bing <= 0)
					Te_bing = 0;
			}
			if (Te_lei > 0) {
				Te_lei -= music_value;
				if (Te_lei <= 0)
					Te_lei = 0;
			}
			if (Te_yunxuan > 0) {
				Te_yunxuan -= music_value;
				if (Te_yunxuan <= 0) {

					Te_yunxuan = 0;
					// When a stun ends, the "std" loop is set directly on spine without updating
					// actionName; spine must therefore exist whenever a stun is applied.
					spine.setAction(Enemy_action04, true, null);
				}
			}
			if (Te_jiansu > 0) {
				Te_jiansu -= music_value;
				if (Te_jiansu <= 0) {
					Te_jiansu = 0;
					// When a slow ends, the speed saved at init is restored.
					byMoveSpeed = org_byMoveSpeed;
				}
			}
			if (Te_zhongdu > 0) {
				Te_zhongdu -= music_value;
				if (Te_zhongdu <= 0)
					Te_zhongdu = 0;
			}
			if (Te_hujia > 0) {
				Te_hujia -= music_value;
				if (Te_hujia <= 0)
					Te_hujia = 0;
			}
			if (Te_bingdong > 0) {
				Te_bingdong -= music_value;
				if (Te_bingdong <= 0)
					Te_bingdong = 0;
			}
			if (Te_zhuoshao > 0) {
				// Burn deals damage at each whole value from 10 down to 1 that the timer crosses
				// during this step; the damage is a tenth of current life, clamped to 1..100. For
				// example, life 250, timer 3.2 and step 0.5 cross 3 and deal 25.
				for (float i = 10; i > 0; i--) {
					if (Te_zhuoshao > i && Te_zhuoshao - music_value <= i) {
						int sunshi = life / 10;
						if (sunshi < 1)
							sunshi = 1;
						else if (sunshi > 100)
							sunshi = 100;
						// Damage that leaves life above zero is subtracted here and shown as an
						// effect; damage that would not is passed to gameBegin.EmenyShouShang as a
						// negative amount with a random 0..2 value.
						if (life > sunshi) {
							life -= sunshi;
							gameBegin.addGameEffect(0, x, y + SpriteLibrary.GetH(kind, spine, size) ,
									sunshi, 1f);
						} else {
							gameBegin.EmenyShouShang(-sunshi, id, true, Library2
									.throwDice(0, 2));
						}
					}
				}

				Te_zhuoshao -= music_value;
				if (Te_zhuoshao <= 0) {
					Te_zhuoshao = 0;
				}
			}
			if (Te_speedup > 0) {
				Te_speedup -= music_value;
				if (Te_speedup <= 0) {
					Te_speedup = 0;
					byMoveSpeed = org_byMoveSpeed;
				}
			}
			if (Te_fantan > 0) {
				// Unlike the other timers, this one is not clamped and can go below 0.
				Te_fantan -= music_value;
			}
			if (wudi > 0) {
				wudi -= music_value;
				if (wudi <= 0) {
					wudi = 0;
					// When invulnerability ends, a sprite whose kind gives isEnemy 1, that is
					// fully transparent and at full life, becomes visible again.
					if (SpriteLibrary.isEnemy(kind) == 1 && Alpha <= 0) {
						if (life >= lifeMax)
							Alpha = 1f;
					}
				}
			}
		}
	}
}
