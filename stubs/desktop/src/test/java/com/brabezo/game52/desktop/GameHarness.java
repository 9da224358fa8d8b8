package com.brabezo.game52.desktop;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.brabezo.game52.Game52;
import com.garbelor.screens.IntroScreen;

/**
 * Boots the real Game52 in the LWJGL3 backend once per test JVM, with the desktop stand-in of the
 * device, preferences in a fresh folder and no audio, and runs test steps on its render thread.
 */
public class GameHarness {
	public static final DesktopAPI api = new DesktopAPI();
	/** What ended the render loop, if anything did. */
	public static volatile Throwable failure;
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		final File prefs = Files.createTempDirectory("game52-prefs").toFile();
		final CompletableFuture<Void> created = new CompletableFuture<Void>();
		Thread loop = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Lwjgl3ApplicationConfiguration config = DesktopLauncher.configuration();
					config.setPreferencesConfig(prefs.getAbsolutePath() + "/", FileType.Absolute);
					config.disableAudio(true);
					new Lwjgl3Application(new Game52(api) {
						@Override
						public void create() {
							super.create();
							created.complete(null);
						}
					}, config);
				} catch (Throwable t) {
					failure = t;
					created.completeExceptionally(t);
				}
			}
		}, "game52-render");
		loop.setDaemon(true);
		loop.start();
		created.get(60, TimeUnit.SECONDS);
	}

	/** Runs the step on the render thread and returns its result. */
	public static <T> T onRenderThread(final Callable<T> step) throws Exception {
		final CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result.complete(step.call());
				} catch (Throwable t) {
					result.completeExceptionally(t);
				}
			}
		});
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			try {
				return result.get(100, TimeUnit.MILLISECONDS);
			} catch (TimeoutException e) {
				if (failure != null) {
					throw new AssertionError("the game stopped: " + failure, failure);
				}
				if (System.currentTimeMillis() > end) {
					throw e;
				}
			}
		}
	}

	/** Waits, frame by frame, until the condition holds on the render thread. */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!onRenderThread(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting until " + what);
			}
			Thread.sleep(50);
		}
	}

	/** Lets the game draw that many more frames. */
	public static void drawFrames(final int frames) throws Exception {
		final long until = onRenderThread(() -> Gdx.graphics.getFrameId()) + frames;
		waitUntil(frames + " frames", () -> Gdx.graphics.getFrameId() >= until);
	}

	/** Starts the program over from its first screen, as it does on launch. */
	public static void restart() throws Exception {
		onRenderThread(() -> {
			Game52.getInstance().setScreen(new IntroScreen());
			return null;
		});
	}
}
