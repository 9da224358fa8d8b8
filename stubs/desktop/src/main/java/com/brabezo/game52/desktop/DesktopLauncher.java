/*
 * Stand-in of the Android launcher on a desktop: runs the real Game52 in libGDX's LWJGL3 backend at
 * 1280x720. Start it with android/assets as the working directory.
 */
package com.brabezo.game52.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.brabezo.game52.Game52;

public class DesktopLauncher {

	public static void main(String[] args) {
		new Lwjgl3Application(new Game52(new DesktopAPI()), configuration());
	}

	public static Lwjgl3ApplicationConfiguration configuration() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Game52");
		config.setWindowedMode(1280, 720);
		return config;
	}
}
