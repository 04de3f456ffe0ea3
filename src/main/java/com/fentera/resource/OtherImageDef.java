/*
 * Holds the asset paths of images kept outside the layouts as string constants, one per PNG or
 * texture atlas under otherImage. Each name joins the folder and file name with underscores and
 * ends in _png or _atlas, and an atlas for a folder is named folder plus Texture_atlas. Every
 * value is a literal in a static final field, so Java copies it into each class that reads it at
 * compile time, and changing a path means recompiling those readers as well.
 */
package com.fentera.resource;

/**
 * Paths of the images outside the layouts ("otherImage/<folder>/<image>.png") and of
 * their atlases ("otherImage/<folder>Texture.atlas").
 */
public class OtherImageDef {
	/**
	 * The only GameBg02 image here; its atlas constant, GameBg02Texture_atlas, comes further down
	 * rather than beside it.
	 */
	public static final String GameBg02_towerset_png = "otherImage/GameBg02/towerset.png";
	/**
	 * The atlas for the GameBg folder, while the PNG constants that follow name single files in
	 * that same folder.
	 */
	public static final String GameBgTexture_atlas = "otherImage/GameBgTexture.atlas";
	/**
	 * Five paths that differ only in the last digit, 1 through 5, so they can be kept in order by
	 * that suffix.
	 */
	public static final String GameBg_ball_fire_1_1_png = "otherImage/GameBg/ball_fire_1_1.png";
	public static final String GameBg_ball_fire_1_2_png = "otherImage/GameBg/ball_fire_1_2.png";
	public static final String GameBg_ball_fire_1_3_png = "otherImage/GameBg/ball_fire_1_3.png";
	public static final String GameBg_ball_fire_1_4_png = "otherImage/GameBg/ball_fire_1_4.png";
	public static final String GameBg_ball_fire_1_5_png = "otherImage/GameBg/ball_fire_1_5.png";
	/**
	 * Folders dg0 to dg3 each have a plain image and an _0 variant, listed with the variant first.
	 */
	public static final String GameBg_dg0_0_png = "otherImage/GameBg/dg0_0.png";
	public static final String GameBg_dg0_png = "otherImage/GameBg/dg0.png";
	public static final String GameBg_dg1_0_png = "otherImage/GameBg/dg1_0.png";
	public static final String GameBg_dg1_png = "otherImage/GameBg/dg1.png";
	public static final String GameBg_dg2_0_png = "otherImage/GameBg/dg2_0.png";
	public static final String GameBg_dg2_png = "otherImage/GameBg/dg2.png";
	public static final String GameBg_dg3_0_png = "otherImage/GameBg/dg3_0.png";
	public static final String GameBg_dg3_png = "otherImage/GameBg/dg3.png";
	public static final String GameBg_paoxian_png = "otherImage/GameBg/paoxian.png";
	public static final String GameBg_target_png = "otherImage/GameBg/target.png";
	/**
	 * Four zhalan sets, 1 to 4, each with images 1 to 3, so any added set should follow the
	 * zhalanN_M pattern to match.
	 */
	public static final String GameBg_zhalan1_1_png = "otherImage/GameBg/zhalan1_1.png";
	public static final String GameBg_zhalan1_2_png = "otherImage/GameBg/zhalan1_2.png";
	public static final String GameBg_zhalan1_3_png = "otherImage/GameBg/zhalan1_3.png";
	public static final String GameBg_zhalan2_1_png = "otherImage/GameBg/zhalan2_1.png";
	public static final String GameBg_zhalan2_2_png = "otherImage/GameBg/zhalan2_2.png";
	public static final String GameBg_zhalan2_3_png = "otherImage/GameBg/zhalan2_3.png";
	public static final String GameBg_zhalan3_1_png = "otherImage/GameBg/zhalan3_1.png";
	public static final String GameBg_zhalan3_2_png = "otherImage/GameBg/zhalan3_2.png";
	public static final String GameBg_zhalan3_3_png = "otherImage/GameBg/zhalan3_3.png";
	public static final String GameBg_zhalan4_1_png = "otherImage/GameBg/zhalan4_1.png";
	public static final String GameBg_zhalan4_2_png = "otherImage/GameBg/zhalan4_2.png";
	public static final String GameBg_zhalan4_3_png = "otherImage/GameBg/zhalan4_3.png";
	/**
	 * These atlases sit straight under otherImage, and the capital U in PC_Un_12 is kept as in the
	 * path, since lookups on case-sensitive file systems need the exact case.
	 */
	public static final String PC_Un_12Texture_atlas = "otherImage/PC_Un_12Texture.atlas";
	public static final String PC_un_10Texture_atlas = "otherImage/PC_un_10Texture.atlas";
	public static final String PC_un_11Texture_atlas = "otherImage/PC_un_11Texture.atlas";
	/**
	 * The help atlas, followed by the four single images from the same help folder.
	 */
	public static final String helpTexture_atlas = "otherImage/helpTexture.atlas";
	public static final String help_black_bg01_png = "otherImage/help/black_bg01.png";
	public static final String help_cover_button01_png = "otherImage/help/cover_button01.png";
	public static final String help_gamebg_02_png = "otherImage/help/gamebg_02.png";
	public static final String help_help_bg01_png = "otherImage/help/help_bg01.png";
	/**
	 * Map icons; stagestar01 to 03 are numbered from one, and head in the same folder appears at
	 * the end of the list.
	 */
	public static final String worldmapicon_cmode_png = "otherImage/worldmapicon/cmode.png";
	public static final String worldmapicon_stagestar01_png = "otherImage/worldmapicon/stagestar01.png";
	public static final String worldmapicon_stagestar02_png = "otherImage/worldmapicon/stagestar02.png";
	public static final String worldmapicon_stagestar03_png = "otherImage/worldmapicon/stagestar03.png";
	public static final String GameBg02Texture_atlas = "otherImage/GameBg02Texture.atlas";
	/**
	 * Three numbered digit images plus combonum, all in the GameBg folder like the other entries
	 * from here to the end.
	 */
	public static final String GameBg_num01_png = "otherImage/GameBg/num01.png";
	public static final String GameBg_num02_png = "otherImage/GameBg/num02.png";
	public static final String GameBg_num03_png = "otherImage/GameBg/num03.png";
	public static final String GameBg_combonum_png = "otherImage/GameBg/combonum.png";
	public static final String GameBg_SL_YiL_00_png = "otherImage/GameBg/SL_YiL_00.png";
	public static final String GameBg_cd_png = "otherImage/GameBg/cd.png";
	public static final String GameBg_cd2_png = "otherImage/GameBg/cd2.png";
	public static final String GameBg_item_bg_png = "otherImage/GameBg/item_bg.png";
	public static final String GameBg_moneydiamond_01_png = "otherImage/GameBg/moneydiamond_01.png";
	/**
	 * Money icons numbered 1 to 4, with the diamond image kept under its own name above.
	 */
	public static final String GameBg_moneyicon_1_png = "otherImage/GameBg/moneyicon_1.png";
	public static final String GameBg_moneyicon_2_png = "otherImage/GameBg/moneyicon_2.png";
	public static final String GameBg_moneyicon_3_png = "otherImage/GameBg/moneyicon_3.png";
	public static final String GameBg_moneyicon_4_png = "otherImage/GameBg/moneyicon_4.png";
	public static final String GameBg_pet_png = "otherImage/GameBg/pet.png";
	public static final String GameBg_pet2_png = "otherImage/GameBg/pet2.png";
	public static final String GameBg_shadow_png = "otherImage/GameBg/shadow.png";
	public static final String GameBg_daoju_png = "otherImage/GameBg/daoju.png";
	public static final String GameBg_fever_png = "otherImage/GameBg/fever.png";
	public static final String worldmapicon_head_png = "otherImage/worldmapicon/head.png";
}
