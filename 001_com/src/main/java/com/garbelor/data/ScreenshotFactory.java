package com.garbelor.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

public class ScreenshotFactory {

	/**
	 * Writes the frame on screen to screenshots/screenshot<n>.png in local storage, with the
	 * first free n.
	 */
	public static void saveScreenshot() {
		int counter = 1;
		FileHandle file;
		do {
			file = Gdx.files.local("screenshots/screenshot" + counter++ + ".png");
		} while (file.exists());
		int width = Gdx.graphics.getBackBufferWidth(), height = Gdx.graphics.getBackBufferHeight();
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		PixmapIO.writePNG(file, pixmap);
		pixmap.dispose();
	}
}
