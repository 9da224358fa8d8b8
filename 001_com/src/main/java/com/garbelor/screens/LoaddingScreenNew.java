/*
 * Shows a centred logo with a per-game title image beneath it, then uses act to wait for the asset
 * manager to report full progress and run one-time global setup: skin and atlas loading, UI
 * styles, countdown timers and the sound manager. After setup it checks connectivity and routes
 * the player by the stored login status to the first screen, a saved-credential login through
 * doLogin, a social login, or a device-id login. The bLoadDone flag keeps this setup from running
 * twice, and both image building and the per-frame work are posted to the render thread with
 * postRunnable.
 */
package com.garbelor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.constant.Message;
import com.garbelor.helper.PreferencesData;
import com.garbelor.helper.SoundManager;
import com.garbelor.httprequest.SendRequest;
import com.garbelor.ui.control.CreateWindown;
import com.garbelor.utils.PackerUtils;
import com.garbelor.utils.PartnerUtils;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.exceptions.SFSValidationException;

public class LoaddingScreenNew extends BaseScreen {
	float fprogress;

	private Group group = new Group();
	private Group groupGirl = new Group();

	/**
	 * Set to true as soon as progress reaches 1, so runnables queued by later frames skip the
	 * whole setup block.
	 */
	private boolean bLoadDone = false;
	AssetManager manager = new AssetManager();

	public LoaddingScreenNew() {
		init();
		Game52.getInstance().api.killProcess("");
	}

	private void init() {
		paintBG();
		addActor(group);
		PackerUtils.initPathFirstSceen();
	}

