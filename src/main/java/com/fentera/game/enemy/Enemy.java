/*
 * Runs the per-frame behaviour of enemy sprites and the projectiles, mines and summons they
 * create, on top of the shared Sprite fields. Move drives travel by byMoveStyle while state is 3.
 * Attack counts down and fires while state is 4. jineng counts skill cooldowns in state 3 and
 * plays a skill in states 8 to 10. Complete reacts when the current animation ends. Move, Attack,
 * Complete and jineng all do nothing while Te_bingdong or Te_yunxuan is above zero. Other sprites
 * and effects are reached through the static GameBegin arrays by the index that addGameSprite or
 * addGameEffect returns (-1 when nothing was added); setting kind=-1 and state=0 removes a sprite.
 */
package com.fentera.game.enemy;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamejidi;
import com.fentera.game.Library2;
import com.fentera.game.Sprite;
import com.fentera.game.SpriteLibrary;
import com.fentera.resource.AudioDef;
import com.fentera.ui.GameData;
import com.fentera.ui.Jiaoxue;
import com.fentera.ui.UI_Game_tujian;
import com.fentera.util.libgdx.AudioUtil;

public class Enemy extends Sprite {
	public Enemy(GameBegin gameBegin){
		super(gameBegin);
	}
	/**
	 * Handles state 4, which Move enters when a walker reaches the base line or when a free-moving
	 * or ranged enemy's attack interval runs out. While the "std" animation plays, byAttackjiange
	 * counts down and then "atk" starts. During "atk" the hit lands at a set point of the
	 * animation: projectile spawns for move styles 2 and 3, or direct base damage for the other
	 * styles.
	 */
	@Override
	public void Attack(int type, float time) {
		// Returns early unless state is 4; the freeze and stun checks below then decide whether
		// anything happens this frame.
		if(state==4){
			boolean run=false;
			if(Te_bingdong>0){
			}else if(Te_yunxuan>0){
			}else{
				run=true;
			}

			if(run){
				// This "std" branch is the wait between attacks for enemies parked at the base
				// line; ranged styles arrive here already in "atk" because Move switched them.
				if (spine.getCurrentActionName().equals("std")){
					byAttackjiange-=time;
					if(byAttackjiange<=0){
						changeAction("atk");
						AudioUtil.PlaySound2(AudioDef.Sound_npcattack_ogg);
					}
				}else if (spine.getCurrentActionName().equals("atk")){
					if(byMoveStyle==3||byMoveStyle==2){
						// Projectiles leave at 60% of the attack animation by default, at 80% for
						// kind 28 and at 85% for kind 44, so the shot lines up with a later frame
						// for those two.
						float Percentage=0.6f;
						if(kind==28) Percentage=0.8f;
						else if(kind==44) Percentage=0.85f;
						// byAttackjiange is rerolled in the same step that fires, so it is no
						// longer <=0 and only one volley is released per "atk" animation.
						if(byAttackjiange<=0&&spine.getPercentage()>=Percentage){
							// Putting state back to 3 lets Move take over again at once; the
							// sprite keeps walking while the rest of the "atk" animation plays.
							state=3;
							// The next interval is byAttackjiange_max scaled by a throwDice(80,
							// 120) roll over 100, which varies the gap by roughly ±20% around the
							// maximum.
							byAttackjiange=byAttackjiange_max*Library2.throwDice(80, 120)/100;
							AudioUtil.PlaySound2(AudioDef.Sound_farshot_ogg);
							if(this.kind==10){//弓箭手
								gameBegin.addGameSprite(11, -1, level, (int)x, (int)y, -1, 270, false, false);
								gameBegin.addGameEffect(3, x, y, 0, 1f);//发射动画
							}else if(this.kind==67){//霰弹怪
								// Kind 67 sprays 2 to 4 kind 68 shards at random angles from 210
								// to 330, spread around the straight-down 270 used by the single
								// shots below.
								int nSub=Library2.throwDice(2, 4);
								for(int s=0;s<nSub;s++){
									int k=gameBegin.addGameSprite(68, -1, level, (int)x, (int)y, -1, Library2.throwDice(0, 120)+210, false, false);
									if(k>-1){
										// Each shard gets a fixed speed of 150 scaled by
										// temp_zoom2. Its byMovetime is used by move style 9 as a
										// count of Move calls, so a roll of 40 gives 40 frames of
										// flight.
										GameBegin.GameSprite[k].byMoveSpeed=150*GameBegin.temp_zoom2;
										GameBegin.GameSprite[k].byMovetime=Library2.throwDice(10, 70);
									}
								}
							}else if(this.kind==58){//连射弓箭手
								gameBegin.addGameSprite(59, -1, level, (int)x, (int)y, -1, 270, false, false);
							}else if(this.kind==12){//弩箭兵
								gameBegin.addGameSprite(13, -1, level, (int)x, (int)y, -1, 270, false, false);//发射弩箭
							}else if(this.kind==26){//巨手
								gameBegin.addGameSprite(27, -1, level, (int)x, (int)y, -1, 270, false, false);//发射
							}else if(this.kind==28){//金刚
								gameBegin.addGameSprite(29, -1, level, (int)x, (int)y, -1, 270, false, false);//发射土弹
							}else if(this.kind==41){//炸弹弓箭手
								// Fan shots pass several angles in one frame. For example, kind 65
								// fires at 250, 270 and 290, which is straight plus 20 degrees to
								// each side.
								gameBegin.addGameSprite(38, -1, level, (int)x, (int)y, -1, 260, false, false);
							}else if(this.kind==65){//三连炸弹弓箭手
								gameBegin.addGameSprite(38, -1, level, (int)x, (int)y, -1, 250, false, false);
								gameBegin.addGameSprite(38, -1, level, (int)x, (int)y, -1, 270, false, false);
								gameBegin.addGameSprite(38, -1, level, (int)x, (int)y, -1, 290, false, false);
							}else if(this.kind==32){//双连弩箭兵
								gameBegin.addGameSprite(33, -1, level, (int)x, (int)y, -1, 240, false, false);//发射弩箭
								gameBegin.addGameSprite(33, -1, level, (int)x, (int)y, -1, 300, false, false);//发射弩箭
							}else if(this.kind==66){//三连弩箭兵
								gameBegin.addGameSprite(33, -1, level, (int)x, (int)y, -1, 240, false, false);//发射弩箭
								gameBegin.addGameSprite(33, -1, level, (int)x, (int)y, -1, 270, false, false);//发射弩箭
								gameBegin.addGameSprite(33, -1, level, (int)x, (int)y, -1, 300, false, false);//发射弩箭
							}else if(this.kind==30){//轰炸巨手
								gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 290, false, false);//发射
								gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 260, false, false);//发射
							}else if(this.kind==60){//四连轰炸巨手
								gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 290, false, false);//发射
								gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 260, false, false);//发射
								gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 310, false, false);//发射	
								gameBegin.addGameSprite(31, -1, level, (int)x, (int)y, -1, 230, false, false);//发射
							}else if(this.kind==61){//亡灵巫师单连
								gameBegin.addGameSprite(63, -1, level, (int)x, (int)y, -1, 270, false, false);//发射黑圈
							}else if(this.kind==62){//亡灵巫师双连
								gameBegin.addGameSprite(63, -1, level, (int)x, (int)y, -1, 290, false, false);//发射黑圈
								gameBegin.addGameSprite(63, -1, level, (int)x, (int)y, -1, 260, false, false);//发射黑圈
							}else if(this.kind==44){//花园魔术师
								// On hard mode kind 44 adds two outer shots at 310 and 230 to the
								// 290/260 pair.
								if(!GameBegin.isHard){
									gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 290, false, false);//发射魔术
									gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 260, false, false);//发射魔术
								}else{
									gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 290, false, false);//发射魔术
									gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 260, false, false);//发射魔术
									gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 310, false, false);//发射魔术
									gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, -1, 230, false, false);//发射魔术
								}
							}else if(this.kind==34||this.kind==35||this.kind==36){//百变怪
								gameBegin.addGameSprite(37, -1, level, (int)x, (int)y, -1, 270, false, false);
							}
						}
					}else{
						// Kind 23 does not hit and stay. At 90% of "atk" it damages the base once,
						// plays "death1" and switches to state 7. It then flies off at a random 20
						// to 160 degree angle at 1500 times temp_zoom2y, with DeadTime set to 2 or
						// 3.
						if(kind==23){//僵尸兔子
							if(byAttackjiange<=0&&spine.getPercentage()>=0.9f){
								Gamejidi.beiattack(shAttackPower);
								changeAction("death1");
								state=7;
								byMoveSpeed=1500*GameBegin.temp_zoom2y;
								byMovejiaodu=Library2.throwDice(20, 160);
								DeadTime=(byte) Library2.throwDice(2, 3);
								gameBegin.addGameEffect(32, x, y, 0, 1f);//自爆效果
								AudioUtil.PlaySound2(AudioDef.Sound_explosion_ogg);
							}
						}else{
							// Melee enemies deal shAttackPower to the base at 70% of each "atk"
							// animation; rerolling byAttackjiange here stops a second hit within
							// the same animation.
							if(byAttackjiange<=0&&spine.getPercentage()>=0.7f){
								byAttackjiange=byAttackjiange_max*Library2.throwDice(80, 120)/100;
								Gamejidi.beiattack(shAttackPower);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Called when the current animation finishes. It picks the next animation or removes the
	 * sprite, depending on kind and which animation ended. This is how skill and attack animations
	 * hand control back to Move and jineng.
	 */
	@Override
	public void Complete() {
		boolean run=false;
		if(Te_bingdong>0){
		}else if(Te_yunxuan>0){
		}else{
			run=true;
		}

		if(run){
			// Category 2 sprites (the existing comment calls them bullets) only get isComplete
			// set, except kind 68.
			if(SpriteLibrary.isEnemy(kind)==2){//子弹类
				isComplete=true;
				// When any one kind 68 shard finishes its animation, every kind 68 sprite in
				// GameSprite is cleared at once. One effect 64 is spawned at this shard's
				// position.
				if(kind==68){//霰弹怪子弹
					kind=-1;
					state=0;
					gameBegin.addGameEffect(64, x, y, 0, 1);
					for(int i=0;i<GameBegin.GameSprite.length;i++){
						if(GameBegin.GameSprite[i].kind==68){
							GameBegin.GameSprite[i].kind=-1;
							GameBegin.GameSprite[i].state=0;
						}
					}
				}
			}else if(kind==46 && actionName.equals("death2")){//地雷兵死亡
				gameBegin.addGameEffect(56, x, y, 0, 1f);
				gameBegin.PlayerBoom(-50, 1003, new Rectangle(x-SpriteLibrary.GetbaozaW(kind)/2, y-SpriteLibrary.GetbaozaH(kind)/2, SpriteLibrary.GetbaozaW(kind), SpriteLibrary.GetbaozaH(kind)));
				kind=-1;
				state=0;
			}else if(kind==10003){//罐子
				if(actionName.equals("atk")){//碎陶罐
					changeAction("std1");
				}else if(actionName.equals("death")){
					kind=-1;
					state=0;
				}
			}else{
				// On "hurt", these chained kinds step down one level: 54 becomes 53, 53 becomes
				// 52, and 52 drops loot through Emenydiaoluo with diaobaolv. A 54 therefore needs
				// three hurt animations before it yields its drop. Kinds 55 and 64 are simply
				// removed.
				if(kind==52 || kind==53 || kind==54 || kind==55 || kind==64){//抛物线的雷
					if(actionName.equals("hurt")){ 
						if(kind==53){
							gameBegin.addGameSprite(52, -1, 1, (int)x, (int)y, 0, 0, false, false);
						}else if(kind==54){
							gameBegin.addGameSprite(53, -1, 1, (int)x, (int)y, 0, 0, false, false);
						}else if(kind==52){
							gameBegin.Emenydiaoluo(diaobaolv, null, x, y);
						}
						kind=-1;
						state=0;
					}else if(actionName.equals("death2")){
						kind=-1;
						state=0;
					}
				}else if(kind==69 || kind==57){//地雷 骷髅
					if(actionName.equals("std")){
						changeAction("walk");
					}
				}
				if(actionName.equals("st")){
					changeAction("walk");
				}else if(actionName.equals("skill") || actionName.equals("skill2") || actionName.equals("skill3")){
					if(byMoveStyle==4){
						if(actionName.equals("skill2")){//蛇杖
							changeAction("skill3");
						}else if(actionName.equals("skill")){//蛇杖
							changeAction("walk");
						}
					}else{
						// Kinds 20, 24 and 9 stay in their skill animation here; jineng ends those
						// skills itself with changeAction("std") when their duration in
						// byjinengtime[2] runs out.
						if(kind==20||kind==24||kind==9){//石燕 笛子怪 快慢怪
						}else{
							changeAction("std");
						}
					}
				}else if(actionName.equals("hurt") || actionName.equals("atk")){
					// Move style 4 gets a fresh pause timer of 3 seconds scaled by throwDice(70,
					// 130)/100. A roll of 100 gives 3.0s and a roll of 70 gives 2.1s.
					if(byMoveStyle==4){
						byMovetime=3*Library2.throwDice(70, 130)/100f;
					}
					// Sprites still in state 3 go back to "walk". Those parked in state 4 go back
					// to "std", where Attack resumes counting byAttackjiange.
					if(state==3){//是移动状态
						changeAction("walk");
					}else{
						changeAction("std");
					}
				}else{
					isComplete=true;
				}
			}
		}
	}
	/**
	 * Picks a new random heading for the ranged wander of move style 3. gameBeginH and jidiH bound
	 * the band the sprite should stay in: above gameBeginH it sets up, below jidiH it sets down.
	 * Near the left or right edge it also narrows the range so the new heading leads back into the
	 * field.
	 */
	public void GameyuanchengJiaodu(int gameBeginH,int jidiH){
		boolean up=false,down=false;
		if(y>gameBeginH){
			up=true;
		}else if(y<jidiH){
			down=true;
		}
		if(x<=SpriteLibrary.GetW(kind, spine, size)){//在左边
			// Left edge: the roll spans 315 to 405 and is wrapped below 360. For example, 400
			// becomes 40. With up set the range is 315 to 360, and with down set it is 360 to 405,
			// which wraps to 0 to 45.
			byMovejiaodu=Library2.throwDice(down?360:315, up?360:405);//方向
			if(byMovejiaodu>359) byMovejiaodu-=360;
		}else if(x>=GameConfig.SW-SpriteLibrary.GetW(kind, spine, size)){//在右边
			// Right edge: 135 to 225 normally, 180 to 225 when up, 135 to 180 when down.
			byMovejiaodu=Library2.throwDice(up?180:135, down?180:225);
		}else if(up){
			byMovejiaodu=Library2.throwDice(180, 359);
		}else if(down){
			byMovejiaodu=Library2.throwDice(0, 180);
		}else{//中间
			byMovejiaodu=Library2.throwDice(0, 359);
		}
	}
	/**
	 * Steps the sprite along byMovejiaodu for this frame and clamps it inside the field.
	 * Horizontally the limits are half its width from each edge; vertically they run from
	 * Gamejidi.jidiY up to SH minus 150*temp_zoom2. Returns true when any clamp happened, so Move
	 * can pick a new heading.
	 */
	public boolean GameyuanchengMove(float time){
		boolean bReturn=false;
		x+=Library2.getAngleX(byMovejiaodu, byMoveSpeed*time);
		y+=Library2.getAngleY(byMovejiaodu, byMoveSpeed*time);
		//碰到左右墙壁
		if(x<SpriteLibrary.GetW(kind, spine, size)/2){
			x=SpriteLibrary.GetW(kind, spine, size)/2;
			bReturn=true;
		}else if(x>GameConfig.SW-SpriteLibrary.GetW(kind, spine, size)/2){
			x=GameConfig.SW-SpriteLibrary.GetW(kind, spine, size)/2;
			bReturn=true;
		}
		//碰到上下墙壁
		if(y>GameConfig.SH-GameBegin.temp_zoom2*150){
			y=GameConfig.SH-GameBegin.temp_zoom2*150;
			bReturn=true;
		}else if(y<Gamejidi.jidiY){
			y=Gamejidi.jidiY;
			bReturn=true;
		}
		return bReturn;
	}
	/**
	 * Moves the sprite for this frame according to byMoveStyle. This only happens while it is in
	 * state 3 and neither frozen nor stunned, so attacking, skill and parked states stand still
	 * here.
	 */
	@Override
	public void Move(float time) {
		boolean run=false;
		if(state==3){
			if(Te_bingdong>0){
			}else if(Te_yunxuan>0){
			}else{
				run=true;
			}
		}
		if(run){
			switch (byMoveStyle) {
			case 0://正常
				if(spine.getCurrentActionName().equals("walk")){//移动状态
					// Style 0 walks straight down in y toward the base line; on reaching
					// Gamejidi.jidiY it is snapped there and handed to Attack through state 4.
					y-=byMoveSpeed*time;//移动
					if(y<=Gamejidi.jidiY){
						y=Gamejidi.jidiY; 
						state=4;//到达基地前停
						changeAction("std");
					}
				}else if(spine.getCurrentActionName().equals("std")){//站立状态
                    actionName="std";
					changeAction("walk");
				}
				 // Kind 51 is driven by the Jiaoxue steps with id 14: index 0 fires once it has
				 // come below SH/2 plus 100*temp_zoom2y, and until then it moves ten times faster.
				 // Further steps fire on "hurt" and when it nears the top.
				 if(kind==51){//异或
					 if(Jiaoxue.instance().jiaoxueID==14 && Jiaoxue.instance().jiaoxue_index==0){
							if(y<GameConfig.SH/2+100*GameBegin.temp_zoom2y){
								Jiaoxue.instance().next(14,0,null,null);
							}else{
								y-=byMoveSpeed*10*time;
							}
					 }
					if(spine.getCurrentActionName().equals("hurt")){//停止
						 state=3;
						 if(!Jiaoxue.instance().isjiaoxue()) y+=byMoveSpeed*5*time;
						 else{
							Jiaoxue.instance().next(14,1,null,null);
							y+=byMoveSpeed*20*time;//返回
						 }
						 // After heavy damage (more than 9999 below lifeMax) while Item02_num is
						 // positive, it is pushed back 60 times its speed per frame.
						 if(GameBegin.Item02_num>0 && lifeMax-life>9999) y+=byMoveSpeed*60*time;//返回
					}else if(spine.getCurrentActionName().equals("walk")){//攻击
						 if(y>GameConfig.SH-200*GameBegin.temp_zoom2y){
							if(!Jiaoxue.instance().isjiaoxue()) y-=byMoveSpeed*5*time;//攻击
							else{
								if(y>GameConfig.SH-150*GameBegin.temp_zoom2y){
									Jiaoxue.instance().next(14,2,null,null);
								}
							}
							// Near the top edge life is refilled, and the line below keeps life at
							// no less than half of lifeMax, so kind 51 cannot be killed by damage.
							life=lifeMax;
						 }
					}
					if(Jiaoxue.instance().isjiaoxue()){
						y+=byMoveSpeed*time;
					}
					 if(life<lifeMax/2) life=lifeMax/2;
				 }
				break;
			case 2://移动 自由射击
				if(spine.getCurrentActionName().equals("walk")){
					
					// Style 2 patrols sideways only on the exact angles 180 and 0, flipping at the
					// screen edges; any other angle leaves x unchanged in this branch.
					if(byMovejiaodu==180){
						x-=byMoveSpeed*time;
						if(x-SpriteLibrary.GetW(kind, spine, size)/2<=0){
							byMovejiaodu=0;
						}
					}else if(byMovejiaodu==0){
						x+=byMoveSpeed*time;
						if(x+SpriteLibrary.GetW(kind, spine, size)/2>=GameConfig.SW){
							byMovejiaodu=180;
						}
					}
			
					// Attacks count down only while the whole sprite is on screen. Partly off
					// screen, speed is set to three times org_byMoveSpeed to bring it back. Once
					// inside, speed is capped back at org_byMoveSpeed.
					if(x+SpriteLibrary.GetW(kind, spine, size)/2<GameConfig.SW&&x-SpriteLibrary.GetW(kind, spine, size)/2>0){//没出右边界 并且没出左边界
						if(byAttackjiange_max>0){//如果能攻击
							byAttackjiange-=time;//攻击间隔
							if(byAttackjiange<=0){
								state=4;//停
								changeAction("atk");
								AudioUtil.PlaySound2(AudioDef.Sound_npcattack_ogg);
							}
						}
						if(byMoveSpeed>org_byMoveSpeed) byMoveSpeed=org_byMoveSpeed;
					}else{
						byMoveSpeed=org_byMoveSpeed*3f;
					}
				}else if(spine.getCurrentActionName().equals("std")){//站立状态
                    actionName="std";
					changeAction("walk");
				}
				// Kinds 58 and 67 have life reset to lifeMax every frame, so damage never
				// accumulates on them while they move.
				if(kind==58||kind==67) life=lifeMax;
				break;
			case 3://远程攻击
				// Kind 70 wanders whatever animation is playing. Other ranged sprites only wander
				// in "walk".
				if(spine.getCurrentActionName().equals("walk")||kind==70){//移动状态
					
					byMovetime-=time;
					// A new heading is chosen when GameyuanchengMove hits a wall or when
					// byMovetime, which is redrawn as 2.5 to 5 seconds, runs out.
					if(GameyuanchengMove(time)||byMovetime<=0){
						// The band for GameyuanchengJiaodu runs from 200*temp_zoom2 above the base
						// line up to 250*temp_zoom2 below the top edge.
						GameyuanchengJiaodu((int)(GameConfig.SH-250*GameBegin.temp_zoom2), Gamejidi.jidiY+(int)(200*GameBegin.temp_zoom2));//碰壁或到时间后 生成方向
						byMovetime=Library2.throwDice(2500, 5000)/1000f;
					}
					if(kind==70){//粉红独角兽
						pengzhuang();
						// byAttack_time is set to 10 when jineng spawns kind 70, so each such
						// sprite disappears about ten seconds after spawning. pengzhuang can
						// remove it earlier.
						byAttack_time-=time;
						if(byAttack_time<0) kind=-1;
					}
					if(byAttackjiange_max>0){//如果能攻击
						byAttackjiange-=time;//攻击间隔
						if(byAttackjiange<=0){
							state=4;//停
							changeAction("atk");
							if(this.kind==28) AudioUtil.PlaySound2(AudioDef.Sound_jingangskill1_ogg);
							else AudioUtil.PlaySound2(AudioDef.Sound_npcattack_ogg);
						}
					}
				}else if(spine.getCurrentActionName().equals("std")){//站立状态
					changeAction("walk");
				}
				break;
			// Style 4 alternates walking and pausing. Every 2 seconds of walking it stops in "std"
			// for a rerolled 2.1 to 3.9 seconds, and reaching the base line parks it in state 4.
			case 4://2种冲刺
				if(spine.getCurrentActionName().equals("walk")){//移动状态
					y-=byMoveSpeed*time;//移动
					if(y<=Gamejidi.jidiY){
						y=Gamejidi.jidiY;
						state=4;//到达基地前停
						changeAction("std");
					}else{
						byMovetime-=time;
						if(byMovetime<=0){
							byMovetime=2f;
							changeAction("std",true,false,false);
							AudioUtil.PlaySound2(AudioDef.Sound_laugh_ogg);
						}
					}
				}else if(spine.getCurrentActionName().equals("std") || spine.getCurrentActionName().equals("skill3")){//站立状态
					byMovetime-=time;
					if(byMovetime<=0){
						changeAction("walk",true,false,false);
						byMovetime=3*Library2.throwDice(70, 130)/100f;
					}
				}
				break;
			case 6://利剑召唤的挨打
				// Kinds 49 and 50 are spawned by kind 44's second skill, which stores the
				// summoner's id in gensuiID. At 80% of the animation, kind 49 heals that summoner
				// by lifeMax/20, so lifeMax 2000 gives +100 capped at lifeMax. Kind 50 fires a
				// kind 45 shot instead.
				if(kind==49||kind==50){//可发追踪鬼火怪
					if(isComplete){
						kind=-1;
						state=0;
					}else{
						if(spine.getPercentage()>=0.8f && gensuiID>-1){
							if(kind==49){//苄成火
								GameBegin.GameSprite[gensuiID].life+=GameBegin.GameSprite[gensuiID].lifeMax/20;//加血
								if(GameBegin.GameSprite[gensuiID].life>GameBegin.GameSprite[gensuiID].lifeMax) GameBegin.GameSprite[gensuiID].life=GameBegin.GameSprite[gensuiID].lifeMax;
							}else if(kind==50){//追冰蝶
								gameBegin.addGameSprite(45, -1, level, (int)x, (int)y, 0, 270, false, false);//发射魔术
							}
							gensuiID=-1;//只加一次
						}
					}
					break;
				}else if(kind==64){//闪电
					for(int s=GameBegin.sprite_num-1;s>=0;s--){
						int i=GameBegin.spriteIndex[s];
						if(SpriteLibrary.isEnemy(GameBegin.GameSprite[i].kind)==0){//友军
							if(GameBegin.GameSprite[i].wudi<=0 && GameBegin.GameSprite[i].kind!=1105 && GameBegin.GameSprite[i].kind!=1005 && GameBegin.GameSprite[i].kind!=1006 && GameBegin.GameSprite[i].kind!=1010
							 && GameBegin.GameSprite[i].kind!=2000 && GameBegin.GameSprite[i].kind!=2002 && GameBegin.GameSprite[i].kind!=2001){
								float angle=gameBegin.isCollision(GameBegin.GameSprite[i].byMovejiaodu,spine,GameBegin.GameSprite[i].spine);
								if(angle!=-1000){//碰到了 检测
									GameBegin.GameSprite[i].byMovejiaodu=angle;
									GameBegin.GameSprite[i].wudi=0.2f;
								}
							}
						}
					}
					break;
				}else if(kind==52||kind==53||kind==54||kind==55||kind==57||kind==69||kind==10003||kind==46){//骷髅 地雷
					boolean byRenwu=false;
					// Kinds 57 and 69 have a lifetime in byAttackjiange, which summoners set to 5,
					// and they vanish when it runs out.
					if(kind==57||kind==69){
						byAttackjiange-=time;
						if(byAttackjiange<=0){
							kind=-1;
							state=0;
							break;
						}
					}
					int k=gameBegin.GameSpriteCollision(id, 0, new int[]{1005,1010,1006,2001},x-SpriteLibrary.GetW(kind, spine, size)/2,y-SpriteLibrary.GetH(kind, spine, size)/2, SpriteLibrary.GetW(kind, spine, size), SpriteLibrary.GetH(kind, spine, size));
					if(k>-1){//碰到敌方了
						if(kind==55 || kind==57 || kind==69){//巨岩 反弹
							// While 57 or 69 are still in "std", contact is ignored; Complete
							// switches them to "walk" when that animation ends.
							if((kind==57 || kind==69) && actionName.equals("std")){
								break;
							}
						}else if(kind==10003){//罐子
							if(actionName.equals("std1")){
								changeAction("death");
								// Breaking a pot removes the sprite that hit it. Outside fever and
								// Jiaoxue it also rolls one of five outcomes with throwDice(0, 4)
								// and plays the break sound.
								if(!GameBegin.isFever && !Jiaoxue.instance().isjiaoxue()){//fever期间
									AudioUtil.PlaySound2(AudioDef.Sound_broken_ogg);
									int meiju=Library2.throwDice(0, 4);//0是百分百 1钢化石头 2元素锁 3量子黑洞 4无敌宝箱
									switch (meiju) {
									case 0:
										gameBegin.addGameEffect(64, x, y, 0, 1);
										gameBegin.PlayerBoom(-300, 0, new Rectangle(0, 0, GameConfig.SW, GameConfig.SH));
										break;
									case 1:
										gameBegin.addGameEffect(63, x, y, 0, 1);
										GameBegin.Item03_time=10;
										break;
									case 2:
										gameBegin.addGameEffect(66, x, y, 0, 1);
										gameBegin.PlayerBoom(-1, 1004, new Rectangle(0, 0, GameConfig.SW, GameConfig.SH));
										break;
									case 3:
										gameBegin.addGameEffect(65, x, y, 10, 2f);
										break;
									case 4:
										// Outcome 4 takes the first gameBaoQian slot whose youxiao
										// is false and fills it with a drop table scaled by
										// GameData.guanka. For guanka 2, each drop index gets
										// 1500, and baonum is drawn from 5 to 7 items released
										// every 0.15 seconds.
										for(int i=0;i<GameBegin.gameBaoQian.length;i++){
											if(!GameBegin.gameBaoQian[i].youxiao){
												GameBegin.gameBaoQian[i].youxiao=true;
												GameBegin.gameBaoQian[i].diaobaolv=new int[]{10000, GameData.guanka+10, GameData.guanka+14, 10000, 1, 5};//max
												GameBegin.gameBaoQian[i].diaobaolv2= new int[]{10000, 1, 3, 0, 0, 0};
												GameBegin.gameBaoQian[i].dropItems=new int[][]{{0, GameData.guanka*500+500}, {1, GameData.guanka*500+500}, {2, GameData.guanka*500+500}, {3, GameData.guanka*500+500}};//掉落道具id 指数
												GameBegin.gameBaoQian[i].baotime=0.0f;
												GameBegin.gameBaoQian[i].baotimeMax=0.15f;//弹出间隔时间
												GameBegin.gameBaoQian[i].baonum=Library2.throwDice(GameData.guanka+3, GameData.guanka+5);//弹出个数
												GameBegin.gameBaoQian[i].x=x;
												GameBegin.gameBaoQian[i].y=y;
												GameBegin.gameBaoQian[i].w=(int)(150*GameBegin.temp_zoom2x);
												GameBegin.gameBaoQian[i].h=(int)(50*GameBegin.temp_zoom2y);
												break;
											}
										} 
										break;
									default:
										break;
									}
								}
								GameBegin.GameSprite[k].kind=-1;
								GameBegin.GameSprite[k].state=0;
							}
							break;
						}else if(kind==46){//地雷兵爆炸
							changeAction("death2");
							gameBegin.addGameEffect(8, x, y+SpriteLibrary.GetH(kind, spine, size)/2, 0, 1f);
							GameBegin.GameSprite[k].kind=-1;
							GameBegin.GameSprite[k].state=0;
							break;
						}else{
							// Kinds 52 to 54 also remove the sprite that hits them and go to
							// "hurt". Complete then steps them down a level. A kind 52 already in
							// "hurt" ignores further contact.
							byRenwu=true;
							if(kind==52 && actionName.equals("hurt")) break;
						}

						if(byRenwu){//碰到任务
							// A hitter with z above 0 passes over this obstacle untouched.
							if(GameBegin.GameSprite[k].z>0){
							}else{
								if(!actionName.equals("hurt")) changeAction("hurt");
								gameBegin.addGameEffect(8, x, y+SpriteLibrary.GetH(kind, spine, size)/2, 0, 1f);
								GameBegin.GameSprite[k].kind=-1;
								GameBegin.GameSprite[k].state=0;
							}
						}else{//碰到不是任务
							// Kinds 55, 57 and 69 bounce the hitter instead of removing it, and
							// give it 0.1 of wudi so it does not bounce again on the next frame.
							GameBegin.GameSprite[k].wudi=0.1f;
							gameBegin.addGameEffect(8, x, y+SpriteLibrary.GetH(kind, spine, size)/2, 0, 1f);
							
							float x1=GameBegin.GameSprite[k].x;
							float y1=GameBegin.GameSprite[k].y;
							float w1=SpriteLibrary.GetW(GameBegin.GameSprite[k].kind, GameBegin.GameSprite[k].spine, GameBegin.GameSprite[k].size);
							float h1=SpriteLibrary.GetH(GameBegin.GameSprite[k].kind, GameBegin.GameSprite[k].spine, GameBegin.GameSprite[k].size);
							
							float x2=x;
							float y2=y;
							float w2=SpriteLibrary.GetW(kind, spine, size);
							float h2=SpriteLibrary.GetH(kind, spine, size);
							
							// The heading is first normalised to [0, 360) so the quadrant tests
							// below apply.
							if(GameBegin.GameSprite[k].byMovejiaodu<0){
								GameBegin.GameSprite[k].byMovejiaodu+=360f;
							}else if(GameBegin.GameSprite[k].byMovejiaodu>=360){
								GameBegin.GameSprite[k].byMovejiaodu-=360f;
							}
							// Reflection picks the axis by comparing the horizontal and vertical
							// gaps between the two boxes' near edges. A smaller or equal
							// horizontal gap mirrors the heading about 90, so 30 becomes 150.
							// Otherwise the vertical part flips, so 30 becomes -30 and is
							// normalised to 330 below.
							if(GameBegin.GameSprite[k].byMovejiaodu>0&&GameBegin.GameSprite[k].byMovejiaodu<90){//向右上
								float x11=x1+w1/2;
								float y11=y1+h1;
								float x22=x2-w2/2;
								if(Math.abs(x11-x22)<=Math.abs(y2-y11)){
									GameBegin.GameSprite[k].byMovejiaodu+=(90-GameBegin.GameSprite[k].byMovejiaodu)*2;
								}else{
									GameBegin.GameSprite[k].byMovejiaodu-=GameBegin.GameSprite[k].byMovejiaodu*2;
								}
							}else if(GameBegin.GameSprite[k].byMovejiaodu>90&&GameBegin.GameSprite[k].byMovejiaodu<180){//向左上
								float x11=x1-w1/2;
								float y11=y1+h1;
								float x22=x2+w2/2;
								if(Math.abs(x11-x22)<=Math.abs(y2-y11)){
									GameBegin.GameSprite[k].byMovejiaodu-=(GameBegin.GameSprite[k].byMovejiaodu-90)*2;
								}else{
									GameBegin.GameSprite[k].byMovejiaodu+=(180-GameBegin.GameSprite[k].byMovejiaodu)*2;
								}
							}else if(GameBegin.GameSprite[k].byMovejiaodu>180&&GameBegin.GameSprite[k].byMovejiaodu<270){//向左下
								float x11=x1-w1/2;
								float y11=y1;
								float y22=y2+h2;
								float x22=x2+w2/2;
								if(Math.abs(x11-x22)<=Math.abs(y11-y22)){
									GameBegin.GameSprite[k].byMovejiaodu+=(270-GameBegin.GameSprite[k].byMovejiaodu)*2;
								}else{
									GameBegin.GameSprite[k].byMovejiaodu-=(GameBegin.GameSprite[k].byMovejiaodu-180)*2;
								}
							}else if(GameBegin.GameSprite[k].byMovejiaodu>270&&GameBegin.GameSprite[k].byMovejiaodu<360){//向右下
								float x11=x1+w1/2;
								float y11=y1;
								float y22=y2+h2;
								float x22=x2-w2/2;
								if(Math.abs(x11-x22)<=Math.abs(y11-y22)){
									GameBegin.GameSprite[k].byMovejiaodu-=(GameBegin.GameSprite[k].byMovejiaodu-270)*2;
								}else{
									GameBegin.GameSprite[k].byMovejiaodu+=(360-GameBegin.GameSprite[k].byMovejiaodu)*2;
								}
							}else if(GameBegin.GameSprite[k].byMovejiaodu==0){//向右
								GameBegin.GameSprite[k].byMovejiaodu=180;
							}else if(GameBegin.GameSprite[k].byMovejiaodu==90){//向上
								GameBegin.GameSprite[k].byMovejiaodu=270;
							}else if(GameBegin.GameSprite[k].byMovejiaodu==180){//向左
								GameBegin.GameSprite[k].byMovejiaodu=0;
							}else if(GameBegin.GameSprite[k].byMovejiaodu==270){//向下
								GameBegin.GameSprite[k].byMovejiaodu=90;
							}
							
							if(GameBegin.GameSprite[k].byMovejiaodu<0){
								GameBegin.GameSprite[k].byMovejiaodu+=360f;
							}else if(GameBegin.GameSprite[k].byMovejiaodu>=360){
								GameBegin.GameSprite[k].byMovejiaodu-=360f;
							}
						}
					}
				}
				break;
			// Style 7 flies in a straight line. Leaving the sides or top by 50*temp_zoom2 removes
			// it. Passing 20*temp_zoom2 below the base line damages the base with shAttackPower
			// and removes it. Any other listed projectile kind checks for friendly hits through
			// pengzhuang.
			case 7://角度爆炸
				x+=Library2.getAngleX(byMovejiaodu, byMoveSpeed*time);
				y+=Library2.getAngleY(byMovejiaodu, byMoveSpeed*time);
				if(y>GameConfig.SH+50*GameBegin.temp_zoom2 || x<-50*GameBegin.temp_zoom2 || x>GameConfig.SW+50*GameBegin.temp_zoom2){
					kind=-1;
					state=0; 
				}else{
					if(y<Gamejidi.jidiY-20*GameBegin.temp_zoom2){//跌落到地面
						Gamejidi.beiattack(shAttackPower);
						kind=-1;
						state=0;
					}else if(kind==13||kind==27||kind==29||kind==37||kind==45||kind==11||kind==18||kind==38||kind==59||kind==31||kind==63||kind==33||kind==70){//子弹类碰撞
						pengzhuang();
					}
				}
				break;
			// Style 8 scrolls left and wraps from 50*temp_zoom2 past the left edge to the same
			// distance past the right edge.
			case 8://滚去 
				x-=byMoveSpeed*time;
				if(x<-50*GameBegin.temp_zoom2){
					x=GameConfig.SW+50*GameBegin.temp_zoom2;
				}
				break;
			case 9://直线飞
				// byMovetime counts down by one per call here, so it measures frames; the sprite
				// is kept inside the field between the base line and the top, using its size-1
				// width and height.
				if(byMovetime>0){
					byMovetime-=1;
					x+=Library2.getAngleX(byMovejiaodu, byMoveSpeed*time);
					y+=Library2.getAngleY(byMovejiaodu, byMoveSpeed*time);
					if(x<SpriteLibrary.GetW(kind, spine, 1)/2){
						x=SpriteLibrary.GetW(kind, spine, 1)/2;
					}else if(x>GameConfig.SW-SpriteLibrary.GetW(kind, spine, 1)/2){
						x=GameConfig.SW-SpriteLibrary.GetW(kind, spine, 1)/2;
					}
					
					if(y<Gamejidi.jidiY+SpriteLibrary.GetH(kind, spine, 1)/2){
						y=Gamejidi.jidiY+SpriteLibrary.GetH(kind, spine, 1)/2;
					}else if(y>GameConfig.SH-SpriteLibrary.GetH(kind, spine, 1)/2){
						y=GameConfig.SH-SpriteLibrary.GetH(kind, spine, 1)/2;
					}
				}
				if(kind==68){
					pengzhuang();
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Sets the starting heading and summon flag. It then gives each kind with skills a
	 * byjinengtime array of triples per skill: timer, cooldown, use-state. Length 3 means one
	 * skill, 6 two, 9 three, and a skill's index i maps to state 8+i in jineng. Kinds not listed
	 * keep byjinengtime unchanged, so jineng skips them when it is null.
	 */
	@Override
	public void initSprite2(float time,float jiaodu,boolean style,boolean zhaohuan) {
		this.byMovejiaodu=jiaodu;
		this.iszhaohuan=zhaohuan;
		switch (kind) {
		case 4://巫师
		case 6://仙赛龙
		case 28://金刚
		case 58://连射弓箭手
		case 41://炸弹弓箭手
		case 61://亡灵巫师
		case 62://亡灵巫师
			byjinengtime=new float[6];
			break;
		case 5://浮游兵
			byjinengtime=new float[3];
			break;
		case 32://双连弩箭兵
			byjinengtime=new float[6];
			break;
		case 26://巨手
		case 30://轰炸巨手
		case 60://四连轰炸巨手
		case 65://三连炸弹弓箭手
		case 66://三连弩箭兵
			byjinengtime=new float[9];
			break;
		case 15://补助兵
		case 9://快慢怪
		case 16://防御兵
		case 17://防御兵2
		case 20://石燕
		case 24://笛子怪
			byjinengtime=new float[3];
			break;
		case 44://花园魔术师
		case 36://闪变怪
		case 35://三只怪
		case 34://百变怪
			byjinengtime=new float[6];
			break;
		default:
			break;
		}
		if(byjinengtime!=null){
			for(int i=0;i<byjinengtime.length/3;i++){
				byjinengtime[i*3+1]=SpriteLibrary.GetCD(kind, i+1);//CD
				// The first timer is a random 40% to 80% of the cooldown, so a 10 second cooldown
				// gives a first cast after 4 to 8 seconds. Enemies of one kind therefore do not
				// all cast together.
				byjinengtime[i*3]=byjinengtime[i*3+1]*Library2.throwDice(40, 80)/100;//生成时间延迟 不需要按CD时间算
				byjinengtime[i*3+2]=0;//使用状态 0可使用 1状态中
			}
		}
		if(kind==58){//连射弓箭手
			byMovejiaodu=180;
		}
		// Records the kind in the enemy collection data each time a sprite is set up.
		tujian(kind);
	}
	/**
	 * Runs skills for sprites with a byjinengtime array. In state 3 it counts each skill's timer
	 * and starts the skill whose timer expires. In states 8 to 10 it applies that skill's effect
	 * at set points of the animation, using the skill's use-state slot as a step counter. The
	 * skill ends when Complete or this method puts the animation back to "std".
	 */
	@Override
	public void jineng(float time) {
		boolean run=false;
		if(byjinengtime!=null){
			if(Te_bingdong>0){
			}else if(Te_yunxuan>0){
			}else{
				run=true;
			}
		}
		if(run){
			if(state==8 || state==9 || state==10){//状态 技能
				// "std" during a skill state means the skill animation has finished; the sprite
				// returns to walking in state 3.
				if(actionName.equals("std")){
					state=3;
					changeAction("walk");
				}else if(state==8){//技能1
					if(kind==4||kind==6){//巫师 仙赛龙 向左冲
						if(spine.getPercentage()>=0.7f){
							x-=300*GameBegin.temp_zoom2x*GameConfig.speed*time;
							if(x-SpriteLibrary.GetW(kind, spine, size)/2<0) x=SpriteLibrary.GetW(kind, spine, size)/2;
							y-=byMoveSpeed*4*time;
							if(y<=Gamejidi.jidiY) y=Gamejidi.jidiY;
						}
					}else if(kind==32 || kind==66){//双连弩箭兵 三连弩箭兵
						// byjinengtime[2] is cleared to 0 each time skill 0 starts, so setting it
						// to 1 limits this effect to one firing per cast. Most branches below
						// follow the same pattern with slots 5 and 8.
						if(spine.getPercentage()>=0.7f && byjinengtime[2]<=0){
							byjinengtime[2]=1;
							for(int i=0;i<2;i++){
								int k=gameBegin.addGameSprite(70, -1, level, Library2.throwDice((int)(50*GameBegin.temp_zoom2),(int)(GameConfig.SW-50*GameBegin.temp_zoom2)),Library2.throwDice((int)(350*GameBegin.temp_zoom2),(int)(GameConfig.SH-50*GameBegin.temp_zoom2)), 100*GameBegin.temp_zoom2, 0, false, false);
								if(k>-1){
									GameBegin.GameSprite[k].byAttack_time=10f;
								}
							}
						}
					}else if(kind==41 || kind==65){//炸弹弓箭手
						if(spine.getPercentage()>=0.5f && byjinengtime[2]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							// Summon-style skills check Enemy_zhaohuan_num against 15 and spawn
							// nothing at 15 or above, but they still mark the skill as used.
							if(GameBegin.Enemy_zhaohuan_num<15){
								int num=2;
								if(kind==65) num=4;
								for(int i=0;i<num;i++){
									gameBegin.addGameEffect(70, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY+100*GameBegin.temp_zoom2x),(int)(GameConfig.SH-200*GameBegin.temp_zoom2x)), level, 1.15f);//生成特效
								}
							}
							byjinengtime[2]=1;
						}
					}else if(kind==61 || kind==62){//亡灵巫师 召唤骷髅
						if(spine.getPercentage()>=0.5f && byjinengtime[2]<=0){
							if(GameBegin.Enemy_zhaohuan_num<15){
								int num=2;
								if(kind==61) num=1;
								for(int i=0;i<num;i++){
									int k=gameBegin.addGameSprite(57, -1, level, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY+160*GameBegin.temp_zoom2x),(int)(GameConfig.SH-150*GameBegin.temp_zoom2x)), 0, 0, false, true);
									if(k>-1){
										gameBegin.addGameEffect(4, GameBegin.GameSprite[k].x, GameBegin.GameSprite[k].y, k, 1f);//生成特效
										GameBegin.GameSprite[k].byAttackjiange=5;
									}
								}
							}
							byjinengtime[2]=1;
						}
					}else if(kind==30 || kind==60){//轰炸巨手
						if(spine.getPercentage()>=0.5f && byjinengtime[2]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							if(GameBegin.Enemy_zhaohuan_num<15){
								int num=2;
								if(kind==60) num=4;
								for(int i=0;i<num;i++){
									gameBegin.addGameEffect(70, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY+100*GameBegin.temp_zoom2x),(int)(GameConfig.SH-200*GameBegin.temp_zoom2x)), level, 1f);//生成特效
								}
							}
							byjinengtime[2]=1;
						}
					}else if(kind==58){//连射弓箭手 依次三发
						// Kind 58 fires three arrows in sequence at 25%, 35% and 45% of the
						// animation, stepping byjinengtime[2] through 1, 2 and 3. The arrows go
						// left, centre and right, 50*temp_zoom2 apart.
						if(spine.getPercentage()>=0.25f && byjinengtime[2]<=0){
							byjinengtime[2]=1;
							gameBegin.addGameSprite(59, -1, level, (int)(x-50*GameBegin.temp_zoom2), (int)y, -1, 270, false, false);
						}else if(spine.getPercentage()>=0.35f && byjinengtime[2]==1){
							byjinengtime[2]=2;
							gameBegin.addGameSprite(59, -1, level, (int)x, (int)y, -1, 270, false, false);
						}else if(spine.getPercentage()>=0.45f && byjinengtime[2]==2){
							byjinengtime[2]=3;
							gameBegin.addGameSprite(59, -1, level, (int)(x+50*GameBegin.temp_zoom2), (int)y, -1, 270, false, false);
						}
					}else if(kind==17){
						if(spine.getPercentage()>=0.5f && byjinengtime[2]<=0){
							byjinengtime[2]=1;
							for(int k=0;k<3;k++){
								int i=gameBegin.addGameEffect(31, x, y, 20, 1f);
								if(i>-1){
									GameBegin.GameEffect[i].jiaodu=k*45+225;
									GameBegin.GameEffect[i].shang=(short) (shAttackPower/2);
								}
							}
						}
					}else if(kind==5){//浮游兵 分裂
						// Kind 5 splits once. The child spawns 25 to 75 scaled units to the left
						// and is clamped to the screen. It gets 0.7 of this sprite's size and 1.5
						// times its speed. Its own lifeMax is multiplied by size minus 0.2 and its
						// attack by size, with a minimum of 1. From size 1 the child is 0.7 with
						// half lifeMax; its child would be 0.49, below 0.5, so it never splits.
						if(spine.getPercentage()>=0.5f && byjinengtime[2]<=0){
							if(GameBegin.Enemy_zhaohuan_num<15){
								int k=gameBegin.addGameSprite(kind, -1, level, (int)(x-(Library2.throwDice(0, 50)+25)*GameBegin.temp_zoom2), (int)y, byMoveSpeed, 0, false, true);
								if(k>-1){
									if(GameBegin.GameSprite[k].x-SpriteLibrary.GetW(kind, spine, size)/2<0){
										GameBegin.GameSprite[k].x=SpriteLibrary.GetW(kind, spine, size)/2;
									}else if(GameBegin.GameSprite[k].x+SpriteLibrary.GetW(kind, spine, size)/2>GameConfig.SW){
										GameBegin.GameSprite[k].x=GameConfig.SW-SpriteLibrary.GetW(kind, spine, size)/2;
									}
									gameBegin.addGameEffect(4, GameBegin.GameSprite[k].x, GameBegin.GameSprite[k].y, k, 1f);//生成特效
									GameBegin.GameSprite[k].Alpha=0;
									GameBegin.GameSprite[k].wudi=0.15f;
									GameBegin.GameSprite[k].size=size*0.7f;
									GameBegin.GameSprite[k].byMoveSpeed+=byMoveSpeed*0.5f;
									if(GameBegin.GameSprite[k].size<0.5f){//太小不再分裂
										GameBegin.GameSprite[k].byjinengtime=null;
									}
									GameBegin.GameSprite[k].lifeMax=(int)(GameBegin.GameSprite[k].lifeMax*(GameBegin.GameSprite[k].size-0.2f));
									GameBegin.GameSprite[k].life=GameBegin.GameSprite[k].lifeMax;
									GameBegin.GameSprite[k].shAttackPower=(short)(int)(GameBegin.GameSprite[k].shAttackPower*GameBegin.GameSprite[k].size);
									if(GameBegin.GameSprite[k].shAttackPower<=0){
										GameBegin.GameSprite[k].shAttackPower=1;
									}
									state=3;
									changeAction("walk");
									// Dropping this sprite's byjinengtime stops it splitting
									// again, and the return skips the rest because the array is
									// gone.
									byjinengtime=null;
									return;
								}
							}
							// When the spawn fails or the summon cap is reached, the use-state is
							// raised so the split is not retried within this cast.
							byjinengtime[2]+=1;
						}
					}else if(kind==9 || kind==24){//快慢 笛子怪 全体加速
						// For kinds 9 and 24, byjinengtime[2] is set to 2 when the skill starts
						// and counts down as its duration. While it runs, moving enemies in
						// GameSprite slots 40 to 119 that are not category 2 or kind 56 get double
						// speed.
						byjinengtime[2]-=time;
						if(byjinengtime[2]<=0){
							changeAction("std");
						}
						for(int i=40;i<120;i++){
							if(GameBegin.GameSprite[i].kind>-1 && SpriteLibrary.isEnemy(GameBegin.GameSprite[i].kind)!=2 && GameBegin.GameSprite[i].kind!=56 && GameBegin.GameSprite[i].state==3){
								GameBegin.GameSprite[i].Te_speedup=0.2f;
								GameBegin.GameSprite[i].byMoveSpeed=GameBegin.GameSprite[i].org_byMoveSpeed*2.0f;
							}
						}
					}else if(kind==15 || kind==16){//补助兵 防御兵 冲刺
						y-=byMoveSpeed*3*time;
						if(y<=Gamejidi.jidiY){
							y=Gamejidi.jidiY;
							state=4;//到达基地前停
							changeAction("std");
						}
					}else if(kind==20){//石燕
						byjinengtime[2]-=time;
						if(byjinengtime[2]<=0){
							changeAction("std");
							gameBegin.addGameEffect(71, x, y, 2f, 1f);//复原特效
						}
					}else if(kind==26){//巨手
						if(spine.getPercentage()>=0.5f && byjinengtime[2]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							gameBegin.addGameEffect(33, x, y+SpriteLibrary.GetH(kind, spine, 1), 0, 1f);
							if(GameBegin.Enemy_zhaohuan_num<15){
								int num=Library2.throwDice(2, 3);
								for(int n=0;n<num;n++){
									gameBegin.addGameEffect(34, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY+100*GameBegin.temp_zoom2x),(int)(GameConfig.SH-200*GameBegin.temp_zoom2x)), level, 1.5f);//生成特效
								}
							}
							byjinengtime[2]=1;
						}
					}else if(kind==28){//金刚
						// Kind 28 uses two steps: the effect and sound at 10% (use-state 1), then
						// three times shAttackPower to the base at 80% (use-state 2). The first
						// test must come first so the 80% step only runs after it.
						if(spine.getPercentage()>=0.1f && byjinengtime[2]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jingangskill2_ogg);
							byjinengtime[2]=1;
							gameBegin.addGameEffect(36, x, y, 1.5f, 1.7f);
						}else if(spine.getPercentage()>=0.8f && byjinengtime[2]<=1){
							byjinengtime[2]=2;
							Gamejidi.beiattack(shAttackPower*3);
						}
					}else if(kind==44){//花园魔术师
						if(spine.getPercentage()>=0.3f && byjinengtime[2]<=0){
							if(GameBegin.Enemy_zhaohuan_num<15){
								int num=Library2.throwDice(3, 5);
								for(int n=0;n<num;n++){
									gameBegin.addGameEffect(38, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY+100*GameBegin.temp_zoom2x),(int)(GameConfig.SH-200*GameBegin.temp_zoom2x)), level, 1f);//生成特效
								}
							}
							byjinengtime[2]=1;
						}
					}else if((kind==36 || kind==34 || kind==35) && spine.getPercentage()>=0.9f){//百变怪 变成另一种
						AudioUtil.PlaySound2(AudioDef.Sound_baibianchange_ogg);
						int newKind=kind;
						while(newKind==kind){
							newKind=Library2.throwDice(0, 2)+34;
						}
						int k=gameBegin.addGameSprite(newKind, -1, level, (int)x, (int)y, 0, 0, false, false);
						if(k>-1){
							GameBegin.GameSprite[k].life=life;
							gameBegin.addGameEffect(40, x, y, 0, 1f);
							GameBegin.GameSprite[k].changeAction("walk");
							state=0;
							GameBegin.Enemy_num--;
							kind=-1;
						}
						return;
					}
				}else if(state==9){//技能2
					if(kind==4||kind==6){//巫师 仙赛龙 向右冲
						if(spine.getPercentage()>=0.7f){
							x+=300*GameBegin.temp_zoom2x*GameConfig.speed*time;
							if(x+SpriteLibrary.GetW(kind, spine, size)/2>GameConfig.SW) x=GameConfig.SW-SpriteLibrary.GetW(kind, spine, size)/2;
							y-=byMoveSpeed*4*time;
							if(y<=Gamejidi.jidiY) y=Gamejidi.jidiY;
						}
					}else if(kind==41 || kind==65){//炸弹弓箭手
						if(spine.getPercentage()>=0.5f && byjinengtime[5]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							if(kind==65){
								gameBegin.addGameSprite(27, -1, level, (int)x, (int)y, -1, 250, false, false);
								gameBegin.addGameSprite(27, -1, level, (int)x, (int)y, -1, 270, false, false);
								gameBegin.addGameSprite(27, -1, level, (int)x, (int)y, -1, 260, false, false);
							}else{
								gameBegin.addGameSprite(27, -1, level, (int)x, (int)y, -1, 270, false, false);
							}
							byjinengtime[5]=1;
						}
					}else if(kind==32 || kind==66){//双连弩箭兵 三连弩箭兵
						if(spine.getPercentage()>=0.5f && byjinengtime[5]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							if(GameBegin.Enemy_zhaohuan_num<15){
								int num=2;
								if(kind==66) num=4;
								for(int i=0;i<num;i++){
									gameBegin.addGameEffect(70, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY+100*GameBegin.temp_zoom2x),(int)(GameConfig.SH-200*GameBegin.temp_zoom2x)), level, 1.2f);//生成特效
								}
							}
							byjinengtime[5]=1;
						}
					}else if(kind==61 || kind==62){//亡灵巫师 双连
						if(spine.getPercentage()>=0.5f && byjinengtime[5]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							if(GameBegin.Enemy_zhaohuan_num<15){
								int num=2;
								if(kind==62) num=4;
								for(int i=0;i<num;i++){
									gameBegin.addGameEffect(70, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY+100*GameBegin.temp_zoom2x),(int)(GameConfig.SH-200*GameBegin.temp_zoom2x)), level, 1.1f);//生成特效
								}
							}
							byjinengtime[5]=1;
						}
					}else if(kind==30 || kind==60){//轰炸巨手 回血
						if(spine.getPercentage()>=0.5f && byjinengtime[5]<=0){
							life+=lifeMax/10;
							if(life>lifeMax) life=lifeMax;
							byjinengtime[5]=1;
							gameBegin.addGameEffect(73, x, y, 2f, 1f);
						}
					}else if(kind==58){//连射弓箭手 三发齐射
						if(spine.getPercentage()>=0.7f && byjinengtime[5]<=0){
							byjinengtime[5]=1;
							gameBegin.addGameSprite(59, -1, level, (int)(x-50*GameBegin.temp_zoom2), (int)y, -1, 270, false, false);
							gameBegin.addGameSprite(59, -1, level, (int)x, (int)y, -1, 270, false, false);
							gameBegin.addGameSprite(59, -1, level, (int)(x+50*GameBegin.temp_zoom2), (int)y, -1, 270, false, false);
						}
					}else if(kind==26){//巨手 连发
						// Kind 26 fires a shot at 50%, 60%, 70% and so on, since each shot raises
						// the threshold by 0.1. Shots go at random 210 to 330 headings with a
						// third of the attack power, and jiaodu is set relative to 270.
						if(spine.getPercentage()>=0.5f+byjinengtime[5]*0.1f){
							if(byjinengtime[5]==0) AudioUtil.PlaySound2(AudioDef.Sound_jushouskill1_ogg);
							byjinengtime[5]+=1;
							int k=gameBegin.addGameSprite(27, -1, level, (int)x, (int)y, -1, Library2.throwDice(0, 120)+210, false, false);
							if(k>-1){
								GameBegin.GameSprite[k].jiaodu=GameBegin.GameSprite[k].byMovejiaodu-270;
								GameBegin.GameSprite[k].shAttackPower=(short) (shAttackPower/3);
							}
						}
					}else if(kind==28){//金刚 召唤小兵
						if(spine.getPercentage()>=0.1f && byjinengtime[5]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jingangskill3_ogg);
							byjinengtime[5]=1;
							gameBegin.addGameEffect(37, x, y, 0, 1f);
						}else if(spine.getPercentage()>=0.7f && byjinengtime[5]<=1){
							byjinengtime[5]=2;
							if(GameBegin.Enemy_zhaohuan_num<15){
								int num=Library2.throwDice(3, 4);
								for(int n=0;n<num;n++){
									int k=gameBegin.addGameSprite(10, -1, level, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY+100*GameBegin.temp_zoom2x),(int)(GameConfig.SH-200*GameBegin.temp_zoom2x)), 0, 0, false, true);
									if(k>-1){
										gameBegin.addGameEffect(4, GameBegin.GameSprite[k].x, GameBegin.GameSprite[k].y, k, 1f);//生成特效
										GameBegin.GameSprite[k].Alpha=0;
										GameBegin.GameSprite[k].wudi=0.15f;
									}
								}
							}
						}
					}else if(kind==44){//花园魔术师 召唤鬼火
						if(spine.getPercentage()>=0.6f && byjinengtime[5]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_huayuanskill3_ogg);
							byjinengtime[5]=1;
							int nNum=Library2.throwDice(1, 4);
							for(int i=0;i<nNum;i++){
								int x1=Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x));
								int y1=Library2.throwDice((int)(Gamejidi.jidiY+100*GameBegin.temp_zoom2x),(int)(GameConfig.SH-200*GameBegin.temp_zoom2x));
								int e=gameBegin.addGameEffect(39, x1, y1+1, 20, 1f);//生成特效
								// Each summon is kind 49 or 50, linked both ways through gensuiID
								// to its effect and to this summoner's id. Move style 6 uses that
								// link for the heal or shot.
								int k=gameBegin.addGameSprite(Library2.throwDice(0, 1)+49, -1, level, x1, y1, 0, 0, false, false);
								if(e>-1 && k>-1){
									GameBegin.GameEffect[e].gensuiID=k;
									GameBegin.GameSprite[k].gensuiID=(short) id;
								}
							}
						}
					}else if(kind==36){//闪变怪
						if(spine.getPercentage()>=0.9f && byjinengtime[5]<=0){
							byjinengtime[5]=1;
							AudioUtil.PlaySound2(AudioDef.Sound_farshot_ogg);
							for(int i=0;i<5;i++){
								int k=gameBegin.addGameSprite(37, -1, level, (int)x, (int)y, -1f, i*30+210, false, false);
								if(k>-1){
									GameBegin.GameSprite[k].jiaodu=GameBegin.GameSprite[k].byMovejiaodu-270;
									GameBegin.GameSprite[k].shAttackPower=(short) (shAttackPower/2);
								}
							}
						}
					}else if(kind==34){//百变怪 护甲
						// Kind 34's armour skill sets Te_hujia to 1000 and heals a tenth of
						// lifeMax only if the effect was added. Zeroing byjinengtime[4], this
						// skill's cooldown, stops the state-3 loop from counting it again, so the
						// skill is used once per sprite.
						if(spine.getPercentage()>=0.8f && byjinengtime[5]<=0){
							byjinengtime[5]=1;
							Te_hujia=1000;
							int i=gameBegin.addGameEffect(41, x, y, 1000, 1f);//生成特效
							if(i>-1){
								GameBegin.GameEffect[i].gensuiID=id;
								life+=lifeMax/10;
								if(life>lifeMax) life=lifeMax;
							}
							byjinengtime[4]=0;
						}
					}else if(kind==35 && spine.getPercentage()>=0.65f+byjinengtime[5]*0.15f){//三只怪 连发炸弹
						if(byjinengtime[5]==0){
							AudioUtil.PlaySound2(AudioDef.Sound_baibianskill3_ogg);
						}
						byjinengtime[5]+=1;
						gameBegin.addGameSprite(38, -1, level, (int)x, (int)y, -1f, Library2.throwDice(0, 120)+210, false, false);
					}
				}else{//状态10
					if(kind==26){//巨手 狂暴
						// Kind 26's third skill is gated in the state-3 loop to below half life.
						// It raises speed to 1.5 times org_byMoveSpeed and attack by half, and
						// sets isjinying to 2 once its follow effect is added.
						if(spine.getPercentage()>=0.8f && byjinengtime[8]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill3_ogg);
							byjinengtime[8]=1;
							gameBegin.addGameEffect(35, SpriteLibrary.GetW(kind, spine, size)+x, y, 0, 2f);
							int i=gameBegin.addGameEffect(60, x, y, 10000, 1f);
							if(i>-1){
								isjinying=2;
								GameBegin.GameEffect[i].gensuiID=id;
								byMoveSpeed=org_byMoveSpeed*1.5f;
								shAttackPower=(short)(int)(shAttackPower*1.5f);
							}
						}
					}else if(kind==41 || kind==65){//炸弹弓箭手
						if(spine.getPercentage()>=0.85f && byjinengtime[8]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							for(int i=0;i<4;i++){
								gameBegin.addGameSprite(27, -1, level, (int)(x-20*GameBegin.temp_zoom2), (int)y, -1, i*30+225, false, false);
								gameBegin.addGameSprite(38, -1, level, (int)(x+20*GameBegin.temp_zoom2), (int)y, -1, i*30+255, false, false);
							}
							byjinengtime[8]=1;
							return;
						}
					}else if(kind==66){//三连弩箭兵 飓风
						if(spine.getPercentage()>=0.7f && byjinengtime[8]<=0){
							AudioUtil.PlaySound2(AudioDef.Sound_jushouskill2_ogg);
							gameBegin.addGameEffect(75, GameConfig.SW/2, GameConfig.SH/2, 10, 1f);
							GameBegin.jufeng=9.8f;
							byjinengtime[8]=1;
						}
					}else if((kind==30 || kind==60) && spine.getPercentage()>=0.5f && byjinengtime[8]<=0){//轰炸巨手 召唤骷髅
						if(GameBegin.Enemy_zhaohuan_num<15){
							for(int i=0;i<1;i++){
								int k=gameBegin.addGameSprite(57, -1, level, Library2.throwDice((int)(50*GameBegin.temp_zoom2x),(int)(GameConfig.SW-50*GameBegin.temp_zoom2x)), Library2.throwDice((int)(Gamejidi.jidiY+160*GameBegin.temp_zoom2x),(int)(GameConfig.SH-150*GameBegin.temp_zoom2x)), 0, 0, false, true);
								if(k>-1){
									gameBegin.addGameEffect(4, GameBegin.GameSprite[k].x, GameBegin.GameSprite[k].y, k, 1f);//生成特效
									GameBegin.GameSprite[k].byAttackjiange=5;
								}
							}
						}
						byjinengtime[8]=1;
					}
				}
			}else if(state==3){//移动中 计算技能冷却
				// Each timer counts down only when the skill has a positive cooldown and the
				// sprite is not in "st". The skill starts only from "std" or "walk", so an attack
				// or hurt animation delays it.
				for(int i=0;i<byjinengtime.length/3;i++){
					if(kind==26 && i==2){//巨手 半血后才可狂暴
						// For kind 26 the third timer is rewritten every frame: 0 below half life
						// while isjinying is not positive, otherwise 1000. The rage skill is
						// therefore driven by life and isjinying rather than by its cooldown.
						if(life<lifeMax/2 && isjinying<=0) byjinengtime[i*3]=0;
						else byjinengtime[i*3]=1000;
					}
					if(byjinengtime[i*3+1]>0 && !actionName.equals("st")){
						byjinengtime[i*3]-=time;
						if((actionName.equals("std") || actionName.equals("walk")) && byjinengtime[i*3]<=0){
							state=(byte)(i+8);
							switch (i) {
							case 0:
								changeAction("skill");
								break;
							case 1:
								changeAction("skill2");
								break;
							case 2:
								changeAction("skill3");
								break;
							default:
								break;
							}
							if(kind!=4 && kind!=6){
								// The next timer is the cooldown times 50% to 150%, so a 10 second
								// cooldown gives 5 to 15 seconds. Use-state returns to 0 for the
								// new cast.
								byjinengtime[i*3]=byjinengtime[i*3+1]*Library2.throwDice(50, 150)/100;
								byjinengtime[i*3+2]=0;
							}else{//两个冲刺技能一起重置
								// Kinds 4 and 6 reset both dash timers together, so casting one
								// dash also delays the other.
								byjinengtime[0]=byjinengtime[1]*Library2.throwDice(50, 150)/100;
								byjinengtime[3]=byjinengtime[4]*Library2.throwDice(50, 150)/100;
							}
							if(kind==9 && i==0){//快慢怪
								AudioUtil.PlaySound2(AudioDef.Sound_aperture_ogg);
								int e=gameBegin.addGameEffect(2, x, y, 20, 2f);
								if(e>-1){
									GameBegin.GameEffect[e].gensuiID=id;
								}
								byjinengtime[i*3+2]=2;
							}else if(kind==24 && i==0){//笛子怪
								AudioUtil.PlaySound2(AudioDef.Sound_flute_ogg);
								byjinengtime[i*3+2]=2;
								gameBegin.addGameEffect(72, x, y, 2f, 1f);
							}else if(kind==36 && i==1){//闪变怪
								AudioUtil.PlaySound2(AudioDef.Sound_baibianskill1_ogg);
							}
						}
					}
				}
			}
		}else if(kind==28 && state==8 && (Te_bingdong>0 || Te_yunxuan>0)){//金刚 被控制时打断技能
			state=3;
		}
	}
	/**
	 * 碰撞 清除我方的敌人 子弹
	 */
	public void pengzhuang(){//碰撞 清除我方的敌人
		// Checks this sprite's box against friendly sprites, ignoring kinds 1005, 1006 and 1010.
		// Each hit costs this sprite one point of life, so a projectile with life 3 survives two
		// hits. Kind 70 removes whatever it touches; other kinds only wear down the listed
		// friendly kinds one life at a time.
		int c=gameBegin.GameSpriteCollision(id, 0, new int[]{1005,1006,1010}, x-SpriteLibrary.GetW(kind, spine, size)/2, y-SpriteLibrary.GetH(kind, spine, size)/2,SpriteLibrary.GetW(kind, spine, size), SpriteLibrary.GetH(kind, spine, size));
		if(c>-1){//碰到友军
			life--;
			gameBegin.addGameEffect(8, x, y+SpriteLibrary.GetH(kind, spine, size)/2, 0, 1f);//打中动画
			if(kind==70){
				GameBegin.GameSprite[c].kind=-1;
				GameBegin.GameSprite[c].state=0;
			}else{
				if(GameBegin.GameSprite[c].kind==1000 || GameBegin.GameSprite[c].kind==1012){//下载 小炸弹
					GameBegin.GameSprite[c].life--;
					if(GameBegin.GameSprite[c].life<=0){
						GameBegin.GameSprite[c].kind=-1;
						GameBegin.GameSprite[c].state=0;
					}
				}else if(GameBegin.GameSprite[c].kind==1100 || GameBegin.GameSprite[c].kind==1101 || GameBegin.GameSprite[c].kind==1102){//大宙斯
					GameBegin.GameSprite[c].life--;
					if(GameBegin.GameSprite[c].life<=0){
						GameBegin.GameSprite[c].kind=-1;
						GameBegin.GameSprite[c].state=0;
					}
				}
			}
			if(life<=0){
				kind=-1;
				state=0;
			}
		}
	}
	/**
	 * Kind 36 is recorded under 34, and kind 34 itself returns without recording. The first
	 * sighting of a kind in GameData.Emeny, other than 46, 36 and 35, opens UI_Game_tujian. Every
	 * sighting raises the count in column 1; a kind with no row is skipped. Nothing is recorded
	 * while Jiaoxue is active.
	 */
	public void tujian(int kind){//敌人图鉴
		if(!Jiaoxue.instance().isjiaoxue()){
			if(kind==36){
				kind=34;
			}else if(kind==34){
				return;
			}
			int k=-1;
			for(int i=0;i<GameData.Emeny.length;i++){
				if(GameData.Emeny[i][0]==kind){
					k=i;
					break;
				}
			}
			if(k>-1){
				if(GameData.Emeny[k][1]==0 && kind!=46 && kind!=36 && kind!=35){//如果没有
					GameManager.forbidModule(new UI_Game_tujian(kind,true,-1));
				}
			   GameData.Emeny[k][1]++;//增加
			}
		}
	}
}
