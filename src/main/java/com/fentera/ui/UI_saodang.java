/*
 * Resolves a sweep of the current stage without playing it. initialize rolls equipment and
 * material drops from the stage's drop table, and coin and gem drops from every monster placed in
 * the stage scene. It adds them to GameData, fills the result panel and saves. The rewards are
 * granted once, when the module initializes, and confirm01 or Back only close it. loadAssetManager
 * must run first, because it creates ui and loads the game texture atlas that initialize reads
 * regions from.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.GameItem;
import com.fentera.game.Library2;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.MonsterActor;
import com.fentera.game.scenedata.MonsterData;
import com.fentera.game.scenedata.SceneData;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_saodang extends com.fentera.GameEngine.Module {
	private Component ui;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Item ids that can be shown. Position j in this array is the icon at ar_item[j], so the two
	 * arrays must keep the same order and length.
	 */
	private int[] ar_item_id = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 40, 41, 42, 43, 44, 45};
	private TextureAtlas.AtlasRegion[] ar_item;
	
	CCImageView ccImageView;
	
	/**
	 * Coin and gem totals, summed across all monsters in initialize.
	 */
	int jinbi = 0;
	int baoshi = 0;
	
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// Back is ignored while Jiaoxue reports that the tutorial is active.
		if (keyCode == Keys.BACK && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
		return false;
	}

	@Override
	public boolean initialize() {
		this.backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		ui.init();
		ui.addUITouchListener(this);
		
		ar_item = new TextureAtlas.AtlasRegion[this.ar_item_id.length];
		
		ar_item[0] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece01_png);
		ar_item[1] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece02_png);
		ar_item[2] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece03_png);
		ar_item[3] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece04_png);
		ar_item[4] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece05_png);
		ar_item[5] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece06_png);
		ar_item[6] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece07_png);
		ar_item[7] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece08_png);
		ar_item[8] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece09_png);
		ar_item[9] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece10_png);
		ar_item[10] = ResourceManager.getAtlasRegion(CocoUIDef.sell_piece11_png);
		ar_item[11] = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_branch_png);
		ar_item[12] = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_hemp_png);
		ar_item[13] = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_chips_png);
		ar_item[14] = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_stones_png);
		ar_item[15] = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_iron_png);
		ar_item[16] = ResourceManager.getAtlasRegion(CocoUIDef.sell_material_spar_png);
		
		//扫荡装备材料显示
		int[][] Diaolou = null;
		// A drop-table index of -1 for the stage means no equipment drops. Diaolou then stays null
		// and the loop below is skipped.
		boolean isHard = GameData.isHardModel;
		if(!isHard){
			if(GameItem.GuankaDiaolou[GameData.guanka][GameData.guanka2] > -1){
				Diaolou = GameItem.Diaolou[GameItem.GuankaDiaolou[GameData.guanka][GameData.guanka2]];
			}
		}else{
			if(GameItem.GuankaDiaolou_hard[GameData.guanka][GameData.guanka2] > -1){
				Diaolou = GameItem.Diaolou[GameItem.GuankaDiaolou_hard[GameData.guanka][GameData.guanka2]];
			}
		}
		int index = 0;
		// Each Diaolou row is {item id, chance, min, max}. Rows whose id is not in ar_item_id are
		// skipped, and a row drops when a throwDice(0, 10000) roll is below its chance.
		for(int i = 0; Diaolou != null && i < Diaolou.length; i++){
			int type = -1;
			for(int j = 0;j < ar_item_id.length;j++){
				if(ar_item_id[j] == Diaolou[i][0]){
					type = j;
					break;
				}
			}
			if(type > -1){
				int dice = Library2.throwDice(0, 10000);
				if(dice < Diaolou[i][1]){
					int num = Library2.throwDice(Diaolou[i][2], Diaolou[i][3]);
					GameData.addItem(Diaolou[i][0], num,false);
					((CCImageView)ui.getComponent("image0"+(index+1))).setAtlasRegion(ar_item[type]);
					((CCLabelAtlas)ui.getComponent("num0"+(index+1))).setNumber(""+num);
					index++;
					// At most four drops fill slots image01 to image04 and num01 to num04, and
					// later rows are not rolled.
					if(index > 3)break;
				}
			}
		}
		// Hides the empty slots. For example, with two drops index is 2, so grid03 and grid04 are
		// hidden.
		for(int i = index+1 ; i < 5; i++){
			((CCImageView)ui.getComponent("grid0"+i)).setVisible(false);
		}
		
		//扫荡经验货币掉落显示
		
		SceneData mdmd = new SceneData();
		// If guanka2 is above 1000, the scene id is guanka2 plus one. Otherwise each chapter spans
		// 40 ids, so guanka 2 with guanka2 5 gives 2*40+5+1 = 86.
		mdmd.init(GameData.guanka2 > 1000 ? GameData.guanka2+1:GameData.guanka*40 + GameData.guanka2 + 1);
		// actor type 5: monsters
		ArrayList<Actor> actorList = mdmd.getAllActorListByType(5);
		for (int i = 0; i < actorList.size(); i++) {
			MonsterActor monster = (MonsterActor)actorList.get(i);
			// Monster stats are looked up by type times 100 plus level, so type 3 at level 7 gives
			// key 307. Keys with no data are skipped.
			MonsterData actorData = ((MonsterData)SceneData.getActorData(5, monster.getActorData().getMonsterType() * 100 + monster.getActorData().getLevel()));
			if (actorData == null) {
				continue;
			}
			int[] diaobaolv = null;
			if(isHard){
				diaobaolv = actorData.getDiaobaolv();
				// The array holds {chance, min, max} triplets, coin first and gems second. A gem
				// chance of zero or less is overwritten with chance 100 and exactly one gem.
				if(diaobaolv[3] <= 0){
					diaobaolv[3] = 100;
					diaobaolv[4] = 1;
					diaobaolv[5] = 1;
				}
			}else{
				diaobaolv = actorData.getDiaobaolv();
				if(diaobaolv[3] <= 0){
					diaobaolv[3] = 100;
					diaobaolv[4] = 1;
					diaobaolv[5] = 1;
				}
			}
			if (diaobaolv != null) {
				for (int j = 0; j < diaobaolv.length/3; j++) {
					int dice = Library2.throwDice(0, 10000);
					if (dice < diaobaolv[j*3]) {
						int num = Library2.throwDice(diaobaolv[j*3+1], diaobaolv[j*3+2]);
						switch (j) {
						case 0://coin
							// Each coin unit is worth 20, so a roll of 3 adds 60.
							jinbi += num * 20;
							break;
						case 1://gem
							baoshi += num;
							break;
						default:
							break;
						}
					}
				}
			}
		}
		
		// A sweep always pays at least 10 coins.
		if(jinbi <= 0){
			jinbi = 10;
		}
		GameData.addmoney(jinbi, false);
		GameData.addgem(baoshi, false);
		((CCLabelAtlas)ui.getComponent("cnum02")).setNumber(""+jinbi);
		((CCLabelAtlas)ui.getComponent("dnum02")).setNumber(""+baoshi);
		
		// Passes id 33 and the tag SaoDang to GameData.mandi, then saves everything added above.
		GameData.mandi(33, "SaoDang");
		GameData.getInstance().save();
		
		return false;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_god01_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void onTouchEvent(MotionEvent event){
		ui.onTouchEvent(event);
	}
	
	@Override
	public void onUITouchEvent(Component com, MotionEvent event) {
		if (event.isUiACTION_UP(com, "confirm01")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public void paint() {
		// The scale is screen size over region size plus one, drawn from a 30-unit zoomed offset,
		// so the background overfills the screen.
		DrawUtil.draw(backAtlasRegion, -30f*GameConfig.f_zoom, -30f*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1, (float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);
		
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
	}

	@Override
	public void run() {
		
	}

}
