/*
 * Draws one stage icon on the world map. The icon is a button whose image depends on whether the
 * stage is open and on hard mode, plus a stage number or challenge label, up to three stars, an
 * optional owner head button and particle effects. initialize builds these views from the state
 * set before it, so setOpen, setStars and setHeadRegion must come first to take effect; paint then
 * positions and draws them each frame relative to a view offset. loadAssetManager and release add
 * and unload atlases and particles chosen by the same stage type and id checks that initialize and
 * paint use.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.ParticleDef;
import com.fentera.ui.GameData;
import com.fentera.ui.WorldMap;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldmapiconActor extends Actor {
	CCButton button;
	CCButton headButton;
	/**
	 * Read from the stream after the base fields; ids 3001 to 3004 get the portal effect and no
	 * label, and ids 1001 to 1999 get the challenge label image.
	 */
	private int stageId;
	private int stars;
	private ParticleEffect SL_effect;
	private ParticleEffect SL_selfeffect;

	CCImageView starMid;
	CCImageView starLeft;
	CCImageView starRight;
	CCLabelAtlas stageNum;
	CCImageView stageName;
	
	TextureAtlas.AtlasRegion numAtlasRegion;
	TextureAtlas.AtlasRegion starMidRegion;
	TextureAtlas.AtlasRegion starLeftRegion;
	TextureAtlas.AtlasRegion starRightRegion;
	TextureAtlas.AtlasRegion headRegion;

	/**
	 * Copied from WorldMap.zoom and GameData.isHardModel when the object is built; later changes
	 * to those values are not seen here.
	 */
	float zoom = WorldMap.zoom;
	TextureAtlas.AtlasRegion ar = null;
	
	boolean isHard = GameData.isHardModel; //true表示困难模式
	
	
	boolean open; 	// 如果此关已打开，	true ,否则	false
	boolean visible = true;	// 是否显示此关卡 true, 否则false	
	
	public WorldmapiconData getActorData() {
		return (WorldmapiconData) super.getActorData();
	}

	/**
	 * Called on every paint, so a change to open or isHard shows on the next frame; a closed stage
	 * uses the closed image in either mode.
	 */
	public TextureAtlas.AtlasRegion getAr() {
		if (isOpen()) {
			//判断是否为困难模式
			if(isHard){
				ar = ResourceManager
						.getAtlasRegion(SceneData.assetDir+getActorData().getHardPng());			
			} else {
				ar = ResourceManager
						.getAtlasRegion(SceneData.assetDir+getActorData().getOpenPng());	
			}
		} else {
			ar = ResourceManager.getAtlasRegion(SceneData.assetDir+getActorData().getClosePng());
		}
		
		return ar;
	}

	/**
	 * Null until initialize has run.
	 */
	public CCButton getButton(){
		if(button!= null){
			return button;
		}else{
			System.out.println("button is null");
			return null;
		}
	}
	
	public TextureAtlas.AtlasRegion getHeadRegion() {
		return headRegion;
	}

	public int getStageId() {
		return stageId;
	}

	public int getStars() {
		return stars;
	}

	public int getType() {
		return SceneData.TYPE_WORLDMAPICON;
	}
		
	public void init(DataInputStream in) throws IOException {
		super.init(in);
		stageId = in.readInt();		
	}

	/**
	 * Stars and headButton are read here, so a star count or head region set after this call
	 * produces no star views and no head button setup.
	 */
	public void initialize(Module module, int i) {
		button = new CCButton("WorldmapiconActor"+i, getAr());
		button.addUITouchListener(module);
		button.setZoom(zoom);	
		//关卡编号
		numAtlasRegion = ResourceManager
				.getAtlasRegion(SceneData.assetDir+CocoUIDef.number_num_03_png);
		// Ids below 10 are zero-padded: 7 becomes "07", while 12 stays "12".
		String str = stageId+"";
		if(stageId < 10){   //编号加0
			str = "0"+str;
		}
		stageNum = new CCLabelAtlas("WorldmapiconActor_stageNum"+i, str, numAtlasRegion, 1, 10);
		
		// One star shows only the middle image, two show left and right, and three show all of
		// them; any other count creates no star views.
		if (stars == 1) {
			//关卡星星
			starMidRegion = ResourceManager
					.getAtlasRegion(SceneData.assetDir+OtherImageDef.worldmapicon_stagestar01_png);
			starMid = new CCImageView("WorldmapiconActor_Star"+i, starMidRegion);
		} else if (stars == 2) {
			starLeftRegion = ResourceManager
					.getAtlasRegion(SceneData.assetDir+OtherImageDef.worldmapicon_stagestar03_png);		
			starLeft = new CCImageView("WorldmapiconActor_Star"+i, starLeftRegion);

			starRightRegion = ResourceManager
					.getAtlasRegion(SceneData.assetDir+OtherImageDef.worldmapicon_stagestar02_png);		
			starRight = new CCImageView("WorldmapiconActor_Star"+i, starRightRegion);
		} else if (stars == 3) {
			starMidRegion = ResourceManager
					.getAtlasRegion(SceneData.assetDir+OtherImageDef.worldmapicon_stagestar01_png);
			starMid = new CCImageView("WorldmapiconActor_Star"+i, starMidRegion);
			starLeftRegion = ResourceManager
					.getAtlasRegion(SceneData.assetDir+OtherImageDef.worldmapicon_stagestar03_png);			
			starLeft = new CCImageView("WorldmapiconActor_Star"+i, starLeftRegion);
			starRightRegion = ResourceManager
					.getAtlasRegion(SceneData.assetDir+OtherImageDef.worldmapicon_stagestar02_png);		
			starRight = new CCImageView("WorldmapiconActor_Star"+i, starRightRegion);
		}
		//关卡拥有者头像
		if (headButton != null) {
			headButton.addUITouchListener(module);
			headButton.setZoom(zoom);
			
			SL_selfeffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Property_00_p);
			SL_selfeffect.setPosition(button.getX(), button.getY());	
			SL_selfeffect.start();
		}
		
		// The label image is created only for ids 1001 to 1999, so paint draws nothing for a
		// type-6 stage outside that range.
		if (stageId > 1000 && stageId < 2000) {
			stageName = new CCImageView("WorldmapiconActor_challenge", ResourceManager.getAtlasRegion(SceneData.assetDir+OtherImageDef.worldmapicon_cmode_png));	
		}
		
		// The button is placed at the zoomed map position before the effects are started at that
		// point.
		button.setX(getX()*zoom);
		button.setY(getY()*zoom);	
		
		// Stage type 6 takes precedence over type 4, and both take precedence over the portal ids;
		// paint draws SL_effect under the same conditions, so paint must not run before
		// initialize.
		if(getActorData().getStageType() == 6){  //挑战模式特效
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Challenge_00_p);
			SL_effect.setPosition(button.getX(), button.getY());
			SL_effect.start();
		}else if(getActorData().getStageType() == 4){	//BOSS特效
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BossPoints_00_p);
			SL_effect.setPosition(button.getX(), button.getY());
			SL_effect.start();
		}else if(stageId == 3001){	//传送门特效
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
			SL_effect.setPosition(button.getX(), button.getY());
			SL_effect.start();
		}else if(stageId == 3002){	//传送门特效
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
			SL_effect.setPosition(button.getX(), button.getY());
			SL_effect.start();
		}else if(stageId == 3003){	//传送门特效
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
			SL_effect.setPosition(button.getX(), button.getY());
			SL_effect.start();
		}else if(stageId == 3004){	//传送门特效
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
			SL_effect.setPosition(button.getX(), button.getY());
			SL_effect.start();
		}
	}
	
	/**
	 * 判断是否为困难模式，如果为困难模式显示相应困难模式的关卡icon.
	 * @return 是否为困难模式
	 */
	public boolean isHard() {
		return isHard;
	}

	/**
	 * 判断此关卡是否已开启. 已开启,true. 否则false
	 * @return 此关卡是否已开启
	 */
	public boolean isOpen() {
		return open;
	}
	
	/**
	 * 判断是否显示此关卡.显示:true, 否则false
	 * @return 是否显示此关卡
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * The property particle is always added because initialize uses it whenever a head button
	 * exists.
	 */
	public void loadAssetManager() {
		ResourceManager
				.addTextureAtlas(SceneData.assetDir+CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(SceneData.assetDir+getActorData().getAtals());
		
		if(getActorData().getStageType() == 6){  //挑战模式特效
			ResourceManager.addParticle(ParticleDef.particle_SL_Challenge_00_p);
		}else if(getActorData().getStageType() == 4){	//BOSS特效
			ResourceManager.addParticle(ParticleDef.particle_SL_BossPoints_00_p);
		}else if(stageId == 3001){	//传送门特效
			ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
		}else if(stageId == 3002){	//传送门特效
			ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
		}else if(stageId == 3003){	//传送门特效
			ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
		}else if(stageId == 3004){	//传送门特效
			ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
		}
		ResourceManager.addParticle(ParticleDef.particle_SL_Property_00_p);
	}

	/**
	 * Only the stage button receives the event here; the head button is not passed it.
	 */
	public void onTouchEvent(MotionEvent event) {
		button.onTouchEvent(event);
	}

	/**
	 * The bounding-box flag is cleared while drawing and restored at the end, so other UI keeps
	 * its setting.
	 */
	public void paint(float px, float py) {
		boolean o = GameConfig.SHOW_COCOUI_BOUNDING;
		GameConfig.SHOW_COCOUI_BOUNDING = false;
		float rx = getX() * zoom - px;
		float ry = getY() * zoom - py;

		TextureAtlas.AtlasRegion ar = getAr();
		// Horizontal culling only: with a region width of 100 and zoom 1, rx = -80 is drawn (100 -
		// 80 > 0), while rx = -120 is hidden.
		if (visible && ar.getRegionWidth() * zoom + rx > 0
				&& rx < GameConfig.SW) {

			button.setVisible(true);
			button.replaceAtlasRegion(ar);
			button.setX(rx);
			button.setY(ry);
			button.paint();

			//传送门、挑战或者BOSS特效
			if(getActorData().getStageType() == 4 || getActorData().getStageType() == 6 || stageId == 3001 || stageId == 3002 || stageId == 3003 || stageId == 3004){
				// Effects are re-centred on the button each frame, e.g. a 60x40 button at (10, 20)
				// puts them at (40, 40).
				SL_effect.setPosition(button.getX()+button.getWidth()/2, button.getY()+button.getHeight()/2);
				ParticleUtil.update(SL_effect);
				ParticleUtil.draw(SL_effect);
			}
			
			// Stage type 5 and the portal ids show no label; type 6 shows the challenge image, and
			// every other type shows the number below the button.
			if(getActorData().getStageType() != 5 && stageId != 3001 && stageId != 3002 && stageId != 3003 && stageId != 3004){
				if(getActorData().getStageType() == 6){  //挑战模式
					if(stageName != null){ //居中显示
						stageName.setX((button.getWidth()-stageName.getWidth())/2+rx);
						stageName.setY(ry-(button.getHeight()-stageName.getHeight()+stageName.getAtlasRegion().getRegionHeight())/4);
						stageName.paint();
					}
				}else{  //关卡编号
					stageNum.setX((button.getWidth()-stageNum.getWidth())/2+rx);
					stageNum.setY(ry-(button.getHeight()-stageNum.getHeight()+numAtlasRegion.getRegionHeight())/2);
					stageNum.paint();
				}
			}
			// With a middle star, starScale becomes 1, so the side stars sit a full star width
			// out; with width 20 and zoom 1, the left star moves -20 + 5 = -15, against -10 with
			// two stars.
			float starScale = 2; //星星间距的参数
			// starY ends as the button height plus the last drawn star's height, and the head
			// button is stacked there.
			float starY = button.getHeight();
			if (starMid!= null) {
				starMid.setX((button.getWidth()-starMid.getWidth())/2 + rx);
				starMid.setY(button.getHeight() + ry- 2*zoom);
				starMid.paint();
				
				starScale = 1;	//如果有1颗星，则需要摆正中间
				starY = button.getHeight() + starMid.getHeight();
			}
			if (starLeft!= null) {
				starLeft.setX((button.getWidth()-starLeft.getWidth())/2 + rx -starLeft.getWidth()/starScale - 5 * (starScale-2) *zoom);
				starLeft.setY(button.getHeight() + ry- (10+2)*zoom);
				starLeft.paint();
				
				starY = button.getHeight() + starLeft.getHeight();
			}
			if (starRight!= null) {
				starRight.setX((button.getWidth()-starRight.getWidth())/2 + rx + starRight.getWidth()/starScale + 5 * (starScale-2) *zoom);
				starRight.setY(button.getHeight() + ry- (10+2)*zoom);
				starRight.paint();
				
				starY = button.getHeight() + starRight.getHeight();
			}
			
			if (headButton != null) {
				//关卡所有者头像特效
				SL_selfeffect.setPosition(button.getX()+button.getWidth()/2, starY+ry+button.getHeight()/2);
				ParticleUtil.update(SL_selfeffect);
				ParticleUtil.draw(SL_selfeffect);
				
				headButton.setVisible(true);
				headButton.setX((button.getWidth()-headButton.getWidth())/2 + rx);
				headButton.setY(starY + ry -10*zoom);
				headButton.paint();
			}

		} else {
			// When off screen or hidden, both buttons are marked invisible instead of being drawn.
			button.setVisible(false);

			if (headButton != null) {
				headButton.setVisible(false);
			}

		}
		GameConfig.SHOW_COCOUI_BOUNDING = o;
	}

	/**
	 * Unloads the same atlases and particle files that loadAssetManager added, chosen by the same
	 * checks.
	 */
	public void release() {
		ResourceManager.unload(SceneData.assetDir+getActorData().getAtals());
		ResourceManager.unload(SceneData.assetDir+CocoUIDef.cocoUI_numberTexture_atlas);
		
		if(getActorData().getStageType() == 6){  //挑战模式特效
			ResourceManager.unload(ParticleDef.particle_SL_Challenge_00_p);
		}else if(getActorData().getStageType() == 4){	//BOSS特效
			ResourceManager.unload(ParticleDef.particle_SL_BossPoints_00_p);
		}else if(stageId == 3001){	//传送门特效
			ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
		}else if(stageId == 3002){	//传送门特效
			ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
		}else if(stageId == 3003){	//传送门特效
			ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
		}else if(stageId == 3004){	//传送门特效
			ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
		}
		ResourceManager.unload(ParticleDef.particle_SL_Property_00_p);
	}

	/**
	 * 重置关卡编号
	 * @param num 关卡编号
	 */
	public void resetNum(int num) {
		if (num < 10) {
			stageNum.setNumber("0"+String.valueOf(num));
		} else {
			stageNum.setNumber(String.valueOf(num));
		}
	}
	
	/**
	 * 设置困难模式
	 * @param isHard 困难模式，true,否则false
	 */
	public void setHard(boolean isHard) {
		this.isHard = isHard;
	}

	/**
	 * initialize adds the touch listener, zoom and owner effect for this button, so this must be
	 * called before it.
	 */
	public void setHeadRegion(String uiName, TextureAtlas.AtlasRegion headRegion) {
		this.headRegion = headRegion;
		headButton = new CCButton(uiName, headRegion);		
	}

	/**
	 * 设置此关卡已开启.
	 * @param open 是否已开启
	 */
	public void setOpen(boolean open) {
		this.open = open;
	}

	/**
	 * A closed stage ignores the call and keeps its previous count, so setOpen(true) has to come
	 * first.
	 */
	public void setStars(int stars) {
		if (open) {//只有已开启的关卡才记录星数
			this.stars = stars;
		}
	}
	
	/**
	 * 设置是否显示此关卡. 显示此关卡:true, 否则false.
	 * @param visible 是否显示此关卡.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
