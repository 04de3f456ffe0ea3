/*
 * Drives a player-fired sprite through its life according to its kind code. Move advances it each
 * frame in the way picked by byMoveStyle, Attack resolves its collisions and explosions, Complete
 * reacts when a spine animation ends, and initSprite2 sets per-kind starting speed, action and
 * counters. The methods share kind, life, byAttack_time and shAttackPower as countdowns or phase
 * flags, and any of them can end the sprite by setting kind to -1. They also change static
 * GameBegin tallies such as i_miss, Combo_num and Item02_num.
 */
package com.fentera.game.enemy;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Library2;
import com.fentera.game.Sprite;
import com.fentera.game.SpriteLibrary;
import com.fentera.resource.AudioDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.util.libgdx.AudioUtil;

public class Player extends Sprite{

	public Player(GameBegin gameBegin) {
		super(gameBegin);
	}

	// 攻击code
		public void Attack(int nIndex, float secs) {
			// These kinds do nothing in Attack; their effects come from Move or Complete.
			if (kind == 1006 || kind == 2000 || kind == 2002 || kind == 1105 || kind == 2001) {

			} else if (kind == 1005) {
				// initSprite2 sets life to 0 and lifeMax to 1500 for this kind, so the first frame
				// already tests for a hit. After a hit, life restarts at 1500 and drains at 1000
				// per second, giving 1.5 s between bursts.
				life -= 1000 * secs;

				// Counts down from the 10 set in initSprite2.
				byAttack_time -= secs;
				if (life <= 0) {
					// A result above -1 means something overlaps the explosion box centred on x,y.
					if (gameBegin.GameSpriteCollision(nIndex, 1, null, x - SpriteLibrary.GetbaozaW(kind) / 2,
							y - SpriteLibrary.GetbaozaH(kind) / 2, SpriteLibrary.GetbaozaW(kind),
							SpriteLibrary.GetbaozaH(kind)) > -1) {
						life = lifeMax;
						gameBegin.PlayerBoom(nIndex, -1,
								new Rectangle(x - SpriteLibrary.GetbaozaW(kind) / 2,
										y - SpriteLibrary.GetbaozaH(kind) / 2, SpriteLibrary.GetbaozaW(kind),
										SpriteLibrary.GetbaozaH(kind)));

						changeAction("skill2");
						if (GameData.getPlaypinzhi(pc_index) > 1) {
							gameBegin.addGameEffect(10, x, y, 0, 2);
						} else {
							gameBegin.addGameEffect(9, x, y, 0, 2.5f);
						}
					}

				}
				// The sprite ends only while "skill" is playing, not during "skill2"; Complete
				// switches skill2 back to skill.
				if (byAttack_time <= 0) {
					if (spine.getCurrentActionName().equals("skill")) {
						kind = -1;
						state = 0;
						// With no hit recorded, the miss tally rises unless Jiaoxue reports
						// isjiaoxue, and the combo is reset either way.
						if (!ismingzhong) {
							if (!Jiaoxue.instance().isjiaoxue()) {
								GameBegin.i_miss += 1;
							}
							GameBegin.Combo_num = 0;
						}
					}
				}
			} else if (kind == 1002) {// 技能为弹开
				int spritehit = -1;
				spritehit = gameBegin.GameSpriteCollision(nIndex, 1);
				// On the first contact while rolling, the sprite sets wudi, switches to skill and
				// heads slowly toward the sprite it hit.
				if (spine.getCurrentActionName().equals("roll")) {
					if (spritehit > -1) {
						wudi = 100;
						changeAction("skill");
						byMovejiaodu = Library2.getAngle(GameBegin.GameSprite[spritehit].x - x,
								GameBegin.GameSprite[spritehit].y - y);
						byMoveSpeed = 0.1f * GameBegin.temp_zoom2;
					}
				} else if (spine.getCurrentActionName().equals("skill") &&spine.getPercentage()>0.75f && byMoveSpeed > 0) {
					AudioUtil.PlaySound2(AudioDef.Sound_press_ogg);
					gameBegin.PlayerBoom(nIndex, -1,
							new Rectangle(x - SpriteLibrary.GetbaozaW(kind) / 2,
									y - SpriteLibrary.GetbaozaH(kind) / 2, SpriteLibrary.GetbaozaW(kind),
									SpriteLibrary.GetbaozaH(kind)));
					if (GameData.getPlaypinzhi(pc_index) == 0) {
						gameBegin.addGameEffect(11, x, y, 0, 1);

					} else if (GameData.getPlaypinzhi(pc_index) == 1) {
						gameBegin.addGameEffect(12, x, y, 0, 1);

					} else {
						gameBegin.addGameEffect(13, x, y, 0, 1);

					}

					byMoveSpeed = 0;
				}
			} else {
				int spritehit = -1;
				spritehit = gameBegin.GameSpriteCollision(nIndex, 1);
				if (spritehit > -1) {// 是否碰撞

					if (kind == 1001) {
						gameBegin.addGameEffect(14, x, y, 0, 2.2f);
						gameBegin.PlayerBoom(nIndex, -1,
								new Rectangle(x - SpriteLibrary.GetbaozaW(kind) / 2,
										y - SpriteLibrary.GetbaozaH(kind) / 2, SpriteLibrary.GetbaozaW(kind),
										SpriteLibrary.GetbaozaH(kind)));
					} else if (kind == 1104) {
						// Unlike the other kinds, this one passes -shAttackPower and 0 as the
						// first two arguments.
						gameBegin.PlayerBoom(-shAttackPower, 0,
								new Rectangle(x - SpriteLibrary.GetbaozaW(kind) / 2,
										y - SpriteLibrary.GetbaozaH(kind) / 2, SpriteLibrary.GetbaozaW(kind),
										SpriteLibrary.GetbaozaH(kind)));
						AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
						gameBegin.addGameEffect(56, x, y, 0, 1.2f);
					} else if (kind == 1009) {
						// The box starts at y instead of being centred on it, and the effect is
						// placed half a box lower to match.
						gameBegin.addGameEffect(56, x, y + SpriteLibrary.GetbaozaH(kind) / 2, 0, 1);
						gameBegin.PlayerBoom(nIndex, -1,
								new Rectangle(x - SpriteLibrary.GetbaozaW(kind) / 2,
										y, SpriteLibrary.GetbaozaW(kind),
										SpriteLibrary.GetbaozaH(kind)));
					} else {
						gameBegin.EmenyShouShang(nIndex, spritehit, false, Library2.throwDice(0, 2));
					}
						// Each frame with a collision costs one life, so a sprite with life 3 ends
						// on its third colliding frame.
						life--;

					if (life <= 0) {
						kind = -1;
						state = 0;
					}
				}
			}
		}

