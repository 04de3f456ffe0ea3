package com.fentera.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentera.GameTest;
import com.fentera.util.libgdx.AudioUtil;
import org.junit.After;
import org.junit.Test;

/** The hub's slide-out menu, opened as the world map's menu button opens the hub. */
public class HubTest extends GameTest {

	@After
	public void soundOn() {
		GameData.setsound(true);
		GameData.setmusic(true);
	}

	@Test
	public void theSoundAndMusicSwitchesAreKeptOverASaveAndLoad() throws Exception {
		new WorldMapTest().firstStageOpenGuidesDone();
		soundOn();
		UI_xuanguan_da hub = ShopTest.reset(new UI_xuanguan_da());
		WorldMapTest.tap(hub.set);
		frames(20);
		// Each switch saves at once: a start that loads the save finds it off.
		ShopTest.tap(hub, "top_ui", "msound02");
		GameData.issound = true;
		GameData.getInstance().load();
		assertFalse(GameData.issound);
		assertTrue(AudioUtil.IsSoundDisabled);
		ShopTest.tap(hub, "top_ui", "mmusic02");
		GameData.ismusic = true;
		GameData.getInstance().load();
		assertFalse(GameData.ismusic);
		assertTrue(AudioUtil.IsMusicDisabled);
	}
}
