package com.brabezo.game52.desktop;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.Timer;
import com.brabezo.game52.Game52;
import com.brabezo.game52.standin.StandInServers;
import com.garbelor.screens.IntroScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;

/**
 * Boots the real Game52 in the LWJGL3 backend once per test JVM, with the desktop stand-in of the
 * device, preferences and the stand-in's accounts in a fresh folder and no audio, against the
 * stand-in servers started in this JVM, and runs test steps on its render thread.
 */
public class GameHarness {
	public static final DesktopAPI api = new DesktopAPI();
	public static StandInServers servers;
	/** What ended the render loop, if anything did. */
	public static volatile Throwable failure;
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		final File prefs = Files.createTempDirectory("game52-prefs").toFile();
		// The tests' accounts are kept apart from a player's.
		System.setProperty("standin.accounts", prefs + "/accounts.json");
		servers = StandInLauncher.startServers();
		final CompletableFuture<Void> created = new CompletableFuture<Void>();
		Thread loop = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Lwjgl3ApplicationConfiguration config = DesktopLauncher.configuration();
					config.setPreferencesConfig(prefs.getAbsolutePath() + "/", FileType.Absolute);
					config.disableAudio(true);
					DesktopLauncher.start(new Game52(api) {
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
		// A start over while the first start still loads would log in twice, and the later login's
		// menu would replace the view a test went to.
		waitUntil("the first start has loaded", () -> ScreenManager.ISTATUS != 0 && ScreenManager.ISTATUS != ScreenManager.IS_LOADDING);
		drawFrames(30);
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
				throw new AssertionError("timed out waiting until " + what + "; the screen is in " + screenshot());
			}
			Thread.sleep(50);
		}
	}

	/** Saves what the window shows to a PNG in the temporary folder and returns its path. */
	public static String screenshot() throws Exception {
		return onRenderThread(() -> {
			int width = Gdx.graphics.getBackBufferWidth(), height = Gdx.graphics.getBackBufferHeight();
			byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
			Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
			File file = File.createTempFile("game52-screen", ".png");
			PixmapIO.writePNG(Gdx.files.absolute(file.getAbsolutePath()), pixmap);
			pixmap.dispose();
			return file.getAbsolutePath();
		});
	}

	/** Lets the game draw that many more frames. */
	public static void drawFrames(final int frames) throws Exception {
		final long until = onRenderThread(() -> Gdx.graphics.getFrameId()) + frames;
		waitUntil(frames + " frames", () -> Gdx.graphics.getFrameId() >= until);
	}

	/** The name of the atlas region an Image or ImageButton is drawn with, or null. */
	private static String region(Actor actor) {
		Drawable drawable = actor instanceof ImageButton ? ((ImageButton) actor).getStyle().imageUp
				: actor instanceof Image ? ((Image) actor).getDrawable() : null;
		if (drawable instanceof TextureRegionDrawable && ((TextureRegionDrawable) drawable).getRegion() instanceof AtlasRegion) {
			return ((AtlasRegion) ((TextureRegionDrawable) drawable).getRegion()).name;
		}
		return null;
	}

	/** The visible images and buttons drawn with that atlas region, topmost last. */
	private static List<Actor> actors(Group group, String region, List<Actor> found) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) {
				continue;
			}
			if (region.equals(region(actor))) {
				found.add(actor);
			}
			if (actor instanceof Group) {
				actors((Group) actor, region, found);
			}
		}
		return found;
	}

	/** Whether an image or button drawn with that region shows. */
	public static boolean shows(final String region) throws Exception {
		return onRenderThread(() -> !actors(ScreenManager.stage.getRoot(), region, new ArrayList<Actor>()).isEmpty());
	}

	/** Waits until an image or button drawn with that region shows. */
	public static void waitForRegion(final String region) throws Exception {
		waitUntil(region + " shows", () -> !actors(ScreenManager.stage.getRoot(), region, new ArrayList<Actor>()).isEmpty());
	}

	/**
	 * Taps the middle of the topmost image or button drawn with that region, once one shows on
	 * screen, has stopped moving and takes touches there.
	 */
	public static void tap(final String region) throws Exception {
		tapActor(region, () -> {
			List<Actor> found = actors(ScreenManager.stage.getRoot(), region, new ArrayList<Actor>());
			return found.isEmpty() ? null : found.get(found.size() - 1);
		});
	}

	/** Clears the tasks of every libGDX Timer, which the Timer class keeps in its thread. */
	@SuppressWarnings("unchecked")
	private static void clearTimers() throws Exception {
		Field threadField = Timer.class.getDeclaredField("thread");
		threadField.setAccessible(true);
		Object thread = threadField.get(null);
		if (thread == null) {
			return;
		}
		Field instancesField = thread.getClass().getDeclaredField("instances");
		instancesField.setAccessible(true);
		for (Timer timer : (Array<Timer>) instancesField.get(thread)) {
			timer.clear();
		}
	}

	/** Waits until a label with that text shows. */
	public static void waitForText(final String text) throws Exception {
		waitUntil("the text " + text, () -> label(ScreenManager.stage.getRoot(), text) != null);
	}

	/** Where the label's glyphs stand on the stage, as it last drew them. */
	public static Rectangle glyphs(Label label) throws Exception {
		Method cache = Label.class.getDeclaredMethod("getBitmapFontCache");
		cache.setAccessible(true);
		BitmapFontCache drawn = (BitmapFontCache) cache.invoke(label);
		Rectangle box = null;
		for (int i = 0; i < drawn.getVertexCount(0); i += 5) {
			box = around(box, label.getParent().localToStageCoordinates(new Vector2(drawn.getVertices()[i], drawn.getVertices()[i + 1])));
		}
		return box;
	}

	/** The box around the actor's corners on the stage. */
	public static Rectangle box(Actor actor) {
		Rectangle box = null;
		for (int corner = 0; corner < 4; corner++) {
			box = around(box, actor.localToStageCoordinates(new Vector2(corner % 2 * actor.getWidth(), corner / 2 * actor.getHeight())));
		}
		return box;
	}

	/** Whether the box lies within the 1280x720 screen. */
	public static boolean onScreen(Rectangle box) {
		return box.x >= 0 && box.y >= 0 && box.x + box.width <= 1280 && box.y + box.height <= 720;
	}

	/** The box grown to take in the point; a box of the point alone when there is none. */
	private static Rectangle around(Rectangle box, Vector2 point) {
		return box == null ? new Rectangle(point.x, point.y, 0, 0) : box.merge(point.x, point.y);
	}

	/**
	 * The share of the actor's box (its glyphs' for a label) that changes on screen when the stage
	 * is drawn with it and without it: next to none where it is off screen, covered, or drawn in
	 * the colour of what lies under it. On the render thread.
	 */
	public static float shown(Actor actor) throws Exception {
		Rectangle box = actor instanceof Label ? glyphs((Label) actor) : box(actor);
		Rectangle screen = new Rectangle();
		Intersector.intersectRectangles(box, new Rectangle(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), screen);
		byte[][] frames = new byte[2][];
		for (int i = 0; i < 2; i++) {
			actor.setVisible(i == 0);
			ScreenUtils.clear(0, 0, 0, 1);
			ScreenManager.stage.draw();
			frames[i] = ScreenUtils.getFrameBufferPixels((int) screen.x, (int) screen.y, (int) screen.width, (int) screen.height, false);
		}
		actor.setVisible(true);
		int changed = 0;
		for (int p = 0; p < frames[0].length; p += 4) {
			int difference = 0;
			for (int c = 0; c < 3; c++) {
				difference += Math.abs((frames[0][p + c] & 0xff) - (frames[1][p + c] & 0xff));
			}
			changed += difference > 96 ? 1 : 0;
		}
		return changed / Math.max(1, box.area());
	}

	/** shown() of the label with that text. On the render thread. */
	public static float shown(String text) throws Exception {
		return shown(label(ScreenManager.stage.getRoot(), text));
	}

	/** Taps the button that carries that text, as Utility.setButton makes them. */
	public static void tapText(final String text) throws Exception {
		tapActor(text, () -> {
			Label label = label(ScreenManager.stage.getRoot(), text);
			return label == null ? null : label.getParent();
		});
	}

	private static Label label(Group group, String text) {
		Label found = null;
		for (Actor actor : group.getChildren()) {
			if (actor.isVisible() && actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
				found = (Label) actor;
			} else if (actor.isVisible() && actor instanceof Group) {
				Label inner = label((Group) actor, text);
				found = inner == null ? found : inner;
			}
		}
		return found;
	}

	/**
	 * Taps the middle of the actor that find gives, once it shows on screen, has stopped moving and
	 * takes touches there.
	 */
	public static void tapActor(String what, final Callable<Actor> find) throws Exception {
		final Vector2[] last = { null };
		waitUntil(what + " at rest on screen", () -> {
			Actor actor = find.call();
			Vector2 centre = actor == null ? null : centre(actor);
			Actor hit = centre == null ? null : ScreenManager.stage.hit(centre.x, centre.y, true);
			boolean atRest = centre != null && centre.equals(last[0]) && hit != null && hit.isDescendantOf(actor);
			last[0] = centre;
			return atRest;
		});
		onRenderThread(() -> {
			Vector2 point = ScreenManager.stage.stageToScreenCoordinates(centre(find.call()));
			ScreenManager.stage.touchDown((int) point.x, (int) point.y, 0, 0);
			ScreenManager.stage.touchUp((int) point.x, (int) point.y, 0, 0);
			return null;
		});
	}

	private static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** The text fields on screen, in the order they are drawn. */
	public static List<TextField> textFields() throws Exception {
		return onRenderThread(() -> {
			List<TextField> fields = new ArrayList<TextField>();
			collect(ScreenManager.stage.getRoot(), fields);
			return fields;
		});
	}

	private static void collect(Group group, List<TextField> fields) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof TextField && actor.isVisible()) {
				fields.add((TextField) actor);
			} else if (actor instanceof Group) {
				collect((Group) actor, fields);
			}
		}
	}

	/** Types the texts into the text fields on screen, the first into the first. */
	public static void type(final String... texts) throws Exception {
		final List<TextField> fields = textFields();
		onRenderThread(() -> {
			for (int i = 0; i < texts.length; i++) {
				fields.get(i).setText(texts[i]);
			}
			return null;
		});
	}

	/** Waits until the view of that ScreenManager.IS_ value shows. */
	public static void waitForView(final int status) throws Exception {
		waitUntil("view " + status, () -> ScreenManager.ISTATUS == status);
		drawFrames(5);
	}

	/** Waits until a toast with that text was shown. */
	public static void waitForToast(final String text) throws Exception {
		waitUntil("the toast " + text, () -> {
			synchronized (api) {
				return api.toasts.contains(text);
			}
		});
	}

	/**
	 * Starts the program over from its first screen, as it does on launch: without a game-server
	 * connection and without the timers of the run before, which the start schedules again.
	 */
	public static void restart() throws Exception {
		final Object before = onRenderThread(() -> {
			SFSEventMgr.getInstance().removeAllEventListener();
			SFSHandler.getInstance().onDestroy();
			clearTimers();
			Object screen = Game52.getInstance().getScreen();
			Game52.getInstance().setScreen(new IntroScreen());
			return screen;
		});
		waitUntil("the program has started again", () -> Game52.getInstance().getScreen() instanceof ScreenManager
				&& Game52.getInstance().getScreen() != before);
	}
}