		public void Complete() {
			// Setting isComplete is what lets Move's dash and walk1 cycles restart after Howl or
			// atk.
			if (actionName.equals("std2")) {
				changeAction("std1");
			} else {
				isComplete = true;
			}
			// For kind 1005, skill2 loops back to skill. Kind 1002 ends once its skill animation
			// finishes, and kinds 2001 and 1105 end when any animation finishes.
			if (kind == 1005) {
				if (actionName.equals("skill2")) {
					changeAction("skill");
				}
			} else if (kind == 1002) {
				if (actionName.equals("skill")) {
					kind = -1;
					state = 0;
				}
			} else if (kind == 2001 || kind == 1105) {
				kind = -1;
				state = 0;
			}

		}

		public void Move(float secs) {
			// While jufeng is active, headings between 30 and 330 are pushed toward 0/360 at 100
			// degrees per second. For example, 120 with secs 0.5 becomes 70.
			if (GameBegin.jufeng > 0) {
				if (byMoveStyle == 0 || byMoveStyle == 1) {
					if (byMovejiaodu > 30 && byMovejiaodu < 180) {
						byMovejiaodu -= 100 * secs;
					} else if (byMovejiaodu > 180 && byMovejiaodu < 330) {
						byMovejiaodu += 100 * secs;
					}
				}
			}
			switch (byMoveStyle) {
			case 0:
			case 5:
				if (spine.getCurrentActionName().equals("roll")) {

					jiaodu = byMovejiaodu - 90;
				} else {
					jiaodu = 0;
				}
				x += Library2.getAngleX(byMovejiaodu, byMoveSpeed * secs);
				y += Library2.getAngleY(byMovejiaodu, byMoveSpeed * secs);

				// A sprite bounces off a side edge only while its heading points toward that edge,
				// so one that has already turned back is not flipped again. Style 5 also bounces
				// at SH. All bouncing is skipped during fever.
				if (!GameBegin.isFever) {
					if (x <= 0 + SpriteLibrary.GetW(kind, spine, size) / 2 && byMovejiaodu > 90 && byMovejiaodu < 270) {
						GameBegin.GameSpritefantan(this, true);
					} else {
						if (x >= GameConfig.SW - SpriteLibrary.GetW(kind, spine, size) / 2
								&& (byMovejiaodu < 90 || byMovejiaodu > 270)) {
							GameBegin.GameSpritefantan(this, true);
						} else {
							if (byMoveStyle == 5) {
								if (y >= GameConfig.SH - SpriteLibrary.GetH(kind, spine, size) / 2 && byMovejiaodu > 0
										&& byMovejiaodu < 180) {

									GameBegin.GameSpritefantan(this, false);
								}
							}
						}

					}
				}
				break;
			case 1:
				if (spine.getCurrentActionName().equals("atk")) {

					jiaodu = byMovejiaodu - 90;
				} else if (spine.getCurrentActionName().equals("roll")) {
					jiaodu = byMovejiaodu - 90;
				} else {
					jiaodu = 0;
				}
				// Kind 1011 spawns a 1012 sprite every byAttackjiange_max (0.1 s) while
				// byAttack_time is above 0. byMovejiaodu2 toggles between 0 and 1 so the spawns
				// alternate between 160–179 and 181–200 degrees off the heading.
				if (kind == 1011) {
					byAttackjiange -= secs;
					if (byAttack_time > 0 && byAttackjiange < 0) {
						byAttackjiange = byAttackjiange_max;
						float jiaodu3 = 0;
						if (byMovejiaodu2 == 0) {
							byMovejiaodu2 = 1;
							jiaodu3 = Library2.throwDice(160, 179);

						} else {
							byMovejiaodu2 = 0;
							jiaodu3 = Library2.throwDice(181, 200);
						}
						int xx = gameBegin.addGameSprite(1012, pc_index, level, (int) x, (int) y,
								400 * GameConfig.speed * GameBegin.Gamezoomy, byMovejiaodu + jiaodu3, false, false);
						if (xx > -1) {
							if (jiaodu3 > 180) {
								// The sign of byMovejiaodu_bianhua follows the spawn side; style 6
								// uses it to curve the child sprite.
								GameBegin.GameSprite[xx].byMovejiaodu_bianhua = Library2.throwDice(800, 1500) / 100f;

							} else {
								GameBegin.GameSprite[xx].byMovejiaodu_bianhua = -Library2.throwDice(800, 1500) / 100f;

							}
						}

					}
					byAttack_time -= secs;
					// From its start of 1, byAttack_time gives 1 s of firing, then counts to -2 (a
					// 2 s pause) and resets to 2. After that the cycle is 2 s of firing and a 2 s
					// pause.
					if (byAttack_time < -2) {
						byAttack_time = 2;

					}
				}

				x += Library2.getAngleX(byMovejiaodu, byMoveSpeed * secs);
				y += Library2.getAngleY(byMovejiaodu, byMoveSpeed * secs);

				break;
			case 2:
				if (byMovetime > 0) {
					// Small 1006 sprites stay at a fixed z. Others lower z until 0.3 s is left,
					// then raise it, tracing an arc.
					if (kind == 1006 && size < 1) {
						z = -0.1f;
					} else {
						if (byMovetime > 0.3f) {
							z -= byMoveSpeed * secs;
						} else {
							z += byMoveSpeed * secs;
						}
					}
					byMovetime -= secs;
					if (byMovetime < 0) {
						// byMovetime is now negative, so secs is cut to the time that was left
						// for the position step below.
						secs += byMovetime;
					}
					x += Library2.getAngleX(byMovejiaodu, byMoveSpeed * secs);
					y += Library2.getAngleY(byMovejiaodu, byMoveSpeed * secs);
					if (byMovetime <= 0) {
						z = 0;
						if (kind == 1006) {
							int x2 = (int) x;
							int y2 = (int) y;
							// The blast box scales with size but never goes below 0.6 of the base
							// box.
							int w = (int) (SpriteLibrary.GetbaozaW(kind) * Math.max(size, 0.6f));
							int h = (int) (SpriteLibrary.GetbaozaH(kind) * Math.max(size, 0.6f));
							gameBegin.PlayerBoom(id, -1, new Rectangle(x2 - w / 2, y2 - h / 2, w, h));
							AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
							int effectindex = gameBegin.addGameEffect(8, x2, y2, 0, 1);
							if (effectindex >= 0) {
								size = Math.max(size, 0.6f);
								// Only a full-size sprite splits, into five children, one per
								// 72-degree sector. The children get size 0.6, so they explode
								// without splitting again.
								if (size >= 1) {
									for (int i4 = 0; i4 < 5; i4++) {
										int s = gameBegin.addGameSprite(kind, pc_index, -1, (int) x, (int) y, 0,
												Library2.throwDice(i4 * 72, (i4 + 1) * 72), true, false);
										if (s >= 0) {
											GameBegin.GameSprite[s].size = 0.6f;
											GameBegin.GameSprite[s].byMovetime = Library2.throwDice(800, 1500) / 1000f;
											GameBegin.GameSprite[s].byMoveSpeed = Library2.throwDice(100, 200)
													* GameBegin.Gamezoomy * GameConfig.speed;
											GameBegin.GameSprite[s].shAttackPower = shAttackPower;
										}
									}
								}
							}
							kind = -1;
						} else if (kind == 1010) {
							int x2 = (int) x;
							int y2 = (int) y;
							int w = (int) (SpriteLibrary.GetbaozaW(kind) * Math.max(size, 0.6f));
							int h = (int) (SpriteLibrary.GetbaozaH(kind) * Math.max(size, 0.6f));
							gameBegin.PlayerBoom(id, -1, new Rectangle(x2 - w / 2, y2 - h / 2, w, h));
							AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
							gameBegin.addGameEffect(8, x2, y2, 0, 1);
							int effectindex;
							effectindex = gameBegin.addGameEffect(20, x, y, 10, 1);
							if (effectindex > -1) {
								GameBegin.GameEffect[effectindex].shang = 500;
							}

							kind = -1;
						} else {
							// Kinds other than 1006 and 1010 stay alive after landing and switch
							// to skill.
							changeAction("skill");
						}

					}
				}
				break;
			case 3:
				// The sprite dashes left until the screen centre, then plays Howl and afterwards
				// dashes on. It is removed past -100 scaled, and Item02_num is lowered then.
				if (actionName.equals("dash")) {
					if (x > GameConfig.SW / 2) {
						x -= byMoveSpeed * secs;
						if (x <= GameConfig.SW / 2) {
							changeAction("Howl");
						}
					} else {
						x -= byMoveSpeed * secs;
						if (x <= -100 * GameBegin.temp_zoom2x) {
							kind = -1;
							GameBegin.Item02_num--;
						}
					}
				} else if (actionName.equals("Howl")) {
					// shAttackPower works as a phase counter here (2, then 1, then 0), so the
					// sound and the full-screen blast each fire once per Howl. initSprite2 sets it
					// to 2.
					if (spine.getPercentage() >= 0.65f && shAttackPower == 2) {
						AudioUtil.PlaySound2(AudioDef.Sound_howl_ogg);
						gameBegin.addGameEffect(57, x - 30 * GameBegin.temp_zoom2, y + 80 * GameBegin.temp_zoom2, 0, 1);
						shAttackPower -= 1;
					} else if (spine.getPercentage() >= 0.85f && shAttackPower == 1) {
						shAttackPower = 0;
						gameBegin.PlayerBoom(-10000, 3, new Rectangle(0, 0, GameConfig.SW, GameConfig.SH));
					} else if (isComplete) {
						changeAction("dash");
					}
				}
				break;
			case 4:
				if (kind == 1105) {
					jiaodu = byMovejiaodu - 90;
					// At half the animation, blast boxes are laid out along the heading, 0.8 box
					// width apart, up to 20 of them, stopping once one is off screen. life is
					// decremented after each beam, so the beam repeats only while life stays at 99
					// or above.
					if (spine.getPercentage() >= 0.5f && life >= 99) {
						float x1 = x, y1 = y;
						for (int i = 0; i < 20; i++) {
							gameBegin.PlayerBoom(id, 3, new Rectangle(x1 - SpriteLibrary.GetbaozaW(kind) / 2,
									y1 - SpriteLibrary.GetbaozaH(kind) / 2, SpriteLibrary.GetbaozaW(kind),
									SpriteLibrary.GetbaozaH(kind)));
							x1 += Library2.getAngleX(byMovejiaodu, SpriteLibrary.GetbaozaW(kind) * 0.8f);

							y1 += Library2.getAngleY(byMovejiaodu, SpriteLibrary.GetbaozaW(kind) * 0.8f);
							if (y1 < -20 * GameBegin.temp_zoom2 || y1 > GameConfig.SH + 50 * GameBegin.temp_zoom2
									|| x1 < -50 * GameBegin.temp_zoom2 || x1 > GameConfig.SW + 50 * GameBegin.temp_zoom2) {
								break;
							}
						}

						life--;
					}
				} else {
					// Same phase counter as style 3: a sound at 20% of the animation and an effect
					// at 90%.
					if (spine.getPercentage() >= 0.2f && shAttackPower == 2) {
						AudioUtil.PlaySound2(AudioDef.Sound_superman_ogg);
						shAttackPower -= 1;
					} else if (spine.getPercentage() >= 0.9f && shAttackPower == 1) {
						shAttackPower = 0;
						gameBegin.addGameEffect(62, x, y, 100, 1.5f);
					}
				}
				break;
			case 6:
				// These steps are per frame, not scaled by secs. The heading turns by
				// byMovejiaodu_bianhua until byMovejiaodu2 has turned 175 degrees, so a turn of 10
				// stops after about 18 frames. Speed rises by 30 (scaled) per frame up to 1200
				// (scaled).
				if (Math.abs(byMovejiaodu2) < 175) {
					byMovejiaodu += byMovejiaodu_bianhua;
					byMovejiaodu2 += byMovejiaodu_bianhua;
				}
				if (byMoveSpeed < 1200 * GameConfig.speed * GameBegin.Gamezoomy) {
					byMoveSpeed += 30 * GameConfig.speed * GameBegin.Gamezoomy;
				}
				x += Library2.getAngleX(byMovejiaodu, byMoveSpeed * secs);
				y += Library2.getAngleY(byMovejiaodu, byMoveSpeed * secs);
				break;
			case 7:
				// Mirrors style 3, with walk1 and atk in place of dash and Howl and a different
				// effect.
				if (actionName.equals("walk1")) {
					if (x > GameConfig.SW / 2) {
						x -= byMoveSpeed * secs;
						if (x <= GameConfig.SW / 2) {
							changeAction("atk");
						}
					} else {
						x -= byMoveSpeed * secs;
						if (x <= -100 * GameBegin.temp_zoom2x) {
							kind = -1;
							GameBegin.Item02_num--;
						}
					}
				} else if (actionName.equals("atk")) {
					if (spine.getPercentage() >= 0.65f && shAttackPower == 2) {
						AudioUtil.PlaySound2(AudioDef.Sound_howl_ogg);
						gameBegin.addGameEffect(76, x - 30 * GameBegin.temp_zoom2, y + 80 * GameBegin.temp_zoom2, 1, 1);
						shAttackPower -= 1;
					} else if (spine.getPercentage() >= 0.85f && shAttackPower == 1) {
						shAttackPower = 0;
						gameBegin.PlayerBoom(-10000, 3, new Rectangle(0, 0, GameConfig.SW, GameConfig.SH));
					} else if (isComplete) {
						changeAction("walk1");
					}
				}
				break;
			}
			// Styles 3 and 7 handle their own exit. All other styles remove the sprite once it
			// passes 20 above or 50 beyond any other edge (scaled).
			if (byMoveStyle != 3 && byMoveStyle != 7) {
				if (y < -20 * GameBegin.temp_zoom2 || y > GameConfig.SH + 50 * GameBegin.temp_zoom2
						|| x < -50 * GameBegin.temp_zoom2 || x > GameConfig.SW + 50 * GameBegin.temp_zoom2) {
					if (!ismingzhong) {
						// A miss is counted only with no hit recorded, Fever_nomiss at 0 or below,
						// and a kind outside the listed ones.
						if (GameBegin.Fever_nomiss <= 0) {
							if (kind != 1003 && kind != 1007 && kind != 1100 && kind != 1101 && kind != 1102
									&& kind != 1103 && kind != 1104 && kind != 1105
									&& kind != 1011 && kind != 1012) {
								
								if(!Jiaoxue.instance().isjiaoxue()){
									GameBegin.i_miss += 1;
								}
								GameBegin.Combo_num = 0;
							}
						}
					}
					kind = -1;
				}
			}

		}

