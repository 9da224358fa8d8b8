/*
 * Chooses asset file paths for the intro, first and game screens and publishes them in three
 * public static fields that the loading code reads. Each init method picks between Android paths
 * relative to the assets folder and desktop paths under ../android/assets, and isMini picks
 * between the normal and the Mini asset sets. All three methods overwrite PATH_TEXTUREPACKER, so a
 * screen's init method has to run just before that screen's atlas is loaded. Only
 * initPathFirstSceen also sets the skin json and skin atlas paths.
 */
package com.garbelor.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class PackerUtils {
	/**
	 * Stays null until an init method runs, and afterwards holds the path chosen by the most
	 * recent call.
	 */
	public static String PATH_TEXTUREPACKER;
	/**
	 * Only initPathFirstSceen assigns this field and PATH_SKIN_ATLAS; the other init methods leave
	 * them as they were.
	 */
	public static String PATH_SKINPACKER;
	public static String PATH_SKIN_ATLAS;

	private static final String PATH_TEXTUREPACKER_ANDROID_FRIST = "newGui2014/TextureResourcePacked/FirstScreen/main/main.txt";
	private static final String PATH_SKINPACKER_ANDROID = "newGui2014/SkinResourcePacked/FirstScreen/skin/skin.json";
	private static final String PATH_SKIN_ATLAS_ANDROID = "newGui2014/SkinResourcePacked/FirstScreen/skin/skin.atlas";

	/**
	 * Desktop paths are relative to the working directory and reach into the Android module's
	 * assets folder, so the desktop build reads the same files.
	 */
	private static final String PATH_TEXTUREPACKER_DESKTOP_FRIST = "../android/assets/newGui2014/TextureResourcePacked/FirstScreen/main/main.txt";
	private static final String PATH_SKINPACKER_DESKTOP = "../android/assets/newGui2014/SkinResourcePacked/FirstScreen/skin/skin.json";
	private static final String PATH_SKIN_ATLAS_DESKTOP = "../android/assets/newGui2014/SkinResourcePacked/FirstScreen/skin/skin.atlas";

	// ----GameScreen2014------------------------------------------------------------------
	private static final String PATH_TEXTUREPACKER_ANDROID_GAME2014 = "newGui2014/TextureResourcePacked/GameScreen/main/main.txt";
	private static final String PATH_TEXTUREPACKER_DESKTOP_GAME2014 = "../android/assets/newGui2014/TextureResourcePacked/GameScreen/main/main.txt";

	// ------INTRO--------------------------------------------------------------------
	private static final String PATH_TEXTUREPACKER_ANDROID_INTRO = "newGui2014/TextureResourcePacked/IntroScreen/main/main.txt";
	private static final String PATH_TEXTUREPACKER_DESKTOP_INTRO = "../android/assets/newGui2014/TextureResourcePacked/IntroScreen/main/main.txt";

	// __________________MINI___________________________
	private static boolean isMini = false;
	/**
	 * The Mini set mirrors the normal layout under newGui2014Mini.
	 */
	private static final String PATH_MINI_TEXTUREPACKER_ANDROID_FRIST = "newGui2014Mini/TextureResourcePacked/FirstScreen/main/main.txt";
	private static final String PATH_MINI_SKINPACKER_ANDROID = "newGui2014Mini/SkinResourcePacked/FirstScreen/skin/skin.json";
	private static final String PATH_MINI_SKIN_ATLAS_ANDROID = "newGui2014Mini/SkinResourcePacked/FirstScreen/skin/skin.atlas";
	private static final String PATH_MINI_TEXTUREPACKER_DESKTOP_FRIST = "../android/assets/newGui2014Mini/TextureResourcePacked/FirstScreen/main/main.txt";
	private static final String PATH_MINI_SKINPACKER_DESKTOP = "../android/assets/newGui2014Mini/SkinResourcePacked/FirstScreen/skin/skin.json";
	private static final String PATH_MINI_SKIN_ATLAS_DESKTOP = "../android/assets/newGui2014Mini/SkinResourcePacked/FirstScreen/skin/skin.atlas";
	// ----GameScreen2014------------------------------------------------------------------
	private static final String PATH_MINI_TEXTUREPACKER_ANDROID_GAME2014 = "newGui2014Mini/TextureResourcePacked/GameScreen/main/main.txt";
	private static final String PATH_MINI_TEXTUREPACKER_DESKTOP_GAME2014 = "../android/assets/newGui2014Mini/TextureResourcePacked/GameScreen/main/main.txt";
	// ------INTRO--------------------------------------------------------------------
	private static final String PATH_MINI_TEXTUREPACKER_ANDROID_INTRO = "newGui2014Mini/TextureResourcePacked/IntroScreen/main/main.txt";
	private static final String PATH_MINI_TEXTUREPACKER_DESKTOP_INTRO = "../android/assets/newGui2014Mini/TextureResourcePacked/IntroScreen/main/main.txt";

	/**
	 * Sets only the texture pack path; the skin paths keep whatever value they had before.
	 */
	public static void initPathIntro() {

		if (isMini) {
			// Any application type other than Desktop gets the Android-relative path; every branch
			// below follows the same rule.
			if (Gdx.app.getType() == Application.ApplicationType.Desktop)
				PATH_TEXTUREPACKER = PATH_MINI_TEXTUREPACKER_DESKTOP_INTRO;
			else
				PATH_TEXTUREPACKER = PATH_MINI_TEXTUREPACKER_ANDROID_INTRO;
		} else {
			if (Gdx.app.getType() == Application.ApplicationType.Desktop)
				PATH_TEXTUREPACKER = PATH_TEXTUREPACKER_DESKTOP_INTRO;
			else
				PATH_TEXTUREPACKER = PATH_TEXTUREPACKER_ANDROID_INTRO;
		}

	}

	/**
	 * Sets all three paths in one branch, so the texture pack and the skin always come from the
	 * same asset set and platform.
	 */
	public static void initPathFirstSceen() {
		if (isMini) {

			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				PATH_TEXTUREPACKER = PATH_MINI_TEXTUREPACKER_DESKTOP_FRIST;
				PATH_SKINPACKER = PATH_MINI_SKINPACKER_DESKTOP;
				PATH_SKIN_ATLAS = PATH_MINI_SKIN_ATLAS_DESKTOP;
			} else {
				PATH_TEXTUREPACKER = PATH_MINI_TEXTUREPACKER_ANDROID_FRIST;
				PATH_SKINPACKER = PATH_MINI_SKINPACKER_ANDROID;
				PATH_SKIN_ATLAS = PATH_MINI_SKIN_ATLAS_ANDROID;
			}
		} else {
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				PATH_TEXTUREPACKER = PATH_TEXTUREPACKER_DESKTOP_FRIST;
				PATH_SKINPACKER = PATH_SKINPACKER_DESKTOP;
				PATH_SKIN_ATLAS = PATH_SKIN_ATLAS_DESKTOP;
			} else {
				PATH_TEXTUREPACKER = PATH_TEXTUREPACKER_ANDROID_FRIST;
				PATH_SKINPACKER = PATH_SKINPACKER_ANDROID;
				PATH_SKIN_ATLAS = PATH_SKIN_ATLAS_ANDROID;
			}
		}
	}

	/**
	 * Sets only the game screen texture pack; the skin paths keep the values set by
	 * initPathFirstSceen, or stay null if it never ran.
	 */
	public static void initPathGameNew2014() {
		if (isMini) {
			if (Gdx.app.getType() == Application.ApplicationType.Desktop)
				PATH_TEXTUREPACKER = PATH_MINI_TEXTUREPACKER_DESKTOP_GAME2014;
			else
				PATH_TEXTUREPACKER = PATH_MINI_TEXTUREPACKER_ANDROID_GAME2014;
		} else {
			if (Gdx.app.getType() == Application.ApplicationType.Desktop)
				PATH_TEXTUREPACKER = PATH_TEXTUREPACKER_DESKTOP_GAME2014;
			else
				PATH_TEXTUREPACKER = PATH_TEXTUREPACKER_ANDROID_GAME2014;
		}

	}

}
