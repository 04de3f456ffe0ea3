/*
 * Shows an info card for sprite `kind` together with its Spine animation. The card slides in from
 * the right, rests, then slides out to the left and closes. `index` is the state: 0 while sliding
 * in, 1 while resting, 2 while sliding out. `run` moves `x` by 25*f_zoom per call and keeps the
 * Spine skeleton anchored on the avatar component. Name textures are chosen from `kind`,
 * `isingame` and `pc`; the card's X is written into `ui` on every `run`.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.SpriteLibrary;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

public class UI_Game_tujian extends com.fentera.GameEngine.Module{
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component ui;
	public String name1="";
	public String name2="";
	/**
	 * `index` moves only forward, 0 to 1 to 2. Dismissal input is honoured only at 1.
	 */
	int index = 0;
	float x = 0;
	int kind = -1;
	private TextureAtlas.AtlasRegion ar_name1;
	private TextureAtlas.AtlasRegion ar_name2;
	private SpineUtil spine;
	boolean isingame;
	int pc;
	public UI_Game_tujian(int kind,boolean isingame,int pc){
		this.kind = kind;
		this.isingame = isingame;
		this.pc=pc;
		index = 0;
		// Start position: with SW 1280 and zoom 1, the card begins at x 1200, mostly off screen.
		x = GameConfig.SW-80*GameConfig.f_zoom;
		// Example: `isingame` true, kind 3 with isEnemy(3)==0, pc 2 gives "w1ite3_2" here and
		// "w3ite3_2" for `name2`. When isEnemy is non-zero the "_pc" suffix is dropped.
		this.name1="w"+(isingame?"1":"2")+"ite"+kind+((SpriteLibrary.isEnemy(kind)==0?"_"+pc:""));
		this.name2 = "w3ite"+kind+(SpriteLibrary.isEnemy(kind)==0?"_"+pc:"");
	}
	
	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.addTexture("texture/illutext/"+name1+".png");
		ResourceManager.addTexture("texture/illutext/"+name2+".png");
		SpineData.load(SpriteLibrary.GetSpriteJson(kind, pc));
		if(isingame){
			ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_enemyinfo_json));
		}else{
			ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_illustrations02_json));
		}
	    ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		spine = new SpineUtil();
		// Animation choice: "std1" with `pc` when isEnemy returns 0. Otherwise `pc` is replaced by
		// -1, and kinds 7 and 8 play "std" while all other kinds play "walk".
		if(SpriteLibrary.isEnemy(kind)==0){
			spine.init(SpriteLibrary.GetSpriteJson(kind, pc), "std1");
		}else{
			if(kind!=8&&kind!=7){
				spine.init(SpriteLibrary.GetSpriteJson(kind, -1), "walk");
			}else{
				spine.init(SpriteLibrary.GetSpriteJson(kind, -1), "std");
			}
		}
		ui.init();	
		ui.addUITouchListener(this);
		// Places the card at its start position before the first `paint`, since `run` has not yet
		// moved it.
		ui.setWorldXY(x, 0);
		this.backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		Texture t1 = ResourceManager.getTexture("texture/illutext/"+this.name1+".png");
		Texture t2 = ResourceManager.getTexture("texture/illutext/"+this.name2+".png");
		ar_name1 = new TextureAtlas.AtlasRegion(t1, 0, 0,t1.getWidth(), t1.getHeight());
		ar_name2 = new TextureAtlas.AtlasRegion(t2, 0, 0,t2.getWidth(), t2.getHeight());
		// Component names differ between the in-game and the standalone layout, so each lookup
		// picks its name by `isingame`.
		CCImageView camera = ((CCImageView)ui.getComponent(isingame?"einfo01":"infoname"));
		camera.setAtlasRegion(ar_name1,1.0f);
		camera = ((CCImageView)ui.getComponent(isingame?"einfo02":"infobar"));
		camera.setAtlasRegion(ar_name2,1.0f);
		return false;
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30* GameConfig.f_zoom,-30* GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1,
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);
		ui.paint();
		spine.draw();
	}

	@Override
	public void run() {
		// Example: from 1200 at 25 per call, x reaches 0 after 48 calls. It is then clamped to 0
		// and the card rests.
		if(index == 0){
			x -= 25 * GameConfig.f_zoom;
			if(x<=0){
				x=0;
				index = 1;
			}
		}else if(index == 2){
			x -= 25 * GameConfig.f_zoom;
			// Exits once the card has travelled as far left as it started right; from 0 that is
			// another 48 calls to reach -1200.
			if(x<= -(GameConfig.SW-80*GameConfig.f_zoom)){
				GameManager.ChangeModule(null);
			}
		}
		// Runs in every state, including rest, so the Spine position always follows the card.
		ui.setWorldXY(x, 0);
		Component tech = ui.getComponent(isingame?"avatar":"illuavatar");
		// The skeleton is anchored at the avatar's horizontal centre and its y, drawn at 1.2
		// scale.
		float x0 = tech.getX()+tech.getWidth()/2;
		float y0 = tech.getY();
		spine.update(x0, y0, 1.2f, 1.2f, 0, false,false,null);
	}

	@Override
	public void release() {		
		SpineData.unload(SpriteLibrary.GetSpriteJson(kind, pc));
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		ResourceManager.unload("texture/illutext/"+this.name1+".png");
		ResourceManager.unload("texture/illutext/"+this.name2+".png");
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == 4) {
			// Input during the slide-in, or repeated input, does not restart or speed up the exit.
			if(index == 1){
				index = 2;
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		// Handled before `ui.onTouchEvent`, so any action-1 touch starts the exit whether or not a
		// component takes it.
		if(index == 1&&e.getAction() == 1){
			index = 2;
		}
		ui.onTouchEvent(e);
	}

	@Override
	public void onUITouchEvent(Component ui0, MotionEvent e) {
	}

}
