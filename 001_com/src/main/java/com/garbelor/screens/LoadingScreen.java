/*
 * A standalone Screen whose show method loads a background, three animation frames and two bar
 * images, stores and toasts a notification text, queues the texture-packer atlas and registers for
 * push notifications. Each render advances the AssetManager. While loading is incomplete it grows
 * the progress bar; on completion it builds the skin and atlas, styles, timers and sound manager,
 * then switches to a new ScreenManager. render depends on show having run first, because the batch
 * and the textures are created there.
 */
package com.garbelor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.garbelor.constant.Constant;
import com.garbelor.helper.PreferencesData;
import com.garbelor.helper.SoundManager;
import com.garbelor.utils.PackerUtils;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class LoadingScreen implements Screen {

	AssetManager manager = new AssetManager();
	private Animation<TextureRegion> loadingAnimation;
	private Texture texture;
	/**
	 * Holds frames 1.png to 3.png at indexes 0 to 2.
	 */
	private TextureRegion[] texturearray = new TextureRegion[3];
	float stateTime;

	private SpriteBatch sb;
	private TextureRegion Bar1, backGround, bar2;
	private boolean bLoadDone = false;

	float fprogress;
	private float wProgress;
	int iProsees = 0;

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0.5f, 0.5f, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.begin();
		if (!bLoadDone) {
			Game52.gameAtlas = null;
			manager.update();
			fprogress = manager.getProgress();
			if (fprogress >= 1f) {
				bLoadDone = true;

				Game52.mySkin = new Skin(Gdx.files.internal(PackerUtils.PATH_SKINPACKER),
						new TextureAtlas(Gdx.files.internal(PackerUtils.PATH_SKIN_ATLAS)));
				Game52.firstScreenAtlas = new TextureAtlas(
						Gdx.files.internal(PackerUtils.PATH_TEXTUREPACKER));

				Utility.setLabelStyle();
				Utility.setTextFieldStyle();
				Utility.setTextBtStyle();
				Utility.setCheckBoxStyle();
				Utility.setSelectBoxStyle();
				Utility.setLabelStyleTEST();
				Utility.countdownTimeGiaiDauLobby();
				Utility.countdownTimeGiaiDau();
				Utility.countdownTimeBINH();
				Utility.countdownTimeTAIXIU();
				Utility.countdownAutoChiaBai();
				Utility.countdownPaintCardOtherUserBINH();
				Utility.countdownTimeDown();
				Game52.getInstance().soundManager = new SoundManager();
				Game52.getInstance().setScreen(new ScreenManager());
			} else {
				progressBar(fprogress);
			}
		}
		sb.draw(backGround, 0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		stateTime += Gdx.graphics.getDeltaTime();
		// The animation is rebuilt every frame from the same array at 0.3 s per frame and looped:
		// a stateTime of 0.7 gives 0.7/0.3=2.33, so frame index 2.
		loadingAnimation = new Animation(0.3f, texturearray);

		TextureRegion currentFrame = loadingAnimation.getKeyFrame(stateTime, true);
		int heightTemp = currentFrame.getRegionHeight();
		// Clamps the frame to the screen height and to two-thirds of the screen width; a 1200 px
		// wide screen caps it at 800 px, drawn centred along the bottom edge.
		if (currentFrame.getRegionHeight() > Gdx.graphics.getHeight()) {
			heightTemp = Gdx.graphics.getHeight();
		}
		int widthTemp = currentFrame.getRegionWidth();
		if (currentFrame.getRegionWidth() > Gdx.graphics.getWidth() * 2 / 3) {
			widthTemp = Gdx.graphics.getWidth() * 2 / 3;
		}
		if (currentFrame != null) {
			sb.draw(currentFrame, (Gdx.graphics.getWidth() - widthTemp) / 2, 0,
					widthTemp, heightTemp);
		}

		// bar2 is the full track and Bar1 the fill, both inset 100 px on each side and 20 px high.
		sb.draw(bar2, 100, 0, Gdx.graphics.getWidth() - 200, 20);

		sb.draw(Bar1, 100, 0, wProgress, 20);

		sb.end();
	}

	private void progressBar(float progress) {
		if (!bLoadDone) {
			// The step is a fixed 1/25 of the track, using integer division, and does not depend
			// on progress: a 1200 px screen gives a 1000 px track and steps of 40, so the bar is
			// full after 25 incomplete frames and then clamped.
			wProgress += (Gdx.graphics.getWidth() - 200) / 25;
			if (wProgress > Gdx.graphics.getWidth() - 200)
				wProgress = Gdx.graphics.getWidth() - 200;
		} else {
			Game52.getInstance().api.killProcess("");

		}

	}

	@Override
	public void show() {
		backGround = new TextureRegion(new Texture(
				Gdx.files.internal("loading-data/Loadingscreen.jpg")));
		// The loop runs with i from 1 to 3 and stores each frame at index i-1.
		for (int i = 1; i < 4; i++)
			// load sprite Animation number from file
		{
			texture = new Texture(Gdx.files.internal("loading-data/" + i
					+ ".png"));
			texturearray[i - 1] = new TextureRegion(texture);
		}

		Bar1 = new TextureRegion(new Texture(
				Gdx.files.internal("loading-data/Bar1.png")));
		bar2 = new TextureRegion(new Texture(
				Gdx.files.internal("loading-data/bar2.png")));
		sb = new SpriteBatch();

		// Push Notification Game52
		String notify = "Đã đến giây phút may mắn của bạn rồi. Online và tham chiến tranh tài cùng bạn tại cardgame.example ngay thôi.";

		// The notification text is saved to preferences and then shown as a toast.
		PreferencesData.setKeyNotification(notify);
		Game52.getInstance().getApi().showToast(notify);
		System.out.println("mess ==  " + notify);

		// load texturepacker file
		PackerUtils.initPathFirstSceen();
		// This atlas is the only asset queued, so manager progress reaches 1 once it has loaded.
		manager.load(PackerUtils.PATH_TEXTUREPACKER, TextureAtlas.class);
		// The registration result from the platform API is kept in Constant.rigID.
		Constant.rigID = Game52.getInstance().api
				.regeditPushNotification();

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Releases the background texture and both bar textures.
		backGround.getTexture().dispose();
		bar2.getTexture().dispose();
		Bar1.getTexture().dispose();
	}

}
