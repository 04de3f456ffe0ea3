package com.fentera.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fentera.SocoMain;
import com.fentera.ui.UI_Logo;
import com.fentera.ui.UI_Title;
import com.fentera.util.libgdx.TestParticle;

/**
 * Starts the game in a portrait window: the logos first, then the title screen. Given the argument
 * particle, it opens the TestParticle touch demo in the same window instead.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		SocoMain game = new SocoMain(new DesktopPlatform());
		SocoMain.gameLoading = new UI_Logo();
		game.startModule = new UI_Title();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("fentera");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(args.length > 0 && args[0].equals("particle") ? new TestParticle() : game, config);
	}
}