	private void paintBG() {
		// The images are built inside a posted runnable, but groupGirl is added to group at once
		// below, so they appear in the already-attached group when the runnable runs.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Image ima_logo = new Image(new Texture(
						Gdx.files.internal("loading-data/icon-logo.png")));
				ima_logo.setX((Constant.SCREEN_WIDTH - ima_logo.getWidth()) / 2);
				ima_logo.setY((Constant.SCREEN_HEIGHT - ima_logo.getHeight()) / 2);
				groupGirl.addActor(ima_logo);

				// game title logo depends on the selected game
				Image ima_namegame = null;
				// Utility.I_GAME values 0 to 6 each pick one title image; any other value leaves
				// it null, and only the logo is shown.
				switch (Utility.I_GAME) {
				case 0:
					ima_namegame = new Image(new Texture(
							Gdx.files.internal("loading-data/logo_tala.png")));
					break;
				case 1:
					ima_namegame = new Image(new Texture(
							Gdx.files.internal("loading-data/logo_binh.png")));
					break;
				case 2:
					ima_namegame = new Image(new Texture(
							Gdx.files.internal("loading-data/logo_xito.png")));
					break;
				case 3:
					ima_namegame = new Image(new Texture(
							Gdx.files.internal("loading-data/logo_tlmn_count.png")));
					break;
				case 4:
					ima_namegame = new Image(new Texture(
							Gdx.files.internal("loading-data/logo_tlmn.png")));
					break;
				case 5:
					ima_namegame = new Image(new Texture(
							Gdx.files.internal("loading-data/logo_sam.png")));
					break;
				case 6:
					ima_namegame = new Image(new Texture(
							Gdx.files.internal("loading-data/logo_taixiu.png")));
					break;
				}

				if (ima_namegame != null) {
					ima_namegame
							.setX((Constant.SCREEN_WIDTH - ima_namegame.getWidth()) / 2);
					// In libGDX y grows upward, so this puts the title 20 px below the logo: a
					// logo at y=300 with a title 80 px high gives y=300-80-20=200.
					ima_namegame.setY(ima_logo.getY()
							- ima_namegame.getHeight() - 20);
					groupGirl.addActor(ima_namegame);
				}
			}
		});

		group.addActor(groupGirl);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// act runs every frame and queues a new runnable each time; the bLoadDone check inside
		// keeps the setup to the first runnable that sees full progress.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {

				if (!bLoadDone) {
					Game52.gameAtlas = null;
					manager.update();
					fprogress = manager.getProgress();
					if (fprogress >= 1f) {
						// The flag is set before the long setup, so a runnable that runs later
						// cannot enter this branch again.
						bLoadDone = true;

						Game52.mySkin = new Skin(Gdx.files
								.internal(PackerUtils.PATH_SKINPACKER), new TextureAtlas(
								Gdx.files.internal(PackerUtils.PATH_SKIN_ATLAS)));
						Game52.firstScreenAtlas = new TextureAtlas(
								Gdx.files.internal(PackerUtils.PATH_TEXTUREPACKER));
						Utility.setLabelStyle();
						Utility.setTextFieldStyle();
						Utility.setTextBtStyle();
						Utility.setCheckBoxStyle();
						Utility.setSelectBoxStyle();
						Utility.setLabelStyleTEST();
						Utility.init();
						Utility.countdownTimeGiaiDauLobby();
						Utility.countdownTimeGiaiDau();
						Utility.countdownTimeBINH();
						Utility.countdownTimeTAIXIU();
						Utility.countdownAutoChiaBai();
						Utility.countdownPaintCardOtherUserBINH();
						Utility.countdownTimeDown();
						Game52.getInstance().soundManager = new SoundManager();

						// With no connection the message is stored in Message.MSG_DANGNHAP, shown
						// as a toast and logged, and the first screen is shown; the cast requires
						// the current screen to be a ScreenManager.
						if (!Game52.getInstance().getApi().checkInternet()) {
							Message.MSG_DANGNHAP = "Vui lòng kiểm tra lại kết nối Internet";
							Game52.getInstance().getApi()
									.showToast(Message.MSG_DANGNHAP);
							System.out.println(Message.MSG_DANGNHAP);
							((ScreenManager) (Game52.getInstance().getScreen()))
									.showFirstScreen();
						} else {
							Utility.isMini = Game52.getInstance().api
									.isMiniDevice();
							// Shared helpers are created only when null, so instances that already
							// exist are reused.
							if (Utility.createWindown == null) {
								Utility.createWindown = new CreateWindown();
							}
							if (Utility.sendRequest == null) {
								Utility.sendRequest = new SendRequest();
							}
							// The partner id is fixed to "25" here, then built and saved to
							// preferences before the login status is read.
							PartnerUtils.UID_PARTNER = "25";
							System.err
									.println("PartnerUtils.UID_PARTNER  ======================   NULL");
							PartnerUtils
									.buildPartner(PartnerUtils.UID_PARTNER);

							PreferencesData
									.setPARTNERID(PartnerUtils.UID_PARTNER);

							// Any exception while reading the stored status falls back to 0, which
							// leads to the logged-out branch below.
							try {
								Utility.isStatusLogin = PreferencesData
										.getI_Status_Acc_Login();
							} catch (Exception e) {
								Utility.isStatusLogin = 0;
								System.err
										.println("No     Utility.isStatusLogin   No     Utility.isStatusLogin   No     Utility.isStatusLogin   ");
							}

							System.err
									.println("Utility.isStatusLogin               =====   "
											+ Utility.isStatusLogin);
							// Statuses 0 to 3 each have a branch; any other value does nothing
							// further and leaves this screen shown.
							if (Utility.isStatusLogin == 0) {
								// Log out
								Utility.backtoFirstScreen();
							} else if (Utility.isStatusLogin == 1) {
								// Status 1 only logs in automatically when both a saved user name
								// and a saved password exist; otherwise it returns to the first
								// screen.
								if ((!PreferencesData.getUserName().equals(""))
										&& (!PreferencesData.getPassWord()
												.equals(""))) {
									doLogin();
								} else {
									Utility.backtoFirstScreen();
									PreferencesData
											.setI_Status_Acc_Login(1);
								}
							} else if (Utility.isStatusLogin == 2) {
								// Go to facebook
								Game52.getInstance().api.loginFacebook();
								PreferencesData
										.setI_Status_Acc_Login(2);
							} else if (Utility.isStatusLogin == 3) {
								// Login deviceId
								Utility.IMEI = Game52.getInstance().api
										.getIMEI();
								// Device login sends the id from the platform API, the constant
								// "2" and the partner id.
								Utility.sendRequest.send_Login_DeviceID(
										Utility.IMEI,
										"2",
										PartnerUtils.UID_PARTNER);
							}
						}

					} else {
						progressBar(fprogress);
					}
				}

			}
		});

	}

	/**
	 * Logs in with the saved credentials; with no connection it only shows a toast and then
	 * carries on with the login attempt.
	 */
	public void doLogin() {
		if (!Game52.getInstance().getApi().checkInternet()) {
			System.err.println("ko co internet");
			Game52.getInstance()
					.getApi()
					.showToast(
							"Không có kết nối mạng, vui lòng kiểm tra lại đường truyền!");

		}

		final String userName, pass;

		userName = PreferencesData.getUserName();
		pass = PreferencesData.getPassWord();

		// The outer test guarantees that one field is empty; the user name is checked first, so
		// when both are empty only its message is shown.
		if (userName.equals("") || pass.equals("")) {
			if (userName.equals("")) {
				Game52.getInstance().getApi()
						.showToast("Tên đăng nhập không được để trống");
				return;
			} else if (pass.equals("")) {
				Game52.getInstance().getApi()
						.showToast("Mật khẩu không được để trống ");
				return;
			}
		}
		// When send_Login returns true, the credentials are saved again and, after 0.5 s, the menu
		// is opened and status 1 is stored; when it returns false, Message.MSG_DANGNHAP is
		// toasted.
		if (Utility.sendRequest.send_Login(userName, pass)) {
			PreferencesData.setUserName(userName);
			PreferencesData.setPassWord(pass);

			Timer.Task task = new Timer.Task() {
				@Override
				public void run() {
					Utility.backtoMenuGame();
					PreferencesData
							.setI_Status_Acc_Login(1);
				}
			};
			new Timer().scheduleTask(task, .5f);

		} else {
			System.out.println(Message.MSG_DANGNHAP);
			Game52.getInstance().getApi().showToast(Message.MSG_DANGNHAP);
			System.out.println(Message.MSG_DANGNHAP);
		}

	}

	/**
	 * Does nothing while bLoadDone is false; once it is set, it calls killProcess with an empty
	 * string.
	 */
	private void progressBar(float progress) {
		if (bLoadDone) {
			Game52.getInstance().api.killProcess("");

		}

	}

	/**
	 * No server events are handled on this screen.
	 */
	@Override
	public void onMessage(BaseEvent event) throws SFSValidationException {

	}
}
