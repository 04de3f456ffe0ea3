/*
 * Monster definition read from a binary stream. After the base id and name come two spine strings,
 * combat and movement numbers, and four drop strings. init parses the drop strings into numeric
 * arrays that callers read through getters.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

public class MonsterData extends ActorData
{
	private String spineName;
	private String spineAction;
	private int level;//层级
	private int monsterType;//怪物类型
	private int attack;//攻击力
	private int hp;//血量
	
	private int attackRect;//攻击范围
	private int attackEffect;//攻击后的特效
	private int attackEffectTime;//攻击特效持续时间
	public int getAttackEffect() {
		return attackEffect;
	}

	private float cd;//攻击cd
	private float moveSpeed;//移动速度
	private int moveType;//移动类型
	private String dropGold;//掉落的金币信息:a#b#c
	private String dropGem;//掉落的宝石信息:a#b#c
	private String dropItem;//普通掉落:id#值-id#值
	private String dropItemHard;//困难掉落:id#值-id#值
	/**
	 * Slots 0 to 2 come from dropGold and slots 3 to 5 from dropGem. They stay 0 when the source
	 * string is empty or "0".
	 */
	private int[] diaobaolv=new int[6];
	private int[][] dropItems;
	private int[][] dropItemsHard;
	public int[][] getDropItems() {
		return dropItems;
	}
	public int[][] getDropItemsHard() {
		return dropItemsHard;
	}
	public MonsterData()
	{
		super();
	}
	
	public int getAttack()
	{
		return attack;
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

	public int[] getDiaobaolv() {
		return diaobaolv;
	}

	public String getDropGem() {
		return dropGem;
	}

	public String getDropGold() {
		return dropGold;
	}

	public String getDropItem() {
		return dropItem;
	}

	public String getDropItemHard() {
		return dropItemHard;
	}

	
	public int getHp() {
		return hp;
	}



	/**
	 * Overrides the base id-based level with the level value read from the stream.
	 */
	public int getLevel() {
		return level;
	}
	

	public int getMonsterType() {
		return monsterType;
	}

	public float getMoveSpeed() {
		return moveSpeed;
	}

	public int getMoveType() {
		return moveType;
	}

	public String getSpineAction() {
		return spineAction;
	}


	public String getSpineName() {
		return spineName;
	}

	/**
	 * Reads in fixed order: spineName, spineAction, seven ints, two floats, one int, then the four
	 * drop strings.
	 */
	public void init(DataInputStream in) throws IOException 
	{
		super.init(in);
		spineName=readString(in);
		spineAction=readString(in);
		level=in.readInt();
		monsterType=in.readInt();
		attack=in.readInt();
		hp=in.readInt();
		attackRect=in.readInt();
		attackEffect=in.readInt();
		attackEffectTime=in.readInt();
		cd=in.readFloat();
		moveSpeed=in.readFloat();
		moveType=in.readInt();
		dropGold=readString(in);
		dropGem=readString(in);
		dropItem=readString(in);
		dropItemHard=readString(in);
		// "10#20#30" fills slots 0, 1 and 2 with 10, 20 and 30. Fewer than three parts, or a
		// non-number, makes init throw.
		if(!dropGold.equals("")&&!dropGold.equals("0"))
		{
			String[] a=dropGold.split("#");
			diaobaolv[0]=Integer.parseInt(a[0]);
			diaobaolv[1]=Integer.parseInt(a[1]);
			diaobaolv[2]=Integer.parseInt(a[2]);
		}
		if(!dropGem.equals("")&&!dropGem.equals("0"))
		{
			String[] a=dropGem.split("#");
			diaobaolv[3]=Integer.parseInt(a[0]);
			diaobaolv[4]=Integer.parseInt(a[1]);
			diaobaolv[5]=Integer.parseInt(a[2]);
		}
		//add drop
		if(!dropItem.equals("")&&!dropItem.equals("0"))
		{
			// Entries are split on "-", and each entry on "#". Example: "101#2-205#1" gives
			// {{101,2},{205,1}}. The array stays null when the string is empty or "0".
			String[] a=dropItem.split("-");
			dropItems=new int[a.length][];
			for(int i=0;i<dropItems.length;i++)
			{
				String[] b=a[i].split("#");
				// The inner length follows the number of "#" parts, but only the first two are
				// filled, so each entry needs at least two parts.
				dropItems[i]=new int[b.length];
				dropItems[i][0]=Integer.parseInt(b[0]);
				dropItems[i][1]=Integer.parseInt(b[1]);
			}
		}
		if(!dropItemHard.equals("")&&!dropItemHard.equals("0"))
		{
			String[] a=dropItemHard.split("-");
			dropItemsHard=new int[a.length][];
			for(int i=0;i<dropItemsHard.length;i++)
			{
				String[] b=a[i].split("#");
				dropItemsHard[i]=new int[b.length];
				dropItemsHard[i][0]=Integer.parseInt(b[0]);
				dropItemsHard[i][1]=Integer.parseInt(b[1]);
			}
		}
		
	}
	public void setAttack(int attack)
	{
		this.attack = attack;
	}

}
