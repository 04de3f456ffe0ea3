/*
 * Builds and draws one inventory entry as a touchable button whose image is picked by a vegetable
 * type code and a quality tier. The tier comes from how many of three skill slots in the entry's
 * property row are filled, where -1 marks an empty slot. initialize must run before any paint,
 * since it creates the button, the shadow, the clock and the four star images. The paint variants
 * then place, fade and scale the button in world coordinates around a given point. The static
 * player table is shared by every instance and is replaced on each initialize call.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;

public class Vegetable {
	public static final String vegButtonStr = "vegButton";
	/**
	 * NORMAL to PURPLE are the quality codes -1 to -4. VEGETABLE is 1, the same index that
	 * getVegAndQuality reads the type code from. SKILL1 to SKILL3 are the indices 5, 7 and 9 of
	 * the three skill slots in a property row.
	 */
	static final int NORMAL = -1, GREEN = -2, BLUE = -3, PURPLE = -4, VEGETABLE = 1, SKILL1 = 5, SKILL2 = 7, SKILL3 = 9;
	public CCImageView[] imgStar;
	public CCImageView imgClock;
	public CCImageView imgShadow;
	public CCButton vegButton;
	/**
	 * Row of the player table for this entry; it holds the type code and the skill slots used for
	 * quality.
	 */
	int[] props;
	int id;
	/**
	 * Static, so the last initialize call on any instance decides which table every instance reads
	 * from.
	 */
	static int[][] player;
	TextureAtlas.AtlasRegion vegAtlasRegion;
	/**
	 * Unscaled button width captured at initialize; the paint methods use it to center the scaled
	 * button on x.
	 */
	float width;

	public float getWidth()
	{
		return width;
	}
	
	/**
	 * Reads rows from GameData.player_beibao. With a negative id, props and vegAtlasRegion are
	 * left as they were, so the button is built from whatever region vegAtlasRegion already holds,
	 * for example one passed to setAtlasRegion beforehand.
	 */
	public void initialize(Module p, int id) {
		this.id = id;
		player = GameData.player_beibao;
		if (id >= 0)
		{
			props = player[id];
		}
		TextureAtlas.AtlasRegion region = ResourceManager
				.getAtlasRegion(CocoUIDef.character_cshadow_png);
		imgShadow = new CCImageView("vegShadow", region);
		TextureAtlas.AtlasRegion region3 = ResourceManager
				.getAtlasRegion(CocoUIDef.character_clock_png);
		imgClock = new CCImageView("vegclock", region3);
		imgStar = new CCImageView[4];
		// Star images 1stars to 4stars land at indices 0 to 3, which is the index that paint(x, y,
		// scale) derives from the quality -1 to -4.
		for (int i = 0; i < 4; i++) {
			TextureAtlas.AtlasRegion region2 = ResourceManager
					.getAtlasRegion("cocoUI/character/" + (i + 1)
							+ "stars.png");
			imgStar[i] = new CCImageView("vegStar" + (i + 1), region2);
		}
		if (id >= 0)
		{
			// getVegAndQuality returns an int array, so this resolves to the instance lookup
			// getVeg(int[]), not the static getVeg(int) that takes a row index.
			vegAtlasRegion = getVeg(getVegAndQuality(props));
		}
		// Button name is vegButton followed by the id, for example vegButton3 for id 3.
		vegButton = new CCButton(vegButtonStr + id, vegAtlasRegion);
		vegButton.addUITouchListener(p);
		// Read right after construction, before any paint sets a scale, so it is the unscaled
		// width.
		width = vegButton.getWidth();
	}	
	/**
	 * Same steps as the other initialize, but with a caller-supplied table that also replaces the
	 * static player for all instances. props is always read here, so id must be a valid row index.
	 */
	public void initialize(Module p, int id, int[][] pla) {
		this.id = id;
		player = pla;
		props = player[id];
		TextureAtlas.AtlasRegion region = ResourceManager
				.getAtlasRegion(CocoUIDef.character_cshadow_png);
		imgShadow = new CCImageView("vegShadow", region);
		TextureAtlas.AtlasRegion region3 = ResourceManager
				.getAtlasRegion(CocoUIDef.character_clock_png);
		imgClock = new CCImageView("vegclock", region3);
		imgStar = new CCImageView[4];
		for (int i = 0; i < 4; i++) {
			TextureAtlas.AtlasRegion region2 = ResourceManager
					.getAtlasRegion("cocoUI/character/" + (i + 1)
							+ "stars.png");
			imgStar[i] = new CCImageView("vegStar" + (i + 1), region2);
		}
		vegAtlasRegion = getVeg(getVegAndQuality(props));
		vegButton = new CCButton(vegButtonStr + id, vegAtlasRegion);
		vegButton.addUITouchListener(p);
		width = vegButton.getWidth();
	}
	/**
	 * Touches go only to the button, which reports to the module registered in initialize.
	 */
	public void onTouchEvent(MotionEvent event) {
		vegButton.onTouchEvent(event);
	}

	/**
	 * Fades and shrinks the button the further x is from the screen center. f is the horizontal
	 * distance from SW / 2, capped at 400, and both alpha and scale are 1 - f / f_zoom * 0.002.
	 * With f_zoom 1 and f 250 that gives 0.5; at the cap it gives 0.2.
	 */
	public void paint(float x, float y) {// x,y为世界坐标系下坐标
		if (vegButton != null) {
			// x is cast to int before taking the distance, so any fraction is dropped.
			int f = Math.abs(GameConfig.SW / 2 - (int) x);
			if (f > 400) {
				f = 400;
			}
			vegButton.setAlpha(1 - (float) f / (float) GameConfig.f_zoom
					* 0.002f);
			float scale = 1 - (float) f / (float) GameConfig.f_zoom * 0.002f;
			vegButton.setScaleX(scale);
			vegButton.setScaleY(scale);
			// The x offset uses width / 2 * (1 - f * 0.002) without dividing by f_zoom; when
			// f_zoom is 1 this equals width / 2 * scale, which keeps the scaled button centered on
			// x.
			vegButton
					.setWorldXY(
							x - getWidth() / 2
									* (1 - (float) f * 0.002f), y);
			vegButton.paint();
		}
	}

	/**
	 * Draws the shadow, the button, the star badge for the quality and, for an entry whose
	 * GameData.player_vegs value is 0, the clock. Each is drawn in turn over the previous one.
	 * props must be set and id must be a valid index into GameData.player_vegs.
	 */
	public void paint(float x, float y, float scale) {
		if (vegButton != null) {
			imgShadow.setWorldXY(x - imgShadow.getWidth() / 2, y);
			imgShadow.paint();

			// Maps quality -1, -2, -3, -4 to star index 0, 1, 2, 3. getQuality returns only those
			// four values, so the index stays in range.
			int type = 0;
			if (getQuality(props) == -1) {
				type = 0;
			}
			if (getQuality(props) == -2) {
				type = 1;
			}
			if (getQuality(props) == -3) {
				type = 2;
			}
			if (getQuality(props) == -4) {
				type = 3;
			}
			// A value of 0 halves the alpha of the button and the star, and the clock is drawn
			// further down.
			if (GameData.player_vegs[id] == 0) {
				vegButton.setAlpha(0.5f);
				imgStar[type].setAlpha(0.5f);
			} else {
				vegButton.setAlpha(1.0f);
				imgStar[type].setAlpha(1.0f);
			}
			vegButton.setScaleX(scale);
			vegButton.setScaleY(scale);
			// Shifting left by half the scaled width keeps the button centered on x; at scale 0.8
			// and width 100 it starts at x - 40.
			vegButton.setWorldXY(x - getWidth() / 2 * scale, y);
			
			vegButton.paint();

			// The star is centered on x, and its y is lowered from y by its own height.
			imgStar[type].setWorldXY(x - imgStar[type].getWidth() / 2, y
					- imgStar[type].getHeight());
			imgStar[type].paint();
			if (GameData.player_vegs[id] == 0) {
				imgClock.setWorldXY(x - imgClock.getWidth() / 2, y);
				imgClock.paint();
			}
		}
	}

	/**
	 * The width parameter hides the field of the same name and acts as the base scale here: alpha
	 * and scale are width - f * 0.002, with f as in paint(x, y). For example, width 1.0 and f 250
	 * give 0.5. getWidth() still returns the stored button width used for the offset.
	 */
	public void paint(float x, float y, float width, int height) {// x,y为世界坐标系下坐标

		if (vegButton != null) {
			int f = Math.abs(GameConfig.SW / 2 - (int) x);
			if (f > 400) {
				f = 400;
			}
			vegButton.setAlpha(width - f * 0.002f);
			float scale = width - f * 0.002f;
			vegButton.setScaleX(scale);
			vegButton.setScaleY(scale);
			vegButton.setWorldXY(
					x - getWidth() / 2 * (width - f * 0.002f), y);
			vegButton.paint();
		}
	}

	/**
	 * Only stores the region. A button that already exists keeps its image; the region is used
	 * when initialize runs with a negative id.
	 */
	public void setAtlasRegion(TextureAtlas.AtlasRegion region) {
		vegAtlasRegion = region;
	}

	public int[] getProps() {
		return props;
	}

	/**
	 * Replaces the row that paint(x, y, scale) reads the quality from. The button image chosen at
	 * initialize stays as it is.
	 */
	public void setProps(int[] props) {
		this.props = props;
	}

	public int getId() {
		return id;
	}

	/**
	 * Changes the index used for GameData.player_vegs in paint. The button name built at
	 * initialize keeps the old id.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * i is a row index into GameData.player_beibao, not a type code. The row is reduced to a type
	 * code and quality pair and looked up in the static two-argument getVeg. The first call's
	 * result is discarded, and the returned region comes from the second call.
	 */
	public static TextureAtlas.AtlasRegion getVeg(int i) {
		int vegAndQuality[] = getVegAndQuality(GameData.player_beibao[i]);

		getVeg(vegAndQuality[0], vegAndQuality[1]);
		return getVeg(vegAndQuality[0], vegAndQuality[1]);
	}

	/**
	 * Returns the pair {type code, quality}. Only the four fill patterns below are recognised: all
	 * three slots set, the first two set, the first one set, or none set, where set means greater
	 * than -1. Any other pattern, such as SKILL1 empty but SKILL2 set, leaves a[1] at 0, which
	 * matches no quality, so the getVeg lookups return null. Example: slots 3, -1, -1 give GREEN
	 * (-2).
	 */
	public static int[] getVegAndQuality(int[] props) {
		int a[] = new int[2];

		// The type code sits at props[1], the index named VEGETABLE.
		a[0] = props[1];

		if (props[SKILL1] > -1 && props[SKILL2] > -1 && props[SKILL3] > -1) {
			a[1] = PURPLE;
		} else if (props[SKILL1] > -1 && props[SKILL2] > -1
				&& props[SKILL3] == -1) {
			a[1] = BLUE;
		} else if (props[SKILL1] > -1 && props[SKILL2] == -1
				&& props[SKILL3] == -1) {
			a[1] = GREEN;
		} else if (props[SKILL1] == -1 && props[SKILL2] == -1
				&& props[SKILL3] == -1) {
			a[1] = NORMAL;
		}

		return a;
	}

	/**
	 * Same table as the static getVeg(int, int), taking the pair from getVegAndQuality. Type codes
	 * 1000 to 1011 each map quality -1, -2, -3, -4 to their _01 to _04 atlas image.
	 */
	public TextureAtlas.AtlasRegion getVeg(int a[]) {

		TextureAtlas.AtlasRegion reg = null;
		int vegs = a[0];
		int quality = a[1];

		switch (vegs) {
		case 1000:
			// tomato
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_tomato_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_tomato_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_tomato_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_tomato_04_png);
			}
			break;

		case 1001:
			// Onions
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Onions_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Onions_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Onions_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Onions_04_png);
			}
			break;

		case 1002:
			// potatoes
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_potatoes_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_potatoes_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_potatoes_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_potatoes_04_png);
			}
			break;

		case 1003:
			// peas
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_peas_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_peas_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_peas_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_peas_04_png);
			}
			break;

		case 1004:
			// radish
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_radish_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_radish_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_radish_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_radish_04_png);
			}
			break;
		case 1005:
			// mushroom
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_mushroom_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_mushroom_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_mushroom_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_mushroom_04_png);
			}
			break;
		case 1006:
			// cauliflower
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_cauliflower_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_cauliflower_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_cauliflower_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_cauliflower_04_png);
			}
			break;

		case 1007:
			// chili
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_chili_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_chili_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_chili_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_chili_04_png);
			}
			break;

		case 1008:
			// Eggplant
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Eggplant_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Eggplant_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Eggplant_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Eggplant_04_png);
			}
			break;

		case 1009:
			// enoki
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_enoki_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_enoki_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_enoki_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_enoki_04_png);
			}
			break;

		case 1010:
			// melon
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_melon_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_melon_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_melon_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_melon_04_png);
			}
			break;

		case 1011:
			// QingCai
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_NPC_QingCai_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_NPC_QingCai_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_NPC_QingCai_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_NPC_QingCai_04_png);
			}
			break;

		// Unknown type codes fall through here, and null is returned.
		default:
			break;
		}

		return reg;
	}
	/**
	 * Uses the same slot tests as getVegAndQuality, but any unmatched pattern yields NORMAL (-1)
	 * instead of 0. For example, slots -1, 2, -1 give -1, so the star index in paint is still
	 * resolved.
	 */
	public static int getQuality(int[] props){
		int quality = -1;
		if (props[SKILL1] > -1 && props[SKILL2] > -1 && props[SKILL3] > -1) {
			quality = PURPLE;
		} else if (props[SKILL1] > -1 && props[SKILL2] > -1
			&& props[SKILL3] == -1) {
			quality = BLUE;
		} else if (props[SKILL1] > -1 && props[SKILL2] == -1
				&& props[SKILL3] == -1) {
			quality = GREEN;
		}
		return quality;
	}
	/**
	 * Static form of the same lookup. It returns null for a type code outside 1000 to 1011 or a
	 * quality outside -1 to -4.
	 */
	public static TextureAtlas.AtlasRegion getVeg(int vegs, int quality) {

		TextureAtlas.AtlasRegion reg = null;

		switch (vegs) {
		case 1000:
			// tomato
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_tomato_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_tomato_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_tomato_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_tomato_04_png);
			}
			break;

		case 1001:
			// Onions
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Onions_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Onions_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Onions_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Onions_04_png);
			}
			break;

		case 1002:
			// potatoes
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_potatoes_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_potatoes_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_potatoes_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_potatoes_04_png);
			}
			break;

		case 1003:
			// peas
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_peas_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_peas_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_peas_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_peas_04_png);
			}
			break;

		case 1004:
			// radish
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_radish_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_radish_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_radish_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_radish_04_png);
			}
			break;
		case 1005:
			// mushroom
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_mushroom_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_mushroom_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_mushroom_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_mushroom_04_png);
			}
			break;
		case 1006:
			// cauliflower
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_cauliflower_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_cauliflower_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_cauliflower_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_cauliflower_04_png);
			}
			break;

		case 1007:
			// chili
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_chili_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_chili_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_chili_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_chili_04_png);
			}
			break;

		case 1008:
			// Eggplant
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Eggplant_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Eggplant_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Eggplant_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_Eggplant_04_png);
			}
			break;

		case 1009:
			// enoki
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_enoki_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_enoki_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_enoki_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_enoki_04_png);
			}
			break;

		case 1010:
			// melon
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_melon_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_melon_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_melon_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_melon_04_png);
			}
			break;

		case 1011:
			// QingCai
			if (quality == NORMAL) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_NPC_QingCai_01_png);
			} else if (quality == GREEN) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_NPC_QingCai_02_png);
			} else if (quality == BLUE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_NPC_QingCai_03_png);
			} else if (quality == PURPLE) {
				reg = ResourceManager
						.getAtlasRegion(CocoUIDef.character_NPC_QingCai_04_png);
			}
			break;

		default:
			break;
		}

		return reg;
	}



}
