/*
 * Builds and runs the bag screen: init walks the fixed items id list, creates a UI_packageItem
 * cell for every id whose GameData count is above zero, and lays the cells out 20 per page in a
 * 4-wide grid. When there is more than one page it also adds one page button per page. Horizontal
 * swipes go to tuodong, whose x and page drive both paint's per-page offsets and setPage's button
 * highlighting. Touching a cell opens UI_package_dialog for the item id parsed back from the
 * cell's name, and setting the static update flag makes run rebuild everything on the next call.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_package extends com.fentera.GameEngine.Module{
	/**
	 * Holds only items with a count above zero, in the order of items; paint reads page i's cells
	 * at indexes i*20 to i*20+19.
	 */
	ArrayList<UI_packageItem> packageItemList=new ArrayList();
	/**
	 * Holds one dot button per page, named pageButtonStr plus the page index; it stays empty when
	 * everything fits on one page.
	 */
	ArrayList<CCButton> itemButtons = new ArrayList<CCButton>();
	/**
	 * Unscaled y of the top grid row; rows and page buttons are placed below it by multiples of
	 * the row step.
	 */
	private int itemWorldY=615;
	TextureAtlas.AtlasRegion backAtlasRegion;
	Component ui;
	/**
	 * Static so that other code can request a rebuild; run consumes it once and then clears it.
	 */
	public static boolean update=false;
	private Tuodong tuodong=new Tuodong();
	/**
	 * Names the page buttons and is also used to recognise and parse them in onUITouchEvent, so
	 * both uses depend on the same prefix.
	 */
	public static String pageButtonStr = "pageButton";
	private int curPage;
	private TextureAtlas.AtlasRegion pageButtonRegion;
	
	/**
	 * Ids in display order; an id is shown only if GameData reports a positive count, and each
	 * shown id needs a case in getAtlasRegionById or its cell gets a null icon.
	 */
	private int items[]={
		40,41,42,43,44,45,
		10,11,12,13,14,15,16,17,18,19,20,21,
		4,5,6,7,8,9,
		46
	};
	
	/**
	 * Maps an item id to its sell_ atlas region; an id without a case returns null.
	 */
	private TextureAtlas.AtlasRegion getAtlasRegionById(int id)
	{
		TextureAtlas.AtlasRegion atlasRegion=null;
		switch (id) {
		case 40:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_material_branch_png);
			break;
		case 41:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_material_hemp_png);
			break;
		case 42:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_material_chips_png);
			break;
		case 43:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_material_stones_png);
			break;
		case 44:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_material_iron_png);
			break;
		case 45:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_material_spar_png);
			break;

		case 4:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_01_png);
			break;
		case 5:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_02_png);
			break;
		case 6:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_03_png);
			break;
		case 7:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_04_png);
			break;
		case 8:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_05_png);
			break;
		case 9:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_seed_06_png);
			break;

		case 10:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece01_png);
			break;
		case 11:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece02_png);
			break;
		case 12:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece03_png);
			break;
		case 13:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece04_png);
			break;
		case 14:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece05_png);
			break;
		case 15:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece06_png);
			break;
		case 16:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece07_png);
			break;
		case 17:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece08_png);
			break;
		case 18:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece09_png);
			break;
		case 19:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece10_png);
			break;
		case 20:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece11_png);
			break;
		case 21:
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_piece12_png);
			break;
			
		case 46://神票
			atlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.sell_godticket01_png);
			break;
		}
		return atlasRegion;
	}
	/**
	 * Every id goes through the default branch, so this returns the same count that init tested
	 * against zero.
	 */
	private int getNumById(int id)
	{
		int num=0;
		switch (id) {
			default:
				num=GameData.getItemNum(id);
		}
		return num;
	}
	
	@Override
	public boolean initialize() {
		// ui is only created in loadAssetManager, so that method must have run before this call.
		ui.init();
		backAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.addUITouchListener(this);
		init();
		
		return false;
	}


	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);
		// Creates the layout component from the bag01 json; initialize, paint, onTouchEvent and
		// release all use ui.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_bag01_json));
		ui.loadAllTextureAtlas(false);
	
	}

	/**
	 * Lays out cells and page buttons from the current counts; it only appends, so a rebuild must
	 * clear both lists first, as updateUI does, or cells are duplicated.
	 */
	public void init()
	{
		float pageButtonHeight = 0;
		
		int count=0;
		for (int i = 0; i < items.length; i++) {
			float y = itemWorldY * GameConfig.f_zoomy;
			// count numbers the shown items from 1, so (count - 1) is the zero-based slot used for
			// row and column.
			if (GameData.getItemNum(items[i]) > 0) {
				count++;
				UI_packageItem uiItem= new UI_packageItem(items[i]);
				float x;
				UI_packageItem newItem = uiItem;
				// The row step is one cell height plus 10 scaled units; it stays 0 if no item is
				// shown.
				pageButtonHeight = uiItem.getHeight() + 10 * GameConfig.f_zoomy;
				// Example: the 23rd shown item has slot 22, and 22 % 20 = 2 gives row 0, column 2
				// on the page shifted right by SW.
				if (count > 20) {
					y = y - (count - 1) % 20 / 4 * pageButtonHeight;// 上下间隔
					
					// 左右间隔 x的起始位置 第二页加上SW
					x = (count - 1) % 4 * (newItem.getWidth() +
							30 * GameConfig.f_zoomx) + 30 * GameConfig.f_zoomx + GameConfig.SW;
				} else {
					// Example: the 7th shown item has slot 6, so it lands in row 6 / 4 = 1 and
					// column 6 % 4 = 2.
					y = y - (count - 1) / 4 * pageButtonHeight;
					x = (count - 1) % 4 * (newItem.getWidth() + 30 * GameConfig.f_zoomx)
							+ 30 * GameConfig.f_zoomx;
				}
				
				uiItem.initialize(this, x, y);
				uiItem.setIcon(getAtlasRegionById(items[i]));
				uiItem.setNum(getNumById(items[i]));
				packageItemList.add(uiItem);
			}
		}
		
		pageButtonRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_farm_dot_png);
		// Example: 25 shown items give 24 / 20 + 1 = 2 pages; with none shown, -1 / 20 truncates
		// to 0, which still gives 1 page.
		int pageCount = (count - 1) / 20 + 1;
		
		// fill buttons
		if (pageCount > 1) {
			for (int i = 0; i < pageCount; i++) {
				CCButton pageButton = new CCButton(pageButtonStr + i, pageButtonRegion);
				// The dots sit five row steps below the top row, under the 5 rows of a full page.
				float y = itemWorldY * GameConfig.f_zoomy - 5 * pageButtonHeight;
				// Centres the dots around SW / 2; with 2 pages, dot 0 starts one dot width left of
				// centre and dot 1 starts at the centre.
				pageButton.setX(GameConfig.SW / 2 - (pageCount / 2 - i)
						* pageButton.getWidth());
				pageButton.setY(y);
				pageButton.addUITouchListener(this);
				itemButtons.add(pageButton);
			}
		}
		
		int[] page = new int[pageCount];
		
		for(int i = 0; i < page.length; i++)
		{
			// Each entry equals the per-page step that paint adds to xoffset.
			page[i] = (int)(GameConfig.SW - 10 * GameConfig.f_zoom);
		}
		
		tuodong.init((int)(5 * GameConfig.f_zoom), page);
		
		// Highlights the first dot after every build or rebuild.
		setPage(0);
		
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {
		// The layout component sees every event first, which is how the back button reaches
		// onUITouchEvent.
		ui.onTouchEvent(event);
		
		if(event.getPointerCount() == 0)
		{
			// Action codes 0, 1 and 2 are routed to tuodong's onDown, onUP and onMove; on release,
			// the page tuodong settles on becomes the highlighted dot.
			if(event.getAction() == 0)
			{
				tuodong.onDown( (int)event.getX());
			}else if(event.getAction() == 1)
			{
				tuodong.onUP( (int)event.getX());
				
				setPage(tuodong.page);
			}else if(event.getAction() == 2)
			{
				tuodong.onMove((int)event.getX());
				
				// While dragging, each cell drops its pressed state once the pointer has moved far
				// enough from its down point, as checked in UI_packageItem.setPressing.
				for(int i = 0; i < packageItemList.size(); i++)
				{
					packageItemList.get(i).setPressing(false, event);
				}
			}
		}
        
        for(int i=0; i < packageItemList.size(); i++)
        {
        	packageItemList.get(i).onTouchEvent(event);
        }
        
        for(int i=0; i < itemButtons.size(); i++)
        {
        	itemButtons.get(i).onTouchEvent(event);
        }
        
	}
	
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		// The back button is checked first, then cell names starting with bg, then page dots.
		if (event.isUiACTION_UP(ui, "bag01_button_back")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.startWithUiACTION_UP(ui, "bg")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// A cell's name is bg plus its item id, so bg42 gives 42; the dialog receives the id
			// and the item's current count.
			int item = Integer.parseInt(ui.getName().substring("bg".length()));
			System.out.println("背包：item=="+item);
			GameManager.forbidModule(new UI_package_dialog(item,GameData.getItemNum(item)));
		}
		else if(event.startWithUiACTION_UP(ui, pageButtonStr))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// pageButton1 gives page 1; tuodong is moved straight to that page's stop in jiedian
			// before the highlight is updated.
			int page = Integer.parseInt(ui.getName().substring(pageButtonStr.length()));
			tuodong.page = page;
			tuodong.x = tuodong.jiedian[tuodong.page];
			
			setPage(tuodong.page);
		}
	}

	@Override
	public void paint() {
		
		// The background is offset by -30 scaled units on both axes and scaled by screen size over
		// region size plus 1, so an SW of 800 on a 100-pixel region gives a scale of 9, which is
		// 900 pixels wide and covers the screen edges.
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30
				* GameConfig.f_zoom, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		
		ui.paint();
		
		int xoffset=0;
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			
			// Page i's base x is tuodong's current x plus i times jiange plus the accumulated page
			// widths.
			int x=tuodong.x+tuodong.jiange*i+xoffset;
			for (int j = 0; j < 20; j++) {
				
				int index = i * 20 + j;
				if(index >= packageItemList.size())
				{
					break;
				}
				
				// init adds SW to the x of every cell after the first 20, and here i*SW is taken
				// off the page offset.
				int drawPlusNum=i*GameConfig.SW;
				
				packageItemList.get(index).paint(x-drawPlusNum, 0);
				
			}
			xoffset+=(int)(GameConfig.SW-10*GameConfig.f_zoom);
		}
		
		for(int i=0; i < itemButtons.size(); i++)
		{
			itemButtons.get(i).paint();
		}
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		
		// Unloads the same atlases and sounds that loadAssetManager queued.
		ResourceManager.unload(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	
	}

	@Override
	public void run() {
		tuodong.run();
		
		if(update)
		{
			updateUI();
			// The flag is cleared after the rebuild, so each request causes one updateUI.
			update=false;
		}
	}


	/**
	 * Clamps page to the dot range, then gives the chosen dot full opacity and the others half;
	 * with no dots, the loop does nothing.
	 */
	public void setPage(int page) {
		if (page < 0) {
			page = 0;
		} else if (page > itemButtons.size() - 1) {
			page = itemButtons.size() - 1;
		}
		curPage = page;
		
		for(int j=0; j < itemButtons.size(); j++)
		{
			if(j != page)
			{
				itemButtons.get(j).setAlpha(0.5f);
			}else
			{
				itemButtons.get(j).setAlpha(1f);
			}
		}
	}
	
	
	public void updateUI()
	{
		// Both lists are emptied first because init only appends.
		packageItemList.clear();
		itemButtons.clear();
		init();
	}
}
