/*
 * Stand-in of the Android launcher on a desktop: runs the real Game52 in libGDX's LWJGL3 backend at
 * 1280x720, with Escape as the device's BACK key. Start it with android/assets as the working
 * directory.
 */
package com.brabezo.game52.desktop;

import org.lwjgl.glfw.GLFW;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.brabezo.game52.Game52;

public class DesktopLauncher {

	public static void main(String[] args) {
		start(new Game52(new DesktopAPI()), configuration());
	}

	public static Lwjgl3ApplicationConfiguration configuration() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Game52");
		config.setWindowedMode(1280, 720);
		return config;
	}

	/**
	 * Runs the game. The window reports Escape as Keys.BACK, and pressing it sets the flag that
	 * MainActivity.onKeyDown sets for the device's BACK key.
	 */
	public static void start(Game52 game, Lwjgl3ApplicationConfiguration config) {
		new Lwjgl3Application(game, config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public int getGdxKeyCode(int key) {
						if (key != GLFW.GLFW_KEY_ESCAPE) {
							return super.getGdxKeyCode(key);
						}
						// Asked as the key goes down, before it counts as pressed, and as it comes up.
						if (!isKeyPressed(Keys.BACK)) {
							Game52.getInstance().getApi().setIsKeyBack(true);
						}
						return Keys.BACK;
					}
				};
			}
		};
	}
}
