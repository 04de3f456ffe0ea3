/*
 * Checks how ResourceManager maps an image path to a region of the loaded number atlas, which is
 * loaded first and unloaded at the end.
 */
package com.fentera.util.libgdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.fentera.GameTest;
import com.fentera.resource.CocoUIDef;
import org.junit.Test;

public class ResourceManagerTest extends GameTest {

	/**
	 * "cocoUI/number/num_04_02.png" is region "num_04", index 2, of cocoUI/numberTexture.atlas: the
	 * folder names the atlas and a trailing number is the region's index.
	 */
	@Test
	public void pathNamesAtlasRegionAndIndex() {
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		// getAtlasRegion reads from the loaded atlas, so the queued load has to finish first.
		ResourceManager.waitLoadFinsh();
		TextureAtlas atlas = ResourceManager.getTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);

		TextureAtlas.AtlasRegion indexed = ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_02_png);
		assertSame(atlas.findRegion("num_04", 2), indexed);
		assertEquals(2, indexed.index);
		// A path with a single number also ends in an index: num_03 resolves to region num, index
		// 3.
		assertSame(atlas.findRegion("num", 3), ResourceManager.getAtlasRegion(CocoUIDef.number_num_03_png));
		// A region the atlas lacks must throw GdxRuntimeException; reaching the AssertionError
		// fails the test.
		try {
			ResourceManager.getAtlasRegion("cocoUI/number/none.png");
			throw new AssertionError("a region the atlas lacks is an error");
		} catch (GdxRuntimeException expected) {
		}
		// Unloads the atlas so it does not stay loaded in the shared manager for later tests.
		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
	}
}