	/**
	 * Reads kind, x, y and level, so these must be set before the call.
	 */
	public void initSprite2(float byMoveSpeed, float byMovejiaodu, boolean sessionmode, boolean sp) {
		this.byMovejiaodu = byMovejiaodu;
		isPlayerXuli = sp;
		if (sessionmode) {
			// speed chosen so the sprite reaches the cannon in byMovetime
			float distance = Library2.sqrtValue((int) x, (int) y, (int) Gamejidi.paoX, (int) Gamejidi.paoY);

			byMovetime = 0.6f;
			// For example, a distance of 300 gives a speed of 500 per second.
			this.byMoveSpeed = distance / byMovetime;
		} else {
			this.byMoveSpeed = byMoveSpeed;
		}
		// Kinds 2000, 2001 and 2002 keep their current action.
		if (kind != 2000 && kind != 2002 && kind != 2001) {
			if (kind == 1100 || kind == 1101 || kind == 1102 || kind == 1103 || kind == 1104 || kind == 1105) {
				changeAction("atk");
			} else if (kind == 1012) {
				changeAction("skill");
			} else {
				changeAction("roll");
			}
		}
		switch (kind) {
		case 1011:
			byAttackjiange = 0;
			byAttackjiange_max = 0.1f;
			byAttack_time = 1;
			break;
		case 1001:
			shAttackPower = 0;
			byAttackStyle = 2;
			// A level of 2 gives 3.6.
			byAttack_time = level * 0.3f + 3;
			break;
		case 1105:
			// With no break, 1105 falls into 1103 and ends with byAttack_time 5 + 3 = 8; 1103
			// alone adds 3 to whatever byAttack_time already held.
			byAttack_time = 5;
		case 1103:
			shAttackPower = 0;
			byAttackStyle = 4;
			byAttack_time = byAttack_time + 3;
			break;
		case 1005:
			byAttackStyle = 0;
			byAttackjiange = 0;
			lifeMax = 1500;
			byAttack_time = 10;
			life = 0;
			break;
		case 1010:
			byAttackStyle = 5;
			byAttack_time = 5;
			break;
		case 2001:
			shAttackPower = 2;
			break;
		case 2000:
		case 2002:
			// Only 2000 and 2002 take their move style from SpriteLibrary here; 2001 keeps the one
			// it already has.
			byMoveStyle = SpriteLibrary.GetMoveStyle(kind);
			shAttackPower = 2;
			break;
		}

	}

}
