/*
 * Loading screen that starts looping music, records the start time on the shared clock and sets
 * B_state to 2 in initialize, and also initializes an optional UI component that paint then draws.
 * run sets B_state to 4 once GameConfig.nowTime has moved past that start time.
 */
package com.fentera.demo.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Loading;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.ui.Component;

public class GameLoading extends Loading {
	protected float startTime = 0;
	protected String loadMusic = GameConfig.defalutLoadMusic; //加载界面背景音乐
	protected String loadUI = GameConfig.defalutLoadUI;

	protected Component ui;

	public GameLoading() {

	}

	public GameLoading(Component loadUI) {
		ui = loadUI;
	}

	public String getLoadMusic() {
		return loadMusic;
	}

	public String getLoadUI() {
		return loadUI;
	}

	@Override
	public byte getLoadingState() {
		return B_state;
	}

	@Override
	public boolean initialize() {

		AudioUtil.PlayMusic(getLoadMusic(), true);
		startTime = GameConfig.nowTime;
		B_state = 2;
		if (ui != null) {
			ui.init();
		}
		return false;
	}

	@Override
	public void paint() {
		if (ui != null) {
			ui.paint();
		}
	}

	@Override
	public void release() {

	}

	@Override
	public void run() {
		// Any positive elapsed time passes this test, so the switch happens on the first run after
		// the clock advances past startTime.
		if (GameConfig.nowTime - startTime > 0.0f) {
			B_state = 4;
		}

	}

	public void setLoadMusic(String LoadMusic) {
		this.loadMusic = LoadMusic;
	}

	public void setLoadUI(String LoadUI) {
		this.loadUI = LoadUI;
	}

	public void setUI(Component loadUI) {
		ui = loadUI;

	}

}
