/*
 * Player character definition read from a binary stream, holding the spine name plus attack,
 * effect, cooldown and movement values.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

public class PlayerData extends ActorData
{
	private String spineName;
	private int playerType;//角色类型
	private int attack;//攻击力
	private int levelAttack;//等级攻击力
	private int attackRect;//攻击范围
	private int attackEffect;//攻击后的特效
	private int attackEffectTime;//攻击特效持续时间
	private float cd;//攻击cd
	private float moveSpeed;//移动速度
	private int moveType;//移动类型
	public PlayerData()
	{
		super();
	}
	public int getAttack()
	{
		return attack;
	}
	public int getAttackEffect() {
		return attackEffect;
	}

	public int getAttackEffectTime() {
		return attackEffectTime;
	}

	
	public int getAttackRect() {
		return attackRect;
	}


	public float getCd() {
		return cd;
	}

	public int getLevelAttack() {
		return levelAttack;
	}

	public float getMoveSpeed() {
		return moveSpeed;
	}

	public int getMoveType() {
		return moveType;
	}


	public int getPlayerType() {
		return playerType;
	}

	public String getSpineName() {
		return spineName;
	}

	/**
	 * Field order must match the stream: the base id and name, spineName, six ints (playerType,
	 * attack, levelAttack, attackRect, attackEffect, attackEffectTime), two floats (cd,
	 * moveSpeed), then moveType.
	 */
	public void init(DataInputStream in) throws IOException 
	{
		super.init(in);
		spineName=readString(in);
		playerType=in.readInt();
		attack=in.readInt();
		levelAttack=in.readInt();
		attackRect=in.readInt();
		attackEffect=in.readInt();
		attackEffectTime=in.readInt();
		cd=in.readFloat();
		moveSpeed=in.readFloat();
		moveType=in.readInt();
	}

	
	public void setAttack(int attack)
	{
		this.attack = attack;
	}
}
