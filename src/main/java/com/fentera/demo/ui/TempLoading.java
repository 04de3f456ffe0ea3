/*
 * Loading screen that draws "load" with zero to three cycling dots over a blue box. Once the
 * shared clock moves past its start time, it switches GameManager to null and then to the module
 * given to the constructor.
 */
package com.fentera.demo.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

public class TempLoading extends Module {
	float startTime = 0;
	Module _nextModule;

	public TempLoading(Module nextModule) {
		_nextModule = nextModule;
	}

	@Override
	public boolean initialize() {

		startTime = GameConfig.nowTime;
		return false;
	}

	@Override
	public void paint() {
		String str = "load";
		// Half-width is measured with all four dots, so the text's left edge stays fixed while the
		// dots grow.
		float len = FontUtil.getBounds(str + "....", false).width / 2;

		// The cast happens before the modulo, so 5.7 seconds elapsed gives 5 % 4 = 1 dot.
		int point = (int) (GameConfig.nowTime - startTime) % 4;
		for (int i = 0; i < point; i++) {
			str += ".";
		}

		// The box starts 50 left of the text and spans 100 high from SH/2 - 50, so it is
		// vertically centred on the text baseline.
		DrawUtil.drawRect(GameConfig.SW / 2 - len - 50, GameConfig.SH / 2 - 50, 200, 100, Color.BLUE, ShapeRenderer.ShapeType.Filled);
		FontUtil.draw(str, GameConfig.SW / 2 - len, GameConfig.SH / 2, Color.RED, 1f, false);
	}

	@Override
	public void run() {
		if (GameConfig.nowTime - startTime > 0.0f) {
			GameManager.ChangeModule(null);
			GameManager.ChangeModule(_nextModule);
		}

	}

}
